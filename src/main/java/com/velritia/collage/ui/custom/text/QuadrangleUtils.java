/*
 * Tests whether point p lies inside quadrangle abcd by comparing areas. The quadrangle's area is
 * taken as triangles abc plus cda, and it is compared with the sum of the four triangles that p
 * forms with each edge. The PointF variant truncates every coordinate to int first and then runs
 * the same test.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Point;
import android.graphics.PointF;

import com.velritia.collage.util.DebugLog2;

public class QuadrangleUtils {


    // 用面积法判断点p是否位于四边形abcd内
    public static boolean isConvexQuadrangle(
            Point a, Point b, Point c, Point d, Point p ) {
        boolean result = false;
        DebugLog2.verbose("Quadrangle:" +
               "new Point(" +  a.x + "," + a.y + ")," +
                "new Point(" +  b.x + "," + b.y + ")," +
                "new Point(" +  c.x + "," + c.y + ")," +
                "new Point(" +  d.x + "," + d.y + ")," +
                "new Point(" +  p.x + "," + p.y + "),");

        // Equality holds when p is inside or on an edge. For the square (0,0),(2,0),(2,2),(0,2)
        // with p=(1,1), t0=2+2=4 and t1=1+1+1+1=4, so the result is true. With p=(3,1), t1 grows
        // past 4, so the result is false.
        double t0 = triangleArea(a, b, c) + triangleArea(c, d, a) ;
        double t1 = triangleArea(a, b, p) + triangleArea(b, c, p) + triangleArea(c, d, p) + triangleArea(d, a, p);
        result = ( t1 == t0 );

        return result;
    }


    // 坐标取整后用面积法判断点p是否位于四边形abcd内
    public static boolean isConvexQuadrangleF(
            PointF f_a, PointF f_b, PointF f_c, PointF f_d, PointF f_p ) {
        // The int casts truncate toward zero, so (1.9,-0.5) becomes (1,0); points closer than one
        // unit can therefore compare as equal.
        Point a = new Point((int)f_a.x, (int)f_a.y);
        Point b = new Point((int)f_b.x, (int)f_b.y);
        Point c = new Point((int)f_c.x, (int)f_c.y);
        Point d = new Point((int)f_d.x, (int)f_d.y);
        Point p = new Point((int)f_p.x, (int)f_p.y);

        boolean result = false;

        DebugLog2.verbose("Rect Quadrangle:" +
                "a(" +  a.x + "," + a.y + ")," +
                "b(" +  b.x + "," + b.y + ")," +
                "b(" +  c.x + "," + c.y + ")," +
                "d(" +  d.x + "," + d.y + ")," +
                "p(" +  p.x + "," + p.y + "),");

        double t0 = triangleArea(a, b, c) + triangleArea(c, d, a) ;
        double t1 = triangleArea(a, b, p) + triangleArea(b, c, p) + triangleArea(c, d, p) + triangleArea(d, a, p);
        result = ( t1 == t0 );

        return result;
    }

    private static double triangleArea(Point a, Point b, Point c ) {
        // Shoelace formula for twice the signed area, halved. Math.abs makes clockwise and
        // counter-clockwise vertex orders give the same positive area.
        return Math.abs((a.x*b.y+b.x*c.y+c.x*a.y-b.x*a.y-c.x*b.y-a.x*c.y)/2.0);
    }

}

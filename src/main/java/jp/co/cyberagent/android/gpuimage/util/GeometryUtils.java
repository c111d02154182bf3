/*
 * Holds geometry helpers, chiefly for building a 256-entry tone-curve offset table.
 * buildCurveTable sorts 0..1 control points by x and scales them to 0..255. It hands them to
 * interpolateCurve, which gets the second derivatives of a natural cubic spline from solveSpline
 * and evaluates the spline at each integer x. buildCurveTable then pads both ends and stores each
 * entry as y minus x, and lookupCurveValue reads such a table back for a level range. The other
 * methods are independent point and rectangle helpers on android.graphics types.
 */
package jp.co.cyberagent.android.gpuimage.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class GeometryUtils {

    // solves the tridiagonal system for the spline's second derivatives
    private static ArrayList<Double> solveSpline(Point[] point) {
        // Interior rows divide by the x gaps, so each x must exceed the previous one
        // (buildCurveTable sorts first). Fewer than two points gives null.
        int num = point.length;
        if (num <= 1) return null;
        double x0, x1, x2, y0, y1, y2; // points
        double t;
        double a[] = new double[num];
        double b[] = new double[num];
        double c[] = new double[num];
        double d[] = new double[num];

        // The first and last rows are fixed to b=1, c=0, d=0, which forces zero second derivatives
        // at both ends (a natural spline). With exactly two points only these rows exist, both
        // results are 0, and the curve is a straight line.
        b[0] = 1;
        c[0] = 0;
        d[0] = 0;

        for (int i = 1; i < num - 1; i++) {
            x0 = point[i - 1].x;
            x1 = point[i].x;
            x2 = point[i + 1].x;
            y0 = point[i - 1].y;
            y1 = point[i].y;
            y2 = point[i + 1].y;

            // In row i, a, b and c multiply the second derivatives at i-1, i and i+1, and d is the
            // difference of the two neighbouring chord slopes.
            a[i] = (x1 - x0) / 6.0;
            b[i] = (x2 - x0) / 3.0;
            c[i] = (x2 - x1) / 6.0;
            d[i] = (y2 - y1) / (x2 - x1) - (y1 - y0) / (x1 - x0);
        }

        d[0] = 0;
        d[num - 1] = 0;

        b[num - 1] = 1;
        c[num - 1] = 0;
        d[num - 1] = 0;

        // Forward elimination clears the sub-diagonal a, and the backward pass then clears c. This
        // leaves a diagonal system, so each second derivative is d[i]/b[i].
        for (int i = 1; i < num; i++) {
            t = a[i] / b[i - 1];
            b[i] = b[i] - t * c[i - 1];

            a[i] = 0;
            d[i] = d[i] - t * d[i - 1];
        }
        for (int i = num - 2; i >= 0; i--) {
            t = c[i] / b[i + 1];

            b[i] = b[i] - t * a[i + 1];
            c[i] = 0;
            d[i] = d[i] - t * d[i + 1];
        }
        ArrayList<Double> results = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            results.add(d[i] / b[i]);
        }

        return results;
    }


    /**
     * Inputs are expected in 0..1 and are scaled by 255 and truncated, so (0.5, 0.5) becomes (127,
     * 127). A null or empty array returns null.
     */
    public static ArrayList<Float> buildCurveTable(PointF[] curvePoints) {
        if (curvePoints == null || curvePoints.length <= 0) {
            return null;
        }

        // Sorting a clone keeps the caller's array in its order, though the PointF objects
        // themselves are shared.
        PointF[] newPoints = curvePoints.clone();
        Arrays.sort(newPoints, new Comparator<PointF>() {
            @Override
            public int compare(PointF p1, PointF p2) {
                if (p1 == null || p2 == null) {
                    return 0;
                }

                if (p1.x < p2.x) {
                    return -1;
                } else if (p1.x > p2.x) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        Point[] points = new Point[newPoints.length];
        for (int i = 0; i < curvePoints.length; i++) {
            points[i] = new Point((int) (newPoints[i].x * 255), (int) (newPoints[i].y * 255));
        }

        ArrayList<Point> table = interpolateCurve(points);

        // adjust the graph because of extrapolation or anything else
        int startPoint = table.get(0).x;
        // When the lowest x is above 0, flat entries (i, 0) are prepended for every missing x. A
        // first point at x=20 adds x=0..19, all with y 0.
        if (startPoint > 0) {
            for (int i = startPoint - 1; i >= 0; i--) {
                table.add(0, new Point(i, 0));
            }
        }

        int endPoint = table.get(table.size() - 1).x;
        // Every x after the last interpolated one up to 255 gets y=255, so the table reaches
        // x=255.
        if (endPoint < 255) {
            for (int i = endPoint + 1; i <= 255; i++) {
                table.add(new Point(i, 255));
            }
        }

        ArrayList<Float> results = new ArrayList<Float>(table.size());
        for (Point entry : table) {
            // Measured from the diagonal point (x, x), the distance is |y - x|, negated when y is
            // below x, so each stored value equals y - x. Entry (100, 130) stores 30 and (100, 70)
            // stores -30.
            Point orig = new Point(entry.x, entry.x);
            float distance = (float) Math.sqrt(Math.pow((orig.x - entry.x), 2.0) + Math.pow((orig.y - entry.y), 2.0));
            if (orig.y > entry.y) {
                distance = -distance;
            }
            results.add(distance);
        }

        return results;
    }


    /**
     * Evaluates each segment from its start x up to, but excluding, the next point's x, using the
     * segment's end points and their second derivatives.
     */
    private static ArrayList<Point> interpolateCurve(Point[] points) {
        ArrayList<Double> y = solveSpline(points);
        int count = y.size();
        if (count < 1) return null;
        double k;
        double[] ks = new double[count];
        for (int i = 0; i < count; i++) {
            ks[i] = y.get(i).doubleValue();
        }
        ArrayList<Point> table = new ArrayList<Point>(count + 1);
        int x;
        Point numberA;
        Point numberB;
        for (int i = 0; i < count - 1; i++) {
            numberA = points[i];
            numberB = points[i + 1];
            for (x = numberA.x; x < numberB.x; x++) {
                // t goes from 0 at numberA toward 1 at numberB, and k = 1 - t weights numberA.
                double t = (double) (x - numberA.x) / (numberB.x - numberA.x);

                double a = numberA.y;
                double b = numberB.y;
                k = 1 - t;

                double InterpY = k * a + t * b + (double) ((numberB.x - numberA.x) * (numberB.x - numberA.x) / 6.0) * ((k * k * k - k) * ks[i] + (t * t * t - t) * ks[i + 1]);
                // The value is clamped to 0..255 before rounding, so spline overshoot between
                // control points stays in byte range.
                InterpY = InterpY > 255.0 ? 255.0 : (InterpY < 0.0 ? 0.0 : InterpY);

                table.add(new Point(x, (int) Math.round(InterpY)));
            }
        }
        // Exactly 255 entries means the points span x=0 to x=255, so the last control point is
        // appended to complete 256 entries. Other spans leave the final x values to the end
        // padding in buildCurveTable.
        if (table.size() == 255) {
            table.add(points[points.length - 1]);
        }
        return table;
    }

    /**
     * 中心点
     */
    public static PointF centroid(List<PointF> list) {
        // Averages x and y over all points. An empty list yields NaN for both coordinates because
        // of 0/0.
        if (list == null) {
            return null;
        }

        PointF pointF = new PointF();
        float x = 0;
        float y = 0;
        for (int i = 0; i < list.size(); i++) {
            x += list.get(i).x;
            y += list.get(i).y;
        }
        pointF.x = x / list.size();
        pointF.y = y / list.size();
        return pointF;
    }

    /**
     * The result is center + distance·v + rad·(v.y, -v.x), where v runs from center to source.
     * With center (0,0), source (1,0), distance 1 and rad 1, the result is (1, -1).
     */
    public static PointF offsetPoint(PointF center, PointF source, float distance, float rad) {
        PointF diffVector = new PointF(source.x - center.x, source.y - center.y);
        PointF dst = new PointF();
        float offset = rad < 0 ? (float) Math.sqrt(-rad) : (float) Math.sqrt(rad);

        dst.x = center.x + distance * diffVector.x + rad * diffVector.y;
        dst.y = center.y + distance * diffVector.y - rad * diffVector.x;
        return dst;
    }

    /**
     * distance of pointA to pointB
     */
    public static float distance(PointF pointA, PointF pointB) {
        if (pointA == null || pointB == null) {
            return 0;
        }

        return (float) Math.sqrt(
                (pointA.x - pointB.x) * (pointA.x - pointB.x) + ((pointA.y - pointB.y) * (pointA.y - pointB.y))
        );
    }

    /**
     * Tracks the min and max of x and y in one pass. An empty list keeps the start values, giving
     * left and top of Float.MAX_VALUE and right and bottom of -Float.MAX_VALUE.
     */
    public static RectF boundingRect(List<PointF> list) {
        float right  = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        float left   = Float.MAX_VALUE;
        float top    = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (right < list.get(i).x) {
                right = list.get(i).x;
            }

            if (bottom < list.get(i).y) {
                bottom = list.get(i).y;
            }

            if (left > list.get(i).x) {
                left = list.get(i).x;
            }

            if (top > list.get(i).y) {
                top = list.get(i).y;
            }

        }

        return new RectF(left,top,right,bottom);
    }

    /**
     * Maps grayScale within [blackLevel, shadowLevel] to a table index and scales that entry. With
     * levels 0 and 1 and grayScale 0.5, the index is (int)127.5 = 127. Channel 0 returns
     * entry/255, and any other channel returns entry/128 - 1, so an entry of 128 gives 0.
     */
    public static float lookupCurveValue(ArrayList<Float> curve, float blackLevel, float grayScale, float shadowLevel, int channel) {
		if(curve == null) {
			return 0;
		}
		// Only a table of exactly 256 entries, one per x as buildCurveTable produces, is read; any
		// other size returns 0.
		if(curve.size() != 256) {
			return 0;
		}
        // Clamping first keeps the index within 0..255 when shadowLevel exceeds blackLevel.
        grayScale = Math.max(blackLevel, Math.min(grayScale, shadowLevel));
        int index = (int)(((grayScale - blackLevel) * 255) / (shadowLevel - blackLevel));

        if(index > curve.size()-1) {
            return 0;
        }

        float multiplier = 0.0f;
        if (channel == 0) {
            multiplier = curve.get(index) / 255.0f;
        } else {
            multiplier = curve.get(index) / 128 - 1.0f;
        }
        return multiplier;
    }
}

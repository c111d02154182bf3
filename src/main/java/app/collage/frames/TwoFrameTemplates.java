/*
 * Builds, on each call, two new lists of two-photo collage layouts as TPhotoCollageComposeInfo
 * objects filled from hard-coded geometry. buildRectTemplates lays its frames out on a grid 306
 * wide and 408 tall and sets an aspect ratio of 1.333f; buildFrameTemplates uses a 306-by-306 grid
 * and sets no aspect ratio. Each template gives its two photo areas either as axis-aligned Rects
 * made by createRect or as polygons of integer Points, and pairs each area by list position with a
 * list of PointF values. Templates are appended in block order, so the returned order is the order
 * of the blocks, not of their names, and nothing is shared between calls.
 */
package app.collage.frames;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.EResType;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods and no fields, so every result depends on nothing but the literals
 * below and each call allocates its own lists, points and rects.
 */
public class TwoFrameTemplates {

    /**
     * Returns twelve templates on the 306-by-408 grid, in the order r1, r2, r4, r5, r8, r3,
     * twoframe_2, then r50 through r54. Because every object is created inside this call, a caller
     * that edits a returned template or list does not change what a later call returns.
     */
    public static List<TPhotoCollageComposeInfo> buildRectTemplates() {
        List<TPhotoCollageComposeInfo> templates = new ArrayList<>();
        // Spacing handed to setDefaultGap. Most blocks pass it unchanged, but r50, r51 and r52
        // pass defaultGap*2, which is 10.
        int defaultGap = 5;
        // Corner radius applied to all twelve templates built by this method.
        float roundRadius = 10f;

        // r1
        {
            // Each block runs the same sequence: create the info, set radius, aspect ratio and
            // resource type, assign icon and name, attach the frame geometry and the matching
            // vector lists, set the gap, then append. The braces scope the locals so every block
            // can reuse template, frameArray, pointsArray and points1 without name clashes.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            // The rects in this method span x 0 to 306 and y 0 to 408, and 408 / 306 is about
            // 1.3333, so this ratio is height over width of the same grid.
            template.setAspectRatio(1.333f);
            // Every template in this file uses EResType.ASSET, and every icon string is a relative
            // path under one of the template or frame folders.
            template.setResType(EResType.ASSET);
            // icon and name are public fields assigned directly, while the other properties go
            // through setters.
            template.icon = "photoeditortemplaterect/twoframe_r1.jpg";
            template.name = "twoframe_r1";
            List<Rect> frameArray = new ArrayList<>();
            // createRect takes x, y, width and height, so this becomes Rect(0, 0, 306, 204), the
            // upper half of the grid.
            Rect rect1 = createRect(0, 0, 306, 204);
            // This becomes Rect(0, 204, 306, 408); the second frame starts exactly where the first
            // ends, so the halves share the line y 204 with no space between them.
            Rect rect2 = createRect(0, 204, 306, 204);
            frameArray.add(rect1);
            frameArray.add(rect2);
            // List order fixes each photo area's index: rect1 is entry 0 and rect2 is entry 1, and
            // the vector lists below are built in the same order.
            template.setPhotoFrameArray(frameArray);
            // One PointF list per frame, four points each, in the same order as the frame list.
            // Coordinates stay within -1 to 1; for the upper frame the y values are -1 and 0.5,
            // for the lower one -0.5 and 1, and x spans the full -1 to 1.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // r2
        {
            // r2 splits unevenly: a 306-square upper frame and a 92-tall strip below it.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r2.jpg";
            template.name = "twoframe_r2";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 306);
            // This becomes Rect(0, 316, 306, 408); starting at y 316 rather than 306 leaves a
            // 10-unit band between the two frames.
            Rect rect2 = createRect(0, 316, 306, 92);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            // The vector lists repeat r1's values exactly, even though the frames here differ in
            // height.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // r4
        {
            // r4 describes its frames as polygons, so it calls setTrackPointsArray and never
            // setPhotoFrameArray.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r4.jpg";
            template.name = "twoframe_r4";
            // Each inner list is one outline in grid units, listed vertex by vertex; the outer
            // list order gives the frame index, entry 0 for the upper frame here.
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            // From (0, 204) the outline zigzags to the right, alternating y 204 and 184 with x
            // stepping by 38 or 39 (0, 39, 77, ..., 306), then climbs the right edge to (306, 0),
            // back toward the start at (0, 0).
            pointList1.add(new Point(0, 204));
            pointList1.add(new Point(39, 184));
            pointList1.add(new Point(77, 204));
            pointList1.add(new Point(115, 184));
            pointList1.add(new Point(153, 204));
            pointList1.add(new Point(191, 184));
            pointList1.add(new Point(229, 204));
            pointList1.add(new Point(267, 184));
            pointList1.add(new Point(306, 204));
            pointList1.add(new Point(306, 0));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            // The lower outline begins with the same nine zigzag points in the same left-to-right
            // order, so both frames meet on one edge, then runs down to (306, 408) and across to
            // (0, 408).
            pointList2.add(new Point(0, 204));
            pointList2.add(new Point(39, 184));
            pointList2.add(new Point(77, 204));
            pointList2.add(new Point(115, 184));
            pointList2.add(new Point(153, 204));
            pointList2.add(new Point(191, 184));
            pointList2.add(new Point(229, 204));
            pointList2.add(new Point(267, 184));
            pointList2.add(new Point(306, 204));
            pointList2.add(new Point(306, 408));
            pointList2.add(new Point(0, 408));
            trackPointsArray.add(pointList2);

            // A zigzag point edited in pointList1 has to be edited identically in pointList2, or
            // the two outlines no longer meet along the same line.
            template.setTrackPointsArray(trackPointsArray);

            // Here each vector list has one entry per outline point: eleven in points1 for
            // pointList1's eleven points, and eleven in points2 for pointList2's. The inner
            // entries step x by 0.25 from 1 down to -1 at y 0.5 in points1 and -0.5 in points2.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(1, 0.5f));
            points1.add(new PointF(0.75f, 0.5f));
            points1.add(new PointF(0.5f, 0.5f));
            points1.add(new PointF(0.25f, 0.5f));
            points1.add(new PointF(0, 0.5f));
            points1.add(new PointF(-0.25f, 0.5f));
            points1.add(new PointF(-0.5f, 0.5f));
            points1.add(new PointF(-0.75f, 0.5f));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(-1, -1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(0.75f, -0.5f));
            points2.add(new PointF(0.5f, -0.5f));
            points2.add(new PointF(0.25f, -0.5f));
            points2.add(new PointF(0, -0.5f));
            points2.add(new PointF(-0.25f, -0.5f));
            points2.add(new PointF(-0.5f, -0.5f));
            points2.add(new PointF(-0.75f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // r5
        {
            // r5 bends the dividing line once: both outlines contain (0, 204), (158, 164) and
            // (306, 204), a peak 40 units above the straight middle line at y 204.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r5.jpg";
            template.name = "twoframe_r5";
            // The upper outline goes down the left edge, over the peak, and up the right edge; the
            // lower outline starts with the same three dividing points and closes along the
            // bottom.
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(0, 204));
            pointList1.add(new Point(158, 164));
            pointList1.add(new Point(306, 204));
            pointList1.add(new Point(306, 0));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(0, 204));
            pointList2.add(new Point(158, 164));
            pointList2.add(new Point(306, 204));
            pointList2.add(new Point(306, 408));
            pointList2.add(new Point(0, 408));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            // Five vector points for each five-point outline; the peak vertex sits in the middle
            // of each list with x 0, at y 0.5 in points1 and y -0.5 in points2.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(1, 0.5f));
            points1.add(new PointF(0, 0.5f));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(-1, -1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(0, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // r8
        {
            // r8 cuts off the upper-left corner: pointList2 is the four-point corner piece and
            // pointList1 is the six-point remainder wrapping around it, so the larger frame is
            // entry 0 here.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r8.jpg";
            template.name = "twoframe_r8";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            // The remainder starts at (0, 208), runs down the left edge, across the bottom, up the
            // right edge, along the top to (180, 0) and back in to (123, 153) before closing to
            // the start.
            pointList1.add(new Point(0, 208));
            pointList1.add(new Point(0, 408));
            pointList1.add(new Point(306, 408));
            pointList1.add(new Point(306, 0));
            pointList1.add(new Point(180, 0));
            pointList1.add(new Point(123, 153));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            // The corner piece visits the shared vertices (0, 208), (123, 153) and (180, 0) in the
            // reverse of pointList1's order, so the two outlines meet on that bent edge.
            pointList2.add(new Point(0, 0));
            pointList2.add(new Point(0, 208));
            pointList2.add(new Point(123, 153));
            pointList2.add(new Point(180, 0));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            // Six and four vector points, one per outline vertex, following the same index order
            // as the two outlines.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -0.5f));
            points1.add(new PointF(1, 1));
            points1.add(new PointF(-1, 1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(0.5f, -1));
            points1.add(new PointF(0.5f, -0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -1));
            points2.add(new PointF(1, 0.5f));
            points2.add(new PointF(-0.25f, 0.25f));
            points2.add(new PointF(-0.5f, -1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // r3
        {
            // r3 divides the grid with a slanted line from (0, 204) on the left to (306, 135) on
            // the right; both outlines list those two points, so they share that edge.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r3.jpg";
            template.name = "twoframe_r3";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(306, 0));
            pointList1.add(new Point(306, 135));
            pointList1.add(new Point(0, 204));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(0, 204));
            pointList2.add(new Point(306, 135));
            pointList2.add(new Point(306, 408));
            pointList2.add(new Point(0, 408));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            // The vector lists are the same four-point pairs as r1 even though the dividing line
            // here is slanted.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_2
        {
            // twoframe_2 here uses the tall grid: two columns 153 wide, Rect(0, 0, 153, 408) and
            // Rect(153, 0, 306, 408). buildFrameTemplates has a block with the same name and icon
            // but 306-tall rects and no aspect ratio.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_2.jpg";
            template.name = "twoframe_2";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 153, 408);
            Rect rect2 = createRect(153, 0, 153, 408);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            // For a side-by-side split the bounded coordinate moves to x: points1 uses x -0.5 and
            // 1, points2 uses x -1 and 0.5, and y spans -1 to 1 in both.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_r50
        {
            // r50 pairs a full-width upper frame, Rect(0, 0, 306, 240), with a lower-left frame,
            // Rect(0, 250, 153, 408); the area x 153 to 306, y 250 to 408 lies in neither rect.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r50.jpg";
            template.name = "twoframe_r50";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 240);
            Rect rect2 = createRect(0, 250, 153, 158);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            // This block and the next two pass defaultGap*2, that is 10, instead of 5; here the
            // frames are also 10 units apart vertically, 240 to 250.
            template.setDefaultGap(defaultGap*2);
            templates.add(template);
        }

        // two_r51
        {
            // r51 places a 153 square at the upper left and a 153-by-255 frame at the lower right,
            // Rect(153, 153, 306, 408); the two rects touch only at the point (153, 153).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r51.jpg";
            template.name = "twoframe_r51";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 153, 153);
            Rect rect2 = createRect(153, 153, 153, 255);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            // The vector ranges follow the stepped layout: the upper frame takes x -0.5 to 1 and y
            // -1 to 0.5, the lower frame x -1 to 0.5 and y -0.5 to 1.
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap*2);
            templates.add(template);
        }

        // two_r52
        {
            // In r52 the first frame is the lower-left one, Rect(0, 268, 135, 408), and the second
            // is the upper-right one, Rect(135, 0, 306, 268), so frame index does not follow
            // top-to-bottom order.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r52.jpg";
            template.name = "twoframe_r52";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 268, 135, 140);
            Rect rect2 = createRect(135, 0, 171, 268);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            // Because entry 0 is the lower frame, points1 takes the y range -0.5 to 1 and points2
            // takes -1 to 0.5, the reverse of r51's assignment.
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -0.5f));
            points1.add(new PointF(-0.5f, -0.5f));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 0.5f));
            points2.add(new PointF(0.5f, 0.5f));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap*2);
            templates.add(template);
        }

        // two_r53
        {
            // r53 stacks two frames in a 140-wide centred column: x runs from 83 to 223, leaving
            // 83 units on each side (83 + 140 + 83 = 306). The upper frame ends at y 135 and the
            // lower one starts at 145.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r53.jpg";
            template.name = "twoframe_r53";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(83, 0, 140, 135);
            Rect rect2 = createRect(83, 145, 140, 263);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_r54
        {
            // r54 puts a 151-by-153 frame at the upper left and a full-height column, Rect(156, 0,
            // 306, 408), on the right; the frames are 5 units apart horizontally, 151 to 156, and
            // the area below the small frame has no rect.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setAspectRatio(1.333f);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplaterect/twoframe_r54.jpg";
            template.name = "twoframe_r54";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 151, 153);
            Rect rect2 = createRect(156, 0, 150, 408);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // The returned ArrayList is the one built here; this class keeps no reference to it.
        return templates;
    }

    /**
     * Returns eighteen two-frame templates on a square 306-by-306 grid. Unlike buildRectTemplates
     * it never calls setAspectRatio, and it mixes rect templates, polygon templates and two masked
     * templates, twoframe_heart and twoframe_1, that set a radius of 0.
     */
    public static List<TPhotoCollageComposeInfo> buildFrameTemplates() {
        List<TPhotoCollageComposeInfo> templates = new ArrayList<>();
        // Every block in this method passes this value to setDefaultGap unchanged.
        int defaultGap = 5;
        // Applied to every block here except twoframe_heart and twoframe_1, which set 0.
        float roundRadius = 10f;

        // two_2
        {
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_2.jpg";
            template.name = "twoframe_2";
            List<Rect> frameArray = new ArrayList<>();
            // Rect(0, 0, 153, 306) and Rect(153, 0, 306, 306): the square-grid form of the
            // two-column split, with the same vector lists as the tall twoframe_2.
            Rect rect1 = createRect(0, 0, 153, 306);
            Rect rect2 = createRect(153, 0, 153, 306);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_heart
        {
            // twoframe_heart layers a smaller frame over a full-grid one: the first rect covers
            // (0, 0) to (306, 306) and the second, (64, 80) to (242, 226), lies inside it, so the
            // frames overlap rather than divide the grid.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            // Radius 0 instead of roundRadius; twoframe_1 below does the same.
            template.setRoundRadius(0);
            template.setResType(EResType.ASSET);
            template.icon = "frame/icon_2_2.png";
            template.name = "twoframe_heart";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 306);
            Rect rect2 = createRect(64, 80, 178, 146);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            // These values equal the inner rect's size over the grid side, 178 / 306 ≈ 0.5817 and
            // 146 / 306 ≈ 0.4771, used with both signs; the outer frame's list spans the full -1
            // to 1.
            points2.add(new PointF(0.5816994f, -0.47712418f));
            points2.add(new PointF(-0.5816994f, -0.47712418f));
            points2.add(new PointF(-0.5816994f, 0.47712418f));
            points2.add(new PointF(0.5816994f, 0.47712418f));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            // The mask map is keyed 0 and 1, the same indices as the two entries in frameArray and
            // pointsArray, and maps each to an image path in the frame folder.
            HashMap<Integer, String> maskMap = new HashMap<>();
            maskMap.put(0, "frame/mask_2_2_1.png");
            maskMap.put(1, "frame/mask_2_2_2.png");
            template.setMaskMap(maskMap);
            templates.add(template);
        }

        // two_1
        {
            // twoframe_1 follows the heart layout with a different inner rect, (46, 53) to (259,
            // 256), 213 wide and 203 tall.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(0);
            template.setResType(EResType.ASSET);
            template.icon = "frame/icon_2_1.png";
            template.name = "twoframe_1";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 306);
            Rect rect2 = createRect(46, 53, 213, 203);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            // 213 / 306 ≈ 0.6961 and 203 / 306 ≈ 0.6634, the same size-over-side relation to the
            // inner rect as in twoframe_heart.
            points2.add(new PointF(0.6960784f, -0.6633987f));
            points2.add(new PointF(-0.6960784f, -0.6633987f));
            points2.add(new PointF(-0.6960784f, 0.6633987f));
            points2.add(new PointF(0.6960784f, 0.6633987f));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            // Its own pair of mask paths, again keyed 0 and 1 to match the two frames.
            HashMap<Integer, String> maskMap = new HashMap<>();
            maskMap.put(0, "frame/mask_2_1_1.png");
            maskMap.put(1, "frame/mask_2_1_2.png");
            template.setMaskMap(maskMap);
            templates.add(template);
        }

        // two_4
        {
            // Two stacked halves on the square grid, split at y 153, with the same vector pairs as
            // r1.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_4.jpg";
            template.name = "twoframe_4";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 153);
            Rect rect2 = createRect(0, 153, 306, 153);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_6
        {
            // Columns split at x 118: a 118-wide left frame and a 188-wide right frame, with the
            // same vector pairs as the even two-column split.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_6.jpg";
            template.name = "twoframe_6";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 118, 306);
            Rect rect2 = createRect(118, 0, 188, 306);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_18
        {
            // twoframe_18 places a 146 square, Rect(10, 150, 156, 296), inside the full-grid
            // frame, 10 units from the left and bottom edges (306 - 296 = 10); unlike the heart
            // layout it sets no mask map and keeps roundRadius.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_18.jpg";
            template.name = "twoframe_18";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 306, 306);
            Rect rect2 = createRect(10, 150, 146, 146);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            // Both vector lists span the full -1 to 1 range, the same values as the outer frame's.
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_12
        {
            // Slanted horizontal split on the square grid: both outlines contain the dividing edge
            // from (0, 176) to (306, 130), which is lower on the left than on the right.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_12.jpg";
            template.name = "twoframe_12";
            // Square-grid polygons use the same 0 to 306 units as this method's rects.
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(306, 0));
            pointList1.add(new Point(306, 130));
            pointList1.add(new Point(0, 176));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(0, 176));
            pointList2.add(new Point(306, 130));
            pointList2.add(new Point(306, 306));
            pointList2.add(new Point(0, 306));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_13
        {
            // Slanted vertical split: the shared edge runs from (178, 0) at the top to (130, 306)
            // at the bottom, and both outlines list those two points.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_13.jpg";
            template.name = "twoframe_13";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(178, 0));
            pointList1.add(new Point(130, 306));
            pointList1.add(new Point(0, 306));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(178, 0));
            pointList2.add(new Point(306, 0));
            pointList2.add(new Point(306, 306));
            pointList2.add(new Point(130, 306));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_10
        {
            // Two 153-wide columns covering only y 38 to 268 (38 + 230), leaving 38-unit bands
            // above and below both frames.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_10.jpg";
            template.name = "twoframe_10";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 38, 153, 230);
            Rect rect2 = createRect(153, 38, 153, 230);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_3
        {
            // Offset halves: the upper frame is (0, 0) to (245, 153) and the lower one (56, 153)
            // to (306, 306), so each row leaves a gap on the opposite side, x 245 to 306 above and
            // x 0 to 56 below.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_3.jpg";
            template.name = "twoframe_3";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 245, 153);
            Rect rect2 = createRect(56, 153, 250, 153);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_29
        {
            // twoframe_29 keeps a 5-unit margin at the grid edges: a 140 square from (5, 5) to
            // (145, 145), and a six-point L-shaped outline that wraps the square's lower-right
            // corner out to (301, 301).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_29.jpg";
            template.name = "twoframe_29";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(5, 5));
            pointList1.add(new Point(145, 5));
            pointList1.add(new Point(145, 145));
            pointList1.add(new Point(5, 145));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            // The L shape's notch edges lie on y 145 and x 145, the square's bottom and right
            // sides, and its inner corner (145, 145) coincides with the square's corner.
            pointList2.add(new Point(145, 77));
            pointList2.add(new Point(301, 77));
            pointList2.add(new Point(301, 301));
            pointList2.add(new Point(77, 301));
            pointList2.add(new Point(77, 145));
            pointList2.add(new Point(145, 145));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            // Six vector points for the six L-shape vertices, in the same order as pointList2.
            points2.add(new PointF(0.5f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(0.5f, -0.5f));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_26
        {
            // Two 153 squares on the diagonal, upper left and lower right, touching only at (153,
            // 153).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_26.jpg";
            template.name = "twoframe_26";
            List<Rect> frameArray = new ArrayList<>();
            Rect rect1 = createRect(0, 0, 153, 153);
            Rect rect2 = createRect(153, 153, 153, 153);
            frameArray.add(rect1);
            frameArray.add(rect2);
            template.setPhotoFrameArray(frameArray);
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_24
        {
            // twoframe_24 uses a rectangular four-point outline for the upper-right frame, (136,
            // 10) to (301, 180), and a six-point outline for the lower-left frame whose notch
            // follows that rect's left side on x 136 and bottom side on y 180.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_24.jpg";
            template.name = "twoframe_24";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(136, 10));
            pointList1.add(new Point(301, 10));
            pointList1.add(new Point(301, 180));
            pointList1.add(new Point(136, 180));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(5, 140));
            pointList2.add(new Point(136, 140));
            pointList2.add(new Point(136, 180));
            pointList2.add(new Point(280, 180));
            pointList2.add(new Point(280, 301));
            pointList2.add(new Point(5, 301));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            // Four and six vector points, one per vertex of the matching outline.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(0.5f, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(0.5f, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-0.5f, -0.5f));
            points2.add(new PointF(-0.5f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_30
        {
            // Two parallelograms leaning the same way: the upper one spans y 0 to 148 with its
            // left side from (100, 0) to (70, 148), the lower one spans y 158 to 306 with its
            // right side from (236, 158) to (206, 306), leaving a 10-unit band between them.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_30.jpg";
            template.name = "twoframe_30";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(100, 0));
            pointList1.add(new Point(306, 0));
            pointList1.add(new Point(306, 148));
            pointList1.add(new Point(70, 148));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(0, 158));
            pointList2.add(new Point(236, 158));
            pointList2.add(new Point(206, 306));
            pointList2.add(new Point(0, 306));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(1, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(1, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_32
        {
            // Two columns meeting at x 153 whose top edges slope up to the right: the left outline
            // starts at (0, 100) and (153, 70), the right one at (153, 40) and (306, 10), and the
            // right frame ends at y 266.
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_32.jpg";
            template.name = "twoframe_32";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 100));
            pointList1.add(new Point(153, 70));
            pointList1.add(new Point(153, 306));
            pointList1.add(new Point(0, 306));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(153, 40));
            pointList2.add(new Point(306, 10));
            pointList2.add(new Point(306, 266));
            pointList2.add(new Point(153, 266));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, 1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, 1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_33
        {
            // Both four-point outlines start at (140, 0) on the top edge; the left one bends to
            // (164, 180) and meets the left edge at (0, 230), and the right one reaches the bottom
            // at (180, 306).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_33.jpg";
            template.name = "twoframe_33";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(140, 0));
            pointList1.add(new Point(164, 180));
            pointList1.add(new Point(0, 230));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(140, 0));
            pointList2.add(new Point(306, 0));
            pointList2.add(new Point(306, 306));
            pointList2.add(new Point(180, 306));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.6f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_34
        {
            // Two offset columns split at x 153, each with one clipped corner: the left frame's
            // top-left corner is cut from (0, 80) to (30, 60), and the right frame's bottom-right
            // corner from (306, 226) to (276, 246).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_34.jpg";
            template.name = "twoframe_34";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 80));
            pointList1.add(new Point(30, 60));
            pointList1.add(new Point(153, 60));
            pointList1.add(new Point(153, 306));
            pointList1.add(new Point(0, 306));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            pointList2.add(new Point(153, 0));
            pointList2.add(new Point(306, 0));
            pointList2.add(new Point(306, 226));
            pointList2.add(new Point(276, 246));
            pointList2.add(new Point(153, 246));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            // Five vector points per frame, one for each of the five outline vertices.
            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-0.5f, -1));
            points1.add(new PointF(-0.5f, 1));
            points1.add(new PointF(1, 1));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -1));
            points2.add(new PointF(-1, -1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // two_35
        {
            // twoframe_35 splits the grid along a bent line: the upper outline's lower edge runs
            // (306, 153) to (120, 170) to (0, 153), and the lower outline starts on the shared
            // segment from (120, 170) to (306, 153).
            TPhotoCollageComposeInfo template = new TPhotoCollageComposeInfo();
            template.setRoundRadius(roundRadius);
            template.setResType(EResType.ASSET);
            template.icon = "photoeditortemplate/twoframe_35.jpg";
            template.name = "twoframe_35";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> pointList1 = new ArrayList<>();
            pointList1.add(new Point(0, 0));
            pointList1.add(new Point(306, 0));
            pointList1.add(new Point(306, 153));
            pointList1.add(new Point(120, 170));
            pointList1.add(new Point(0, 153));
            trackPointsArray.add(pointList1);

            List<Point> pointList2 = new ArrayList<>();
            // The lower frame's bottom-right corner is cut from (306, 270) to (270, 306), and its
            // bottom edge ends at (140, 306) before returning to (120, 170).
            pointList2.add(new Point(120, 170));
            pointList2.add(new Point(306, 153));
            pointList2.add(new Point(306, 270));
            pointList2.add(new Point(270, 306));
            pointList2.add(new Point(140, 306));
            trackPointsArray.add(pointList2);

            template.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> pointsArray = new ArrayList<>();
            List<PointF> points1 = new ArrayList<>();
            points1.add(new PointF(1, -1));
            points1.add(new PointF(-1, -1));
            points1.add(new PointF(-1, 0.5f));
            points1.add(new PointF(0, 0.5f));
            points1.add(new PointF(1, 0.5f));
            pointsArray.add(points1);
            List<PointF> points2 = new ArrayList<>();
            points2.add(new PointF(0.5f, -0.5f));
            points2.add(new PointF(-1, -0.5f));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(-1, 1));
            points2.add(new PointF(0.5f, 1));
            pointsArray.add(points2);

            template.setVectorPointsArray(pointsArray);
            template.setDefaultGap(defaultGap);
            templates.add(template);
        }

        // As with buildRectTemplates, the list returned is the new one built in this call.
        return templates;
    }


    /**
     * Converts a position and size into Rect's left, top, right and bottom form by adding width to
     * x and height to y; for example createRect(153, 153, 153, 255) yields Rect(153, 153, 306,
     * 408). The arguments are used as given, so a negative width or height yields a right below
     * left or a bottom above top.
     */
    public static Rect createRect(int x, int y, int width, int height) {
        return new Rect(x, y, x + width, y + height);
    }
}

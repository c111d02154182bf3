/*
 * Builds two catalogues of three-cell collage layouts and returns each one as a fresh list of
 * TPhotoCollageComposeInfo objects. loadRectFrameTemplates lays its cells out within a 306 × 408
 * extent and gives every entry aspect ratio 1.333. loadMixedFrameTemplates works within 306 × 306
 * and never sets an aspect ratio. Each entry describes its cells either as axis-aligned rects
 * built through makeRect or as integer polygons. In both cases every cell is paired, index for
 * index, with a list of PointF values between −1 and 1. All objects are local to the call that
 * builds them, so callers may reorder or mutate the results without affecting later calls.
 */
package app.collage.frames;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.velritia.collage.model.EResType.ASSET;

/**
 * Holds no state: both loaders are static and allocate every list, template and point anew on each
 * call, so two calls never return shared instances.
 */
public class FrameTemplates {

    /**
     * Returns 18 templates in block order, each with three cells, corner radius 10, default gap 5,
     * aspect ratio 1.333 and the ASSET resource type. List position comes from block order, not
     * from the number in each name, so threeframe_r12 and threeframe_r10 sit between r6 and r7.
     * Fourteen blocks give their cells as rects. threeframe_r12, threeframe_r10, threeframe_26 and
     * threeframe_33 give polygons through setTrackPointsArray instead and never call
     * setPhotoFrameArray.
     */
    public static List<TPhotoCollageComposeInfo> loadRectFrameTemplates() {
        // Entries are appended in source order and the list is returned as built, so inserting a
        // block anywhere shifts the index of every template after it.
        List<TPhotoCollageComposeInfo> infos = new ArrayList<>();
        {
            // Each brace block scopes its own item, rects and point lists, which lets the same
            // local names be declared again in the next block without clashing.
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            // Corner radius 10 and default gap 5 are the same in every template of both loaders;
            // only geometry, icon, name and, in one mixed entry, masks differ between entries.
            item.setRoundRadius(10.0f);
            // 408 / 306 = 1.3333…, so 1.333 matches, to three places, the 306-wide and 408-tall
            // extent that the plain grids in this method fill.
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            // In every block of this method the name equals the icon's file stem. That does not
            // hold in the mixed list, where threeframe_heart uses icon_3_1.png.
            item.icon = "photoeditortemplaterect/threeframe_r1.jpg";
            item.name = "threeframe_r1";
            List<Rect> rects = new ArrayList<>();
            // The top row splits 183 + 123 = 306 and is 172 high. The full-width bottom rect
            // starts at y = 172 and adds 236, ending at 408. For example, makeRect(183, 0, 123,
            // 172) becomes Rect(183, 0, 306, 172).
            rects.add(makeRect(0, 0, 183, 172));
            rects.add(makeRect(183, 0, 123, 172));
            rects.add(makeRect(0, 172, 306, 236));
            // The vector lists below are added in the same order as these rects, one four-point
            // list per rect, so the n-th list goes with the n-th rect.
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            // A new ArrayList is assigned before each cell. Adding to the previous one instead
            // would put the same list object in all three slots, holding all twelve points.
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // Here each list uses ±1 on sides where its rect meets the canvas edge and ±0.5 on
            // sides it shares with another rect. Positive x goes with the left side and negative x
            // with the right; negative y goes with the top and positive y with the bottom. Rect 0
            // spans x 0–183, so it gets x values 1 and −0.5. The points run from the top-left
            // corner clockwise to the bottom-left.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // Rect 1 spans x 183–306, so its left side, shared with rect 0, gets 0.5 and its right
            // side on the canvas edge gets −1. The values do not encode where the split falls: an
            // edge at 183 gets the same 0.5 as an edge at 153 does elsewhere.
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The bottom rect touches the left, right and bottom edges, giving x values ±1 and
            // bottom y 1. Its top, shared with both upper rects, gets −0.5.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            // Set last, after both the rects and the vector lists are in place, and just before
            // the item is appended.
            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r2.jpg";
            item.name = "threeframe_r2";
            List<Rect> rects = new ArrayList<>();
            // Three equal full-width bands: 3 × 136 = 408, with dividers at y 136 and 272.
            rects.add(makeRect(0, 0, 306, 136));
            rects.add(makeRect(0, 136, 306, 136));
            rects.add(makeRect(0, 272, 306, 136));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The middle band shares both its top and its bottom with other bands, so both of its
            // y values are ±0.5, while x stays ±1 because it spans the full 306 width.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r3.jpg";
            item.name = "threeframe_r3";
            List<Rect> rects = new ArrayList<>();
            // A 306 × 306 square fills the top and two 153-wide cells share the remaining 102
            // rows, so 306 + 102 = 408 and 153 + 153 = 306.
            rects.add(makeRect(0, 0, 306, 306));
            rects.add(makeRect(0, 306, 153, 102));
            rects.add(makeRect(153, 306, 153, 102));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The lower-left cell touches the left edge and the bottom edge, so it gets x 1 and y
            // 1 there and ±0.5 on the two sides it shares.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r4.jpg";
            item.name = "threeframe_r4";
            List<Rect> rects = new ArrayList<>();
            // Three 261-wide bands, each 136 deep. The middle band is shifted right by 45, so it
            // ends at 45 + 261 = 306, while the outer two end at 261. Each band therefore leaves a
            // 45-column strip beside it.
            rects.add(makeRect(0, 0, 261, 136));
            rects.add(makeRect(45, 136, 261, 136));
            rects.add(makeRect(0, 272, 261, 136));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // These four-point lists hold exactly the same values as threeframe_r2's, with x ±1 on
            // every band.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r5.jpg";
            item.name = "threeframe_r5";
            List<Rect> rects = new ArrayList<>();
            // The top cell takes 272 of the 408 rows. The bottom 136 rows split off-centre at x
            // 134 into 134- and 172-wide cells, since 134 + 172 = 306.
            rects.add(makeRect(0, 0, 306, 272));
            rects.add(makeRect(0, 272, 134, 136));
            rects.add(makeRect(134, 272, 172, 136));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The shared vertical edge at x 134 still gets ±0.5, the same value a centred split
            // gets.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r6.jpg";
            item.name = "threeframe_r6";
            List<Rect> rects = new ArrayList<>();
            // A full-height 153-wide column on the left, with the right column cut at y 204 into
            // two 153 × 204 cells.
            rects.add(makeRect(0, 0, 153, 408));
            rects.add(makeRect(153, 0, 153, 204));
            rects.add(makeRect(153, 204, 153, 204));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The left column touches the top, bottom and left edges, so only its right side, at x
            // 153, gets an inner value (−0.5).
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r12.jpg";
            item.name = "threeframe_r12";
            // Cells here are polygons of integer vertices rather than rects. Neighbours repeat
            // their shared vertices exactly: (153, 0)–(153, 160) appears in both top cells.
            // Together, (0, 220), (153, 160) and (306, 220) form the bottom cell's upper edge, so
            // the three outlines meet without gaps on the 306 × 408 canvas.
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(0, 220));
            trackPoints.add(new Point(153, 160));
            trackPoints.add(new Point(153, 0));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(153, 0));
            trackPoints.add(new Point(153, 160));
            trackPoints.add(new Point(306, 220));
            trackPoints.add(new Point(306, 0));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            // The bottom cell is a pentagon whose top edge peaks at (153, 160), 60 rows above its
            // ends at y 220.
            trackPoints.add(new Point(0, 220));
            trackPoints.add(new Point(153, 160));
            trackPoints.add(new Point(306, 220));
            trackPoints.add(new Point(306, 408));
            trackPoints.add(new Point(0, 408));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            // Each list has as many points as the polygon with the same index (4, 4 and 5 here)
            // and pairs with it vertex by vertex. In cell 0, (0, 0) goes with (1, −1) and (153,
            // 160) with (−0.5, 0.5). The point order follows the polygon, not the top-left-first
            // order of the rect blocks.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The pentagon's apex (153, 160) is its second vertex, so it pairs with (0, −0.5), the
            // only x value between the inner ±0.5 values in this list.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r10.jpg";
            item.name = "threeframe_r10";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // Both dividers are zigzags. The x positions are 0, 39, 77, 115, 153, 191, 229, 267
            // and 306 (gaps of 39, six of 38, then 39, summing to 306). On the first divider y
            // alternates 139/119, and on the second 273/253, so each tooth is 20 rows deep.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(0, 139));
            trackPoints.add(new Point(39, 119));
            trackPoints.add(new Point(77, 139));
            trackPoints.add(new Point(115, 119));
            trackPoints.add(new Point(153, 139));
            trackPoints.add(new Point(191, 119));
            trackPoints.add(new Point(229, 139));
            trackPoints.add(new Point(267, 119));
            trackPoints.add(new Point(306, 139));
            trackPoints.add(new Point(306, 0));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            // The middle cell follows the upper zigzag left to right and returns along the lower
            // one right to left, 18 vertices in all. Every vertex is copied from a neighbouring
            // cell, so changing a zigzag means editing it in two lists.
            trackPoints.add(new Point(0, 139));
            trackPoints.add(new Point(39, 119));
            trackPoints.add(new Point(77, 139));
            trackPoints.add(new Point(115, 119));
            trackPoints.add(new Point(153, 139));
            trackPoints.add(new Point(191, 119));
            trackPoints.add(new Point(229, 139));
            trackPoints.add(new Point(267, 119));
            trackPoints.add(new Point(306, 139));
            trackPoints.add(new Point(306, 273));
            trackPoints.add(new Point(267, 253));
            trackPoints.add(new Point(229, 273));
            trackPoints.add(new Point(191, 253));
            trackPoints.add(new Point(153, 273));
            trackPoints.add(new Point(115, 253));
            trackPoints.add(new Point(77, 273));
            trackPoints.add(new Point(39, 253));
            trackPoints.add(new Point(0, 273));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            // The bottom cell repeats the lower zigzag from the middle cell in the same
            // left-to-right order, then closes along y 408.
            trackPoints.add(new Point(0, 273));
            trackPoints.add(new Point(39, 253));
            trackPoints.add(new Point(77, 273));
            trackPoints.add(new Point(115, 253));
            trackPoints.add(new Point(153, 273));
            trackPoints.add(new Point(191, 253));
            trackPoints.add(new Point(229, 273));
            trackPoints.add(new Point(267, 253));
            trackPoints.add(new Point(306, 273));
            trackPoints.add(new Point(306, 408));
            trackPoints.add(new Point(0, 408));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The points follow the zigzag index for index. Its nine x positions, 0 to 306, map to
            // 1, 0.75, … down to −1 in steps of 0.25. The 20-row teeth are not reflected: every
            // zigzag vertex gets y 0.5 or −0.5. For example, (115, 119) is the fifth vertex of
            // cell 0 and pairs with (0.25, 0.5).
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPoints.add(new PointF(0.75f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPoints.add(new PointF(0.25f, 0.5f));
            vectorPoints.add(new PointF(0f, 0.5f));
            vectorPoints.add(new PointF(-0.25f, 0.5f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(-0.75f, 0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // There are 18 entries to match the middle cell's 18 vertices. Nine at y −0.5 run x
            // from 1 to −1, then nine at y 0.5 run back from −1 to 1, following the outline's
            // direction.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(0.75f, -0.5f));
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(0.25f, -0.5f));
            vectorPoints.add(new PointF(0f, -0.5f));
            vectorPoints.add(new PointF(-0.25f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.75f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(-0.75f, 0.5f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(-0.25f, 0.5f));
            vectorPoints.add(new PointF(0f, 0.5f));
            vectorPoints.add(new PointF(0.25f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPoints.add(new PointF(0.75f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The bottom cell has 11 entries: nine along the zigzag at y −0.5, then the two bottom
            // corners at y 1.
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(0.75f, -0.5f));
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(0.25f, -0.5f));
            vectorPoints.add(new PointF(0f, -0.5f));
            vectorPoints.add(new PointF(-0.25f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.75f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r7.jpg";
            item.name = "threeframe_r7";
            List<Rect> rects = new ArrayList<>();
            // Three 102-wide columns (3 × 102 = 306) hang from the top with heights 248, 298 and
            // 348, each 50 taller than the one before. None reaches 408.
            rects.add(makeRect(0, 0, 102, 248));
            rects.add(makeRect(102, 0, 102, 298));
            rects.add(makeRect(204, 0, 102, 348));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            // The middle column shares both of its sides, so its x values are 0.5 and −0.5. All
            // three lists use y ±1.
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r8.jpg";
            item.name = "threeframe_r8";
            List<Rect> rects = new ArrayList<>();
            // The same three-column split as threeframe_r7, but every column is 298 high, 110
            // short of 408. The vector lists are the same as r7's.
            rects.add(makeRect(0, 0, 102, 298));
            rects.add(makeRect(102, 0, 102, 298));
            rects.add(makeRect(204, 0, 102, 298));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            // Two 153 × 204 cells sit above one 306 × 204 cell, splitting 408 exactly in half. The
            // same name and icon reappear in loadMixedFrameTemplates with a 306 × 306 layout, so a
            // name alone does not tell which geometry is meant.
            item.icon = "photoeditortemplate/threeframe_32.jpg";
            item.name = "threeframe_32";
            List<Rect> rects = new ArrayList<>();
            rects.add(makeRect(0, 0, 153, 204));
            rects.add(makeRect(153, 0, 153, 204));
            rects.add(makeRect(0, 204, 306, 204));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_26.jpg";
            item.name = "threeframe_26";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // The slanted dividers run from (0, 102) to (306, 136) and from (0, 306) to (306,
            // 272). The middle cell is therefore 204 rows tall at the left edge and 136 at the
            // right, and the top and bottom cells are 102 tall at the left and 136 at the right.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 136));
            trackPoints.add(new Point(0, 102));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 102));
            trackPoints.add(new Point(306, 136));
            trackPoints.add(new Point(306, 272));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 306));
            trackPoints.add(new Point(306, 272));
            trackPoints.add(new Point(306, 408));
            trackPoints.add(new Point(0, 408));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The slants do not appear in these lists, which hold the same values as the straight
            // three-band threeframe_r2.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_33.jpg";
            item.name = "threeframe_33";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // Each divider dips to a point at the centre: (0, 136) → (153, 154) → (306, 136) and
            // (0, 272) → (153, 290) → (306, 272), each 18 rows below its ends at x 153.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 136));
            trackPoints.add(new Point(153, 154));
            trackPoints.add(new Point(0, 136));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 136));
            trackPoints.add(new Point(153, 154));
            trackPoints.add(new Point(306, 136));
            trackPoints.add(new Point(306, 272));
            trackPoints.add(new Point(153, 290));
            trackPoints.add(new Point(0, 272));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 272));
            trackPoints.add(new Point(153, 290));
            trackPoints.add(new Point(306, 272));
            trackPoints.add(new Point(306, 408));
            trackPoints.add(new Point(0, 408));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The centre vertices (153, 154) and (153, 290) pair with x 0. Some entries write it
            // as −0f, which compares equal to 0f under == but not under Float.equals. The lists
            // hold 5, 6 and 5 entries to match the polygons.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0f, 0.5f));
            vectorPoints.add(new PointF(1f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(-0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplaterect/threeframe_r51.jpg";
            item.name = "threeframe_r51";
            List<Rect> rects = new ArrayList<>();
            // Rect 1 ends at x 125 + 176 = 301 and y 5 + 240 = 245. Rect 2 ends at y 245 + 158 =
            // 403 and x 125 + 153 = 278. Rect 0 stands apart at x 5–125 and y 125–247. The vector
            // lists hold the same values as threeframe_r6's.
            rects.add(makeRect(5, 125, 120, 122));
            rects.add(makeRect(125, 5, 176, 240));
            rects.add(makeRect(125, 245, 153, 158));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_35.jpg";
            item.name = "threeframe_35";
            List<Rect> rects = new ArrayList<>();
            // The left cell is 141 wide and only 190 tall. The right column is 165 wide (141 + 165
            // = 306) and splits at y 190 into 190- and 218-high cells (190 + 218 = 408).
            rects.add(makeRect(0, 0, 141, 190));
            rects.add(makeRect(141, 0, 165, 190));
            rects.add(makeRect(141, 190, 165, 218));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_39.jpg";
            item.name = "threeframe_39";
            List<Rect> rects = new ArrayList<>();
            // The cells cover x 5–301 and y 64–344. Two 148-wide cells sit side by side (5 + 148 =
            // 153, 153 + 148 = 301) above a 296-wide cell, each 140 tall. That leaves 64 rows
            // above and 408 − 344 = 64 below.
            rects.add(makeRect(5, 64, 148, 140));
            rects.add(makeRect(153, 64, 148, 140));
            rects.add(makeRect(5, 204, 296, 140));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_40.jpg";
            item.name = "threeframe_40";
            List<Rect> rects = new ArrayList<>();
            // The top cell spans x 30–260 and y 0–190. Below it, the row splits at x 140 into a
            // 140 × 130 cell ending at y 320 and a 166 × 218 cell reaching 408.
            rects.add(makeRect(30, 0, 230, 190));
            rects.add(makeRect(0, 190, 140, 130));
            rects.add(makeRect(140, 190, 166, 218));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setAspectRatio(1.333f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_41.jpg";
            item.name = "threeframe_41";
            List<Rect> rects = new ArrayList<>();
            // The same grid as threeframe_32, except the top-right cell is 165 tall instead of
            // 204, leaving 39 rows between it and the bottom cell.
            rects.add(makeRect(0, 0, 153, 204));
            rects.add(makeRect(153, 0, 153, 165));
            rects.add(makeRect(0, 204, 306, 204));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }
        // The caller receives the only reference to this freshly built list.
        return infos;
    }

    /**
     * Returns 17 three-cell templates within a 306 × 306 extent, with corner radius 10, default
     * gap 5 and ASSET resources. No entry calls setAspectRatio, unlike every entry in
     * loadRectFrameTemplates. threeframe_heart is the only entry with a mask map. Five entries
     * (threeframe_24, _26, _33, _34 and _23) use track polygons instead of rects.
     */
    public static List<TPhotoCollageComposeInfo> loadMixedFrameTemplates() {
        List<TPhotoCollageComposeInfo> infos = new ArrayList<>();

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_5.jpg";
            item.name = "threeframe_5";
            List<Rect> rects = new ArrayList<>();
            // A full-height 153 × 306 column on the left, beside two 153 × 153 squares split at y
            // 153.
            rects.add(makeRect(0, 0, 153, 306));
            rects.add(makeRect(153, 0, 153, 153));
            rects.add(makeRect(153, 153, 153, 153));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // These are the same values as threeframe_r6: the left column's only inner side is x
            // 153, which gets −0.5, and the right cells split their shared edge at ±0.5 on y.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            // Unlike the other entries, both the icon and the masks are .png paths under frame/,
            // and the name does not match the icon's stem.
            item.icon = "frame/icon_3_1.png";
            item.name = "threeframe_heart";
            List<Rect> rects = new ArrayList<>();
            // The first two rects are 151 tall and leave rows 151–155 between them. The third
            // becomes Rect(69, 85, 237, 221), since 69 + 168 = 237 and 85 + 136 = 221, so it
            // overlaps y 85–151 of the first rect and y 155–221 of the second.
            rects.add(makeRect(0, 0, 306, 151));
            rects.add(makeRect(0, 155, 306, 151));
            rects.add(makeRect(69, 85, 168, 136));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The two band lists meet at y 0 rather than at ±0.5. The third list uses one
            // magnitude for every corner on x and another for every corner on y, so its four
            // points are symmetric about 0.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0f));
            vectorPoints.add(new PointF(1.0f, 0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0f));
            vectorPoints.add(new PointF(-1.0f, -0f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.54575163f, -0.44771242f));
            vectorPoints.add(new PointF(-0.54575163f, -0.44771242f));
            vectorPoints.add(new PointF(-0.54575163f, 0.44771242f));
            vectorPoints.add(new PointF(0.54575163f, 0.44771242f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            // The mask keys are 0, 1 and 2, the same range as the indexes of the three rects.
            // HashMap gives no guaranteed iteration order, so code that walks the map should look
            // keys up rather than rely on order.
            HashMap<Integer, String> masks = new HashMap<>();
            masks.put(0, "frame/mask_3_1_1.png");
            masks.put(1, "frame/mask_3_1_2.png");
            masks.put(2, "frame/mask_3_1_3.png");
            item.setMaskMap(masks);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_32.jpg";
            item.name = "threeframe_32";
            List<Rect> rects = new ArrayList<>();
            // The 306 × 306 version of threeframe_32: two 153 squares over a 306 × 153 band. It
            // uses the same vector values as the 408-tall version.
            rects.add(makeRect(0, 0, 153, 153));
            rects.add(makeRect(153, 0, 153, 153));
            rects.add(makeRect(0, 153, 306, 153));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_24.jpg";
            item.name = "threeframe_24";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // The top-left cell's top edge ends at x 120, while its inner corner lies at (153,
            // 186), so the boundary between the two upper cells leans from (120, 0) to (153, 186).
            // The bottom cell's top runs (0, 204) → (153, 186) → (306, 204), rising 18 rows at the
            // centre.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(120, 0));
            trackPoints.add(new Point(153, 186));
            trackPoints.add(new Point(0, 204));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(120, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 204));
            trackPoints.add(new Point(153, 186));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 204));
            trackPoints.add(new Point(153, 186));
            trackPoints.add(new Point(306, 204));
            trackPoints.add(new Point(306, 306));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // Cells 0 and 1 use the four-point lists of a plain 2-over-1 grid. Cell 2's list adds
            // (0, −0.5) for the raised centre vertex, giving 4, 4 and 5 entries to match the
            // polygons.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_26.jpg";
            item.name = "threeframe_26";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // The dividers run (0, 76)–(306, 102) and (0, 220)–(306, 190). The top cell is 76 tall
            // at the left and 102 at the right, the middle 144 and 88, and the bottom 86 and 116.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(0, 76));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 76));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(306, 190));
            trackPoints.add(new Point(0, 220));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 220));
            trackPoints.add(new Point(306, 190));
            trackPoints.add(new Point(306, 306));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // As in the 408-tall threeframe_26, the slants are absent here. The lists are the
            // straight three-band values.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_33.jpg";
            item.name = "threeframe_33";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // The same chevron shape as the 408-tall threeframe_33, with the dividers at y 102 and
            // 204 dipping 18 rows to 120 and 222 at x 153.
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(153, 120));
            trackPoints.add(new Point(0, 102));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 102));
            trackPoints.add(new Point(153, 120));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(306, 204));
            trackPoints.add(new Point(153, 222));
            trackPoints.add(new Point(0, 204));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 204));
            trackPoints.add(new Point(153, 222));
            trackPoints.add(new Point(306, 204));
            trackPoints.add(new Point(306, 306));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // The lists again hold 5, 6 and 5 entries. Each centre vertex pairs with x 0, written
            // 0f or −0f.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0f, 0.5f));
            vectorPoints.add(new PointF(1f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(-0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_34.jpg";
            item.name = "threeframe_34";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // Two vertical chevrons, at x 102 and 204, bulge right by 18 to (120, 153) and (222,
            // 153). The middle hexagon lists its left chevron last, so the outline closes from
            // (120, 153) back to (102, 0).
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(102, 0));
            trackPoints.add(new Point(120, 153));
            trackPoints.add(new Point(102, 306));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(102, 0));
            trackPoints.add(new Point(204, 0));
            trackPoints.add(new Point(222, 153));
            trackPoints.add(new Point(204, 306));
            trackPoints.add(new Point(102, 306));
            trackPoints.add(new Point(120, 153));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            // The right cell starts at the top of the second chevron and ends at its midpoint
            // (222, 153), sharing three vertices with the middle cell.
            trackPoints.add(new Point(204, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 306));
            trackPoints.add(new Point(204, 306));
            trackPoints.add(new Point(222, 153));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;

            vectorPoints = new ArrayList<>();
            // Every chevron midpoint pairs with y 0.0, halfway between −1 and 1, and inner edges
            // keep ±0.5 on x. The lists hold 5, 6 and 5 entries, matching the polygons.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 0.0f));
            vectorPointsArray.add(vectorPoints);

            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 0.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_23.jpg";
            item.name = "threeframe_23";
            List<List<Point>> trackPointsArray = new ArrayList<>();
            List<Point> trackPoints;
            trackPoints = new ArrayList<>();
            // The top cell's lower edge slopes from (0, 153) to (306, 102). The vertex (153, 127),
            // where the bottom cells split, sits on that line: 153 − 51 × 153 / 306 = 127.5, held
            // as 127 in an integer Point. From there the bottom divider runs down to (190, 306).
            trackPoints.add(new Point(0, 0));
            trackPoints.add(new Point(306, 0));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(0, 153));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(0, 153));
            trackPoints.add(new Point(153, 127));
            trackPoints.add(new Point(190, 306));
            trackPoints.add(new Point(0, 306));
            trackPointsArray.add(trackPoints);
            trackPoints = new ArrayList<>();
            trackPoints.add(new Point(153, 127));
            trackPoints.add(new Point(306, 102));
            trackPoints.add(new Point(306, 306));
            trackPoints.add(new Point(190, 306));
            trackPointsArray.add(trackPoints);
            item.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            // Neither the slope nor the 190 foot appears here. These are the same 1-over-2 grid
            // values as threeframe_r5.
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);

            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_11.jpg";
            item.name = "threeframe_11";
            List<Rect> rects = new ArrayList<>();
            // Three full-width bands, 3 × 102 = 306.
            rects.add(makeRect(0, 0, 306, 102));
            rects.add(makeRect(0, 102, 306, 102));
            rects.add(makeRect(0, 204, 306, 102));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_40.jpg";
            item.name = "threeframe_40";
            List<Rect> rects = new ArrayList<>();
            // A shorter threeframe_40. The top cell spans x 30–260 and y 0–140. The bottom row
            // splits at x 140 into a 140 × 110 cell ending at y 250 and a 166 × 166 square
            // reaching 306.
            rects.add(makeRect(30, 0, 230, 140));
            rects.add(makeRect(0, 140, 140, 110));
            rects.add(makeRect(140, 140, 166, 166));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_41.jpg";
            item.name = "threeframe_41";
            List<Rect> rects = new ArrayList<>();
            // The top-right cell is 120 tall against 153 for its neighbour, leaving 33 rows above
            // the bottom band.
            rects.add(makeRect(0, 0, 153, 153));
            rects.add(makeRect(153, 0, 153, 120));
            rects.add(makeRect(0, 153, 306, 153));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_42.jpg";
            item.name = "threeframe_42";
            List<Rect> rects = new ArrayList<>();
            // The left column is 148 × 306. The right side holds a 125 × 140 cell at x 148–273
            // and, from y 176, 36 rows lower, a 153 × 130 cell reaching x 301 and y 306.
            rects.add(makeRect(0, 0, 148, 306));
            rects.add(makeRect(148, 0, 125, 140));
            rects.add(makeRect(148, 176, 153, 130));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(0.5f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_43.jpg";
            item.name = "threeframe_43";
            List<Rect> rects = new ArrayList<>();
            // The top cell spans x 30–165 and y 0–141. Below it are a 165 × 165 square from x 0
            // and, at x 165, a 141 × 130 cell ending at y 271 (165 + 141 = 306).
            rects.add(makeRect(30, 0, 135, 141));
            rects.add(makeRect(0, 141, 165, 165));
            rects.add(makeRect(165, 141, 141, 130));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_4.jpg";
            item.name = "threeframe_4";
            List<Rect> rects = new ArrayList<>();
            // Three full-height 102-wide columns, 3 × 102 = 306, with the same vector lists as
            // threeframe_r7 and threeframe_r8.
            rects.add(makeRect(0, 0, 102, 306));
            rects.add(makeRect(102, 0, 102, 306));
            rects.add(makeRect(204, 0, 102, 306));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, -1.0f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_6.jpg";
            item.name = "threeframe_6";
            List<Rect> rects = new ArrayList<>();
            // A 306 × 153 band over two 153 × 153 squares. The vector lists are those of
            // threeframe_r3 and threeframe_r5.
            rects.add(makeRect(0, 0, 306, 153));
            rects.add(makeRect(0, 153, 153, 153));
            rects.add(makeRect(153, 153, 153, 153));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_38.jpg";
            item.name = "threeframe_38";
            List<Rect> rects = new ArrayList<>();
            // The rects are not listed top to bottom. The 306 × 120 top band comes first, then the
            // lower-left 153 × 93 cell at y 213–306, then the right 153 × 186 cell at y 120–306.
            // The vector lists follow the same order. Rows 120–213 on the left fall outside every
            // rect.
            rects.add(makeRect(0, 0, 306, 120));
            rects.add(makeRect(0, 213, 153, 93));
            rects.add(makeRect(153, 120, 153, 186));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, -0.5f));
            vectorPoints.add(new PointF(-0.5f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(0.5f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(0.5f, 1.0f));
            vectorPointsArray.add(vectorPoints);
            item.setVectorPointsArray(vectorPointsArray);
            item.setDefaultGap(5);
            infos.add(item);
        }

        {
            TPhotoCollageComposeInfo item = new TPhotoCollageComposeInfo();
            item.setRoundRadius(10.0f);
            item.setResType(ASSET);
            item.icon = "photoeditortemplate/threeframe_12.jpg";
            item.name = "threeframe_12";
            List<Rect> rects = new ArrayList<>();
            // Three 102-high bands staggered to the right, covering x 0–236, 35–271 and 65–306, so
            // only the last reaches the right edge. The vector lists are the plain three-band
            // values.
            rects.add(makeRect(0, 0, 236, 102));
            rects.add(makeRect(35, 102, 236, 102));
            rects.add(makeRect(65, 204, 241, 102));
            item.setPhotoFrameArray(rects);
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            List<PointF> vectorPoints;
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, -1.0f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 0.5f));
            vectorPoints.add(new PointF(1.0f, 0.5f));
            vectorPointsArray.add(vectorPoints);
            vectorPoints = new ArrayList<>();
            vectorPoints.add(new PointF(1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, -0.5f));
            vectorPoints.add(new PointF(-1.0f, 1.0f));
            vectorPoints.add(new PointF(1.0f, 1.0f));
            vectorPointsArray.add(vectorPoints);

            item.setVectorPointsArray(vectorPointsArray);

            item.setDefaultGap(5);
            infos.add(item);
        }
        // As with the rect list, this list is newly built and referenced by no one else.
        return infos;
    }

    // Builds a rect from its left/top corner and its width/height.
    public static Rect makeRect(int x, int y, int w, int h) {
        // Android's Rect takes left, top, right and bottom, so the width and height become
        // offsets: makeRect(0, 172, 306, 236) gives Rect(0, 172, 306, 408). Nothing is validated,
        // so a zero or negative w or h yields a Rect whose isEmpty() is true rather than an error.
        return new Rect(x, y, x + w, y + h);
    }
}

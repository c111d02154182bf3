/*
 * Builds the fixed catalogue of seven-photo collage layouts as TPhotoCollageComposeInfo objects.
 * getPrimaryTemplates returns thirteen layouts whose rectangles tile a 306 by 408 grid and carry
 * an aspect ratio of 1.333, which is 408 divided by 306. getSecondaryTemplates returns fifteen
 * layouts that tile a 306 by 306 grid and set no aspect ratio. Each layout pairs an icon path and
 * name with seven rectangles built through rectFromSize and a matching list of seven four-point
 * vector lists, index for index. Both methods create fresh objects on every call, so nothing is
 * shared between calls or callers.
 */
package app.collage.frames;

import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.EResType;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 7图片模板
 */
public class SevenFrameTemplates {

    /**
     * 获取7图片的模板（宽高比 1.333）
     */
    public static List<TPhotoCollageComposeInfo> getPrimaryTemplates() {
        // Templates are appended one by one in display order and the list is returned unchanged. A
        // template's position here is therefore its index for any caller that picks by position,
        // and reordering the blocks below changes those indices.
        List<TPhotoCollageComposeInfo> list = new ArrayList<>();

        // Each block follows the same steps. It creates the info object and sets radius, aspect
        // ratio, resource type, icon and name. It then builds and attaches the seven frame
        // rectangles, then the seven vector lists, sets the gap and appends the template. The
        // rectangle list and the vector list stay the same length and in the same frame order,
        // because vector list i is written for rectangle i.
        TPhotoCollageComposeInfo template1 = new TPhotoCollageComposeInfo();
        // Every template in both methods uses this 10.0F corner radius and a default gap of 5.
        // Only the geometry, icon and name differ from block to block.
        template1.setRoundRadius(10.0F);
        // 1.333 matches 408 / 306, the height-to-width ratio of the grid that the rectangles below
        // fill. Keep the two in step if a primary layout's grid size changes.
        template1.setAspectRatio(1.333F);
        // All templates in this file use ASSET with a relative icon path. The first eight primary
        // templates take their icons from photoeditortemplaterect/, and all the others from
        // photoeditortemplate/.
        template1.setResType(EResType.ASSET);
        template1.icon = "photoeditortemplaterect/sevenframe_r8.jpg";
        // The name repeats the icon's file name without folder or extension. This holds for all 28
        // templates here, so a new entry should keep the two in step.
        template1.name = "sevenframe_r8";

        // Grid units, 306 wide by 408 tall. Frame 0 is a 220 by 240 block at the top left. Frames
        // 1 to 3 stack down the remaining 86-unit strip on the right, 80 each, so 3 × 80 = 240
        // ends level with the block's bottom. Frames 4 to 6 form a bottom row of three 102-wide
        // cells from y 240 to 240 + 168 = 408.
        List<Rect> rectList1 = new ArrayList<>();
        // rectFromSize takes origin and size, so this becomes Rect(0, 0, 220, 240). The next call
        // gives Rect(220, 0, 306, 80), whose left edge equals this one's right edge, leaving
        // neither gap nor overlap in the base geometry.
        rectList1.add(rectFromSize(0, 0, 220, 240));
        rectList1.add(rectFromSize(220, 0, 86, 80));
        rectList1.add(rectFromSize(220, 80, 86, 80));
        rectList1.add(rectFromSize(220, 160, 86, 80));
        rectList1.add(rectFromSize(0, 240, 102, 168));
        rectList1.add(rectFromSize(102, 240, 102, 168));
        rectList1.add(rectFromSize(204, 240, 102, 168));
        // The list holds seven rectangles, in the same order the vector lists below follow.
        template1.setPhotoFrameArray(rectList1);

        // One four-point list per frame, in frame order. Point 0 pairs the left-edge value with
        // the top-edge value, point 1 pairs right with top, point 2 right with bottom, and point 3
        // left with bottom. A left or bottom value is positive and a right or top value negative.
        // Its size is 1.0 when that edge of the rectangle lies on the grid border and 0.5 when the
        // edge meets another frame.
        List<List<PointF>> vectorPointsList1 = new ArrayList<>();
        // Frame 0, Rect(0, 0, 220, 240): the left edge at x 0 and the top at y 0 are on the
        // border, giving 1.0 and -1.0. The right edge at 220 and the bottom at 240 meet frames 1
        // to 4, giving -0.5 and 0.5. Hence (1,-1), (-0.5,-1), (-0.5,0.5), (1,0.5).
        List<PointF> points1_1 = new ArrayList<>();
        points1_1.add(new PointF(1.0F, -1.0F));
        points1_1.add(new PointF(-0.5F, -1.0F));
        points1_1.add(new PointF(-0.5F, 0.5F));
        points1_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList1.add(points1_1);

        // Frame 1, Rect(220, 0, 306, 80): the right edge reaches 306 and the top is at 0, so the
        // right value is -1.0 and the top value -1.0. The shared left edge at 220 and bottom at 80
        // take 0.5 magnitudes.
        List<PointF> points1_2 = new ArrayList<>();
        points1_2.add(new PointF(0.5F, -1.0F));
        points1_2.add(new PointF(-1.0F, -1.0F));
        points1_2.add(new PointF(-1.0F, 0.5F));
        points1_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList1.add(points1_2);

        // Frames 2 and 3 get identical lists because both are middle cells of the right strip.
        // Only their right edge at 306 is on the border, so -1.0 appears only in the right values.
        List<PointF> points1_3 = new ArrayList<>();
        points1_3.add(new PointF(0.5F, -0.5F));
        points1_3.add(new PointF(-1.0F, -0.5F));
        points1_3.add(new PointF(-1.0F, 0.5F));
        points1_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList1.add(points1_3);

        List<PointF> points1_4 = new ArrayList<>();
        points1_4.add(new PointF(0.5F, -0.5F));
        points1_4.add(new PointF(-1.0F, -0.5F));
        points1_4.add(new PointF(-1.0F, 0.5F));
        points1_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList1.add(points1_4);

        // Frame 4, Rect(0, 240, 102, 408), sits in the bottom-left corner, so the left value is
        // 1.0 and the bottom value 1.0. The top at 240 and the right at 102 are shared edges with
        // magnitude 0.5.
        List<PointF> points1_5 = new ArrayList<>();
        points1_5.add(new PointF(1.0F, -0.5F));
        points1_5.add(new PointF(-0.5F, -0.5F));
        points1_5.add(new PointF(-0.5F, 1.0F));
        points1_5.add(new PointF(1.0F, 1.0F));
        vectorPointsList1.add(points1_5);

        // Frame 5, the middle bottom cell, touches the border only at y 408, so 1.0 appears only
        // as its bottom value.
        List<PointF> points1_6 = new ArrayList<>();
        points1_6.add(new PointF(0.5F, -0.5F));
        points1_6.add(new PointF(-0.5F, -0.5F));
        points1_6.add(new PointF(-0.5F, 1.0F));
        points1_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList1.add(points1_6);

        // Frame 6 is the bottom-right corner cell: right value -1.0 and bottom value 1.0, with 0.5
        // magnitudes at its shared left and top edges.
        List<PointF> points1_7 = new ArrayList<>();
        points1_7.add(new PointF(0.5F, -0.5F));
        points1_7.add(new PointF(-1.0F, -0.5F));
        points1_7.add(new PointF(-1.0F, 1.0F));
        points1_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList1.add(points1_7);

        template1.setVectorPointsArray(vectorPointsList1);
        template1.setDefaultGap(5);
        // Appended as index 0 of the primary list.
        list.add(template1);

        // Index 1, icon r9.
        TPhotoCollageComposeInfo template2 = new TPhotoCollageComposeInfo();
        template2.setRoundRadius(10.0F);
        template2.setAspectRatio(1.333F);
        template2.setResType(EResType.ASSET);
        template2.icon = "photoeditortemplaterect/sevenframe_r9.jpg";
        template2.name = "sevenframe_r9";

        // A left column of four 102-unit squares at y 0, 102, 204 and 306, stacking to 4 × 102 =
        // 408. A 204 by 306 block fills x 102 to 306 at the top, and two 102-unit squares sit
        // under it, from x 102 to 204 and from 204 to 306.
        List<Rect> rectList2 = new ArrayList<>();
        rectList2.add(rectFromSize(0, 0, 102, 102));
        rectList2.add(rectFromSize(0, 102, 102, 102));
        rectList2.add(rectFromSize(0, 204, 102, 102));
        rectList2.add(rectFromSize(0, 306, 102, 102));
        // Rect(102, 0, 306, 306): its right and top edges are on the border, its left edge meets
        // the left column and its bottom meets the two small squares. That is why its vector list
        // below is (0.5,-1), (-1,-1), (-1,0.5), (0.5,0.5).
        rectList2.add(rectFromSize(102, 0, 204, 306));
        rectList2.add(rectFromSize(102, 306, 102, 102));
        rectList2.add(rectFromSize(204, 306, 102, 102));
        template2.setPhotoFrameArray(rectList2);

        List<List<PointF>> vectorPointsList2 = new ArrayList<>();
        // Frames 0 to 3 form the left column, so each starts with 1.0 on its left side. Only frame
        // 0 has a top value of -1.0 and only frame 3 a bottom value of 1.0; the horizontal edges
        // between them carry 0.5 magnitudes.
        List<PointF> points2_1 = new ArrayList<>();
        points2_1.add(new PointF(1.0F, -1.0F));
        points2_1.add(new PointF(-0.5F, -1.0F));
        points2_1.add(new PointF(-0.5F, 0.5F));
        points2_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList2.add(points2_1);

        List<PointF> points2_2 = new ArrayList<>();
        points2_2.add(new PointF(1.0F, -0.5F));
        points2_2.add(new PointF(-0.5F, -0.5F));
        points2_2.add(new PointF(-0.5F, 0.5F));
        points2_2.add(new PointF(1.0F, 0.5F));
        vectorPointsList2.add(points2_2);

        List<PointF> points2_3 = new ArrayList<>();
        points2_3.add(new PointF(1.0F, -0.5F));
        points2_3.add(new PointF(-0.5F, -0.5F));
        points2_3.add(new PointF(-0.5F, 0.5F));
        points2_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList2.add(points2_3);

        List<PointF> points2_4 = new ArrayList<>();
        points2_4.add(new PointF(1.0F, -0.5F));
        points2_4.add(new PointF(-0.5F, -0.5F));
        points2_4.add(new PointF(-0.5F, 1.0F));
        points2_4.add(new PointF(1.0F, 1.0F));
        vectorPointsList2.add(points2_4);

        List<PointF> points2_5 = new ArrayList<>();
        points2_5.add(new PointF(0.5F, -1.0F));
        points2_5.add(new PointF(-1.0F, -1.0F));
        points2_5.add(new PointF(-1.0F, 0.5F));
        points2_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList2.add(points2_5);

        // Frame 5, Rect(102, 306, 204, 408), has frames on its left, top and right and meets the
        // grid only at the bottom. Both its x values are ±0.5 and only its bottom value is 1.0.
        List<PointF> points2_6 = new ArrayList<>();
        points2_6.add(new PointF(0.5F, -0.5F));
        points2_6.add(new PointF(-0.5F, -0.5F));
        points2_6.add(new PointF(-0.5F, 1.0F));
        points2_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList2.add(points2_6);

        List<PointF> points2_7 = new ArrayList<>();
        points2_7.add(new PointF(0.5F, -0.5F));
        points2_7.add(new PointF(-1.0F, -0.5F));
        points2_7.add(new PointF(-1.0F, 1.0F));
        points2_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList2.add(points2_7);

        template2.setVectorPointsArray(vectorPointsList2);
        template2.setDefaultGap(5);
        // Appended as index 1.
        list.add(template2);

        // Index 2, icon r1, a two-row layout.
        TPhotoCollageComposeInfo template3 = new TPhotoCollageComposeInfo();
        template3.setRoundRadius(10.0F);
        template3.setAspectRatio(1.333F);
        template3.setResType(EResType.ASSET);
        template3.icon = "photoeditortemplaterect/sevenframe_r1.jpg";
        template3.name = "sevenframe_r1";

        // Top row: three 102-wide frames, 230 tall. Bottom row: four frames 178 tall with widths
        // 76, 77, 77 and 76, which add to 306. The bottom split points 76, 153 and 230 do not line
        // up with the top row's 102 and 204, so the two rows share only the horizontal edge at y
        // 230.
        List<Rect> rectList3 = new ArrayList<>();
        rectList3.add(rectFromSize(0, 0, 102, 230));
        rectList3.add(rectFromSize(102, 0, 102, 230));
        rectList3.add(rectFromSize(204, 0, 102, 230));
        // Rect(0, 230, 76, 408). Because 306 / 4 = 76.5 is not an integer, the four widths
        // alternate between 76 and 77 and still total 306.
        rectList3.add(rectFromSize(0, 230, 76, 178));
        rectList3.add(rectFromSize(76, 230, 77, 178));
        rectList3.add(rectFromSize(153, 230, 77, 178));
        rectList3.add(rectFromSize(230, 230, 76, 178));
        template3.setPhotoFrameArray(rectList3);

        List<List<PointF>> vectorPointsList3 = new ArrayList<>();
        List<PointF> points3_1 = new ArrayList<>();
        points3_1.add(new PointF(1.0F, -1.0F));
        points3_1.add(new PointF(-0.5F, -1.0F));
        points3_1.add(new PointF(-0.5F, 0.5F));
        points3_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList3.add(points3_1);

        List<PointF> points3_2 = new ArrayList<>();
        // Frame 1, the middle of the top row, meets the grid only at the top, so -1.0 appears only
        // in its top values.
        points3_2.add(new PointF(0.5F, -1.0F));
        points3_2.add(new PointF(-0.5F, -1.0F));
        points3_2.add(new PointF(-0.5F, 0.5F));
        points3_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_2);

        List<PointF> points3_3 = new ArrayList<>();
        points3_3.add(new PointF(0.5F, -1.0F));
        points3_3.add(new PointF(-1.0F, -1.0F));
        points3_3.add(new PointF(-1.0F, 0.5F));
        points3_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_3);

        // Frame 3 opens the bottom row at the left border, so it has 1.0 on the left and 1.0 at
        // the bottom. Its shared top edge at y 230 carries -0.5.
        List<PointF> points3_4 = new ArrayList<>();
        points3_4.add(new PointF(1.0F, -0.5F));
        points3_4.add(new PointF(-0.5F, -0.5F));
        points3_4.add(new PointF(-0.5F, 1.0F));
        points3_4.add(new PointF(1.0F, 1.0F));
        vectorPointsList3.add(points3_4);

        List<PointF> points3_5 = new ArrayList<>();
        points3_5.add(new PointF(0.5F, -0.5F));
        points3_5.add(new PointF(-0.5F, -0.5F));
        points3_5.add(new PointF(-0.5F, 1.0F));
        points3_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList3.add(points3_5);

        List<PointF> points3_6 = new ArrayList<>();
        points3_6.add(new PointF(0.5F, -0.5F));
        points3_6.add(new PointF(-0.5F, -0.5F));
        points3_6.add(new PointF(-0.5F, 1.0F));
        points3_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList3.add(points3_6);

        List<PointF> points3_7 = new ArrayList<>();
        points3_7.add(new PointF(0.5F, -0.5F));
        points3_7.add(new PointF(-1.0F, -0.5F));
        points3_7.add(new PointF(-1.0F, 1.0F));
        points3_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList3.add(points3_7);

        template3.setVectorPointsArray(vectorPointsList3);
        template3.setDefaultGap(5);
        // Appended as index 2.
        list.add(template3);

        // Index 3, icon r3.
        TPhotoCollageComposeInfo template4 = new TPhotoCollageComposeInfo();
        template4.setRoundRadius(10.0F);
        template4.setAspectRatio(1.333F);
        template4.setResType(EResType.ASSET);
        template4.icon = "photoeditortemplaterect/sevenframe_r3.jpg";
        template4.name = "sevenframe_r3";

        // Left half: two 153 by 204 frames stacked. Right half: five 153-wide frames with heights
        // 81, 82, 81, 81 and 83, placed at y 0, 81, 163, 244 and 325. Each y is the previous y
        // plus the previous height, and 325 + 83 = 408 closes the column.
        List<Rect> rectList4 = new ArrayList<>();
        rectList4.add(rectFromSize(0, 0, 153, 204));
        rectList4.add(rectFromSize(0, 204, 153, 204));
        rectList4.add(rectFromSize(153, 0, 153, 81));
        // 81 + 82 = 163, the top of the next frame. If any height in this column changes, every
        // later y must shift by the same amount, or frames will overlap or leave a gap.
        rectList4.add(rectFromSize(153, 81, 153, 82));
        rectList4.add(rectFromSize(153, 163, 153, 81));
        rectList4.add(rectFromSize(153, 244, 153, 81));
        rectList4.add(rectFromSize(153, 325, 153, 83));
        template4.setPhotoFrameArray(rectList4);

        List<List<PointF>> vectorPointsList4 = new ArrayList<>();
        List<PointF> points4_1 = new ArrayList<>();
        points4_1.add(new PointF(1.0F, -1.0F));
        points4_1.add(new PointF(-0.5F, -1.0F));
        points4_1.add(new PointF(-0.5F, 0.5F));
        points4_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList4.add(points4_1);

        // Frame 1 is the lower left half. Its left and bottom edges are on the border (1.0 and
        // 1.0), while its right edge at 153 and top at 204 are shared (-0.5 and -0.5).
        List<PointF> points4_2 = new ArrayList<>();
        points4_2.add(new PointF(1.0F, -0.5F));
        points4_2.add(new PointF(-0.5F, -0.5F));
        points4_2.add(new PointF(-0.5F, 1.0F));
        points4_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList4.add(points4_2);

        List<PointF> points4_3 = new ArrayList<>();
        points4_3.add(new PointF(0.5F, -1.0F));
        points4_3.add(new PointF(-1.0F, -1.0F));
        points4_3.add(new PointF(-1.0F, 0.5F));
        points4_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_3);

        // Frames 3, 4 and 5 are interior cells of the right column and have identical lists,
        // because only their right edge at 306 is on the border.
        List<PointF> points4_4 = new ArrayList<>();
        points4_4.add(new PointF(0.5F, -0.5F));
        points4_4.add(new PointF(-1.0F, -0.5F));
        points4_4.add(new PointF(-1.0F, 0.5F));
        points4_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_4);

        List<PointF> points4_5 = new ArrayList<>();
        points4_5.add(new PointF(0.5F, -0.5F));
        points4_5.add(new PointF(-1.0F, -0.5F));
        points4_5.add(new PointF(-1.0F, 0.5F));
        points4_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_5);

        List<PointF> points4_6 = new ArrayList<>();
        points4_6.add(new PointF(0.5F, -0.5F));
        points4_6.add(new PointF(-1.0F, -0.5F));
        points4_6.add(new PointF(-1.0F, 0.5F));
        points4_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_6);

        List<PointF> points4_7 = new ArrayList<>();
        points4_7.add(new PointF(0.5F, -0.5F));
        points4_7.add(new PointF(-1.0F, -0.5F));
        points4_7.add(new PointF(-1.0F, 1.0F));
        points4_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList4.add(points4_7);

        template4.setVectorPointsArray(vectorPointsList4);
        template4.setDefaultGap(5);
        // Appended as index 3.
        list.add(template4);

        // Index 4, icon r4.
        TPhotoCollageComposeInfo template5 = new TPhotoCollageComposeInfo();
        template5.setRoundRadius(10.0F);
        template5.setAspectRatio(1.333F);
        template5.setResType(EResType.ASSET);
        template5.icon = "photoeditortemplaterect/sevenframe_r4.jpg";
        template5.name = "sevenframe_r4";

        // Two columns 153 wide with different row counts: three 136-tall frames on the left (3 ×
        // 136 = 408) and four 102-tall frames on the right (4 × 102 = 408). The left split lines
        // at 136 and 272 never meet the right ones at 102, 204 and 306.
        List<Rect> rectList5 = new ArrayList<>();
        rectList5.add(rectFromSize(0, 0, 153, 136));
        rectList5.add(rectFromSize(0, 136, 153, 136));
        rectList5.add(rectFromSize(0, 272, 153, 136));
        rectList5.add(rectFromSize(153, 0, 153, 102));
        rectList5.add(rectFromSize(153, 102, 153, 102));
        rectList5.add(rectFromSize(153, 204, 153, 102));
        rectList5.add(rectFromSize(153, 306, 153, 102));
        template5.setPhotoFrameArray(rectList5);

        List<List<PointF>> vectorPointsList5 = new ArrayList<>();
        List<PointF> points5_1 = new ArrayList<>();
        points5_1.add(new PointF(1.0F, -1.0F));
        points5_1.add(new PointF(-0.5F, -1.0F));
        points5_1.add(new PointF(-0.5F, 0.5F));
        points5_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList5.add(points5_1);

        List<PointF> points5_2 = new ArrayList<>();
        // Frame 1, Rect(0, 136, 153, 272), touches only the left border, so its list keeps 1.0 on
        // the left and uses 0.5 magnitudes at the top, bottom and right.
        points5_2.add(new PointF(1.0F, -0.5F));
        points5_2.add(new PointF(-0.5F, -0.5F));
        points5_2.add(new PointF(-0.5F, 0.5F));
        points5_2.add(new PointF(1.0F, 0.5F));
        vectorPointsList5.add(points5_2);

        List<PointF> points5_3 = new ArrayList<>();
        points5_3.add(new PointF(1.0F, -0.5F));
        points5_3.add(new PointF(-0.5F, -0.5F));
        points5_3.add(new PointF(-0.5F, 1.0F));
        points5_3.add(new PointF(1.0F, 1.0F));
        vectorPointsList5.add(points5_3);

        List<PointF> points5_4 = new ArrayList<>();
        // Frame 3 starts the right column in the top-right corner, with -1.0 at the right and -1.0
        // at the top.
        points5_4.add(new PointF(0.5F, -1.0F));
        points5_4.add(new PointF(-1.0F, -1.0F));
        points5_4.add(new PointF(-1.0F, 0.5F));
        points5_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_4);

        List<PointF> points5_5 = new ArrayList<>();
        points5_5.add(new PointF(0.5F, -0.5F));
        points5_5.add(new PointF(-1.0F, -0.5F));
        points5_5.add(new PointF(-1.0F, 0.5F));
        points5_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_5);

        List<PointF> points5_6 = new ArrayList<>();
        points5_6.add(new PointF(0.5F, -0.5F));
        points5_6.add(new PointF(-1.0F, -0.5F));
        points5_6.add(new PointF(-1.0F, 0.5F));
        points5_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_6);

        List<PointF> points5_7 = new ArrayList<>();
        points5_7.add(new PointF(0.5F, -0.5F));
        points5_7.add(new PointF(-1.0F, -0.5F));
        points5_7.add(new PointF(-1.0F, 1.0F));
        points5_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList5.add(points5_7);

        template5.setVectorPointsArray(vectorPointsList5);
        template5.setDefaultGap(5);
        // Appended as index 4.
        list.add(template5);

        // Index 5, icon r5.
        TPhotoCollageComposeInfo template6 = new TPhotoCollageComposeInfo();
        template6.setRoundRadius(10.0F);
        template6.setAspectRatio(1.333F);
        template6.setResType(EResType.ASSET);
        template6.icon = "photoeditortemplaterect/sevenframe_r5.jpg";
        template6.name = "sevenframe_r5";

        // Left: two 153 by 204 frames. The right column, from the top, holds two frames 77 and 76
        // wide in y 0 to 136, one full 153-wide frame in y 136 to 272, and two more frames 77 and
        // 76 wide in y 272 to 408. 153 + 77 = 230 is the split line in both small pairs.
        List<Rect> rectList6 = new ArrayList<>();
        rectList6.add(rectFromSize(0, 0, 153, 204));
        rectList6.add(rectFromSize(0, 204, 153, 204));
        rectList6.add(rectFromSize(153, 0, 77, 136));
        rectList6.add(rectFromSize(230, 0, 76, 136));
        // Rect(153, 136, 306, 272) is the only right-column frame spanning the full 153 width. Its
        // right edge is on the border and its other three edges are shared.
        rectList6.add(rectFromSize(153, 136, 153, 136));
        rectList6.add(rectFromSize(153, 272, 77, 136));
        rectList6.add(rectFromSize(230, 272, 76, 136));
        template6.setPhotoFrameArray(rectList6);

        List<List<PointF>> vectorPointsList6 = new ArrayList<>();
        List<PointF> points6_1 = new ArrayList<>();
        points6_1.add(new PointF(1.0F, -1.0F));
        points6_1.add(new PointF(-0.5F, -1.0F));
        points6_1.add(new PointF(-0.5F, 0.5F));
        points6_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList6.add(points6_1);

        List<PointF> points6_2 = new ArrayList<>();
        points6_2.add(new PointF(1.0F, -0.5F));
        points6_2.add(new PointF(-0.5F, -0.5F));
        points6_2.add(new PointF(-0.5F, 1.0F));
        points6_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList6.add(points6_2);

        List<PointF> points6_3 = new ArrayList<>();
        // Frame 2, Rect(153, 0, 230, 136), touches only the top border, so its top value is -1.0
        // and both x values are ±0.5.
        points6_3.add(new PointF(0.5F, -1.0F));
        points6_3.add(new PointF(-0.5F, -1.0F));
        points6_3.add(new PointF(-0.5F, 0.5F));
        points6_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_3);

        List<PointF> points6_4 = new ArrayList<>();
        points6_4.add(new PointF(0.5F, -1.0F));
        points6_4.add(new PointF(-1.0F, -1.0F));
        points6_4.add(new PointF(-1.0F, 0.5F));
        points6_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_4);

        List<PointF> points6_5 = new ArrayList<>();
        points6_5.add(new PointF(0.5F, -0.5F));
        points6_5.add(new PointF(-1.0F, -0.5F));
        points6_5.add(new PointF(-1.0F, 0.5F));
        points6_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_5);

        List<PointF> points6_6 = new ArrayList<>();
        // Frame 5 touches only the bottom border. Its list mirrors frame 2, with a bottom value of
        // 1.0 in place of a top value of -1.0.
        points6_6.add(new PointF(0.5F, -0.5F));
        points6_6.add(new PointF(-0.5F, -0.5F));
        points6_6.add(new PointF(-0.5F, 1.0F));
        points6_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList6.add(points6_6);

        List<PointF> points6_7 = new ArrayList<>();
        points6_7.add(new PointF(0.5F, -0.5F));
        points6_7.add(new PointF(-1.0F, -0.5F));
        points6_7.add(new PointF(-1.0F, 1.0F));
        points6_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList6.add(points6_7);

        template6.setVectorPointsArray(vectorPointsList6);
        template6.setDefaultGap(5);
        // Appended as index 5.
        list.add(template6);

        // Index 6, icon r6.
        TPhotoCollageComposeInfo template7 = new TPhotoCollageComposeInfo();
        template7.setRoundRadius(10.0F);
        template7.setAspectRatio(1.333F);
        template7.setResType(EResType.ASSET);
        template7.icon = "photoeditortemplaterect/sevenframe_r6.jpg";
        template7.name = "sevenframe_r6";

        // Three rows of 136 (3 × 136 = 408): two 153-wide frames on top, three 102-wide frames in
        // the middle and two 153-wide frames at the bottom. The middle row's edges at 102 and 204
        // do not meet the 153 split of the outer rows.
        List<Rect> rectList7 = new ArrayList<>();
        rectList7.add(rectFromSize(0, 0, 153, 136));
        rectList7.add(rectFromSize(153, 0, 153, 136));
        rectList7.add(rectFromSize(0, 136, 102, 136));
        rectList7.add(rectFromSize(102, 136, 102, 136));
        rectList7.add(rectFromSize(204, 136, 102, 136));
        rectList7.add(rectFromSize(0, 272, 153, 136));
        rectList7.add(rectFromSize(153, 272, 153, 136));
        template7.setPhotoFrameArray(rectList7);

        List<List<PointF>> vectorPointsList7 = new ArrayList<>();
        List<PointF> points7_1 = new ArrayList<>();
        points7_1.add(new PointF(1.0F, -1.0F));
        points7_1.add(new PointF(-0.5F, -1.0F));
        points7_1.add(new PointF(-0.5F, 0.5F));
        points7_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList7.add(points7_1);

        List<PointF> points7_2 = new ArrayList<>();
        points7_2.add(new PointF(0.5F, -1.0F));
        points7_2.add(new PointF(-1.0F, -1.0F));
        points7_2.add(new PointF(-1.0F, 0.5F));
        points7_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_2);

        List<PointF> points7_3 = new ArrayList<>();
        points7_3.add(new PointF(1.0F, -0.5F));
        points7_3.add(new PointF(-0.5F, -0.5F));
        points7_3.add(new PointF(-0.5F, 0.5F));
        points7_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList7.add(points7_3);

        List<PointF> points7_4 = new ArrayList<>();
        // Frame 3, Rect(102, 136, 204, 272), is the centre cell. No edge lies on the border, so
        // all four values are ±0.5; it is the only fully enclosed frame in this layout.
        points7_4.add(new PointF(0.5F, -0.5F));
        points7_4.add(new PointF(-0.5F, -0.5F));
        points7_4.add(new PointF(-0.5F, 0.5F));
        points7_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_4);

        List<PointF> points7_5 = new ArrayList<>();
        points7_5.add(new PointF(0.5F, -0.5F));
        points7_5.add(new PointF(-1.0F, -0.5F));
        points7_5.add(new PointF(-1.0F, 0.5F));
        points7_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_5);

        List<PointF> points7_6 = new ArrayList<>();
        // Frame 5 is the bottom-left corner, with 1.0 on the left and 1.0 at the bottom.
        points7_6.add(new PointF(1.0F, -0.5F));
        points7_6.add(new PointF(-0.5F, -0.5F));
        points7_6.add(new PointF(-0.5F, 1.0F));
        points7_6.add(new PointF(1.0F, 1.0F));
        vectorPointsList7.add(points7_6);

        List<PointF> points7_7 = new ArrayList<>();
        points7_7.add(new PointF(0.5F, -0.5F));
        points7_7.add(new PointF(-1.0F, -0.5F));
        points7_7.add(new PointF(-1.0F, 1.0F));
        points7_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList7.add(points7_7);

        template7.setVectorPointsArray(vectorPointsList7);
        template7.setDefaultGap(5);
        // Appended as index 6.
        list.add(template7);

        // Index 7, icon r7.
        TPhotoCollageComposeInfo template8 = new TPhotoCollageComposeInfo();
        template8.setRoundRadius(10.0F);
        template8.setAspectRatio(1.333F);
        template8.setResType(EResType.ASSET);
        template8.icon = "photoeditortemplaterect/sevenframe_r7.jpg";
        template8.name = "sevenframe_r7";

        // Three rows 136 tall: two rows of two 153-wide frames, then a bottom row of three
        // 102-wide frames. Frames are listed row by row, left to right.
        List<Rect> rectList8 = new ArrayList<>();
        rectList8.add(rectFromSize(0, 0, 153, 136));
        rectList8.add(rectFromSize(153, 0, 153, 136));
        rectList8.add(rectFromSize(0, 136, 153, 136));
        rectList8.add(rectFromSize(153, 136, 153, 136));
        rectList8.add(rectFromSize(0, 272, 102, 136));
        rectList8.add(rectFromSize(102, 272, 102, 136));
        rectList8.add(rectFromSize(204, 272, 102, 136));
        template8.setPhotoFrameArray(rectList8);

        List<List<PointF>> vectorPointsList8 = new ArrayList<>();
        List<PointF> points8_1 = new ArrayList<>();
        points8_1.add(new PointF(1.0F, -1.0F));
        points8_1.add(new PointF(-0.5F, -1.0F));
        points8_1.add(new PointF(-0.5F, 0.5F));
        points8_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList8.add(points8_1);

        List<PointF> points8_2 = new ArrayList<>();
        points8_2.add(new PointF(0.5F, -1.0F));
        points8_2.add(new PointF(-1.0F, -1.0F));
        points8_2.add(new PointF(-1.0F, 0.5F));
        points8_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_2);

        // Frame 2 opens the middle row at the left border; both its top and bottom edges are
        // shared.
        List<PointF> points8_3 = new ArrayList<>();
        points8_3.add(new PointF(1.0F, -0.5F));
        points8_3.add(new PointF(-0.5F, -0.5F));
        points8_3.add(new PointF(-0.5F, 0.5F));
        points8_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList8.add(points8_3);

        List<PointF> points8_4 = new ArrayList<>();
        points8_4.add(new PointF(0.5F, -0.5F));
        points8_4.add(new PointF(-1.0F, -0.5F));
        points8_4.add(new PointF(-1.0F, 0.5F));
        points8_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_4);

        List<PointF> points8_5 = new ArrayList<>();
        points8_5.add(new PointF(1.0F, -0.5F));
        points8_5.add(new PointF(-0.5F, -0.5F));
        points8_5.add(new PointF(-0.5F, 1.0F));
        points8_5.add(new PointF(1.0F, 1.0F));
        vectorPointsList8.add(points8_5);

        // Frame 5, the middle of the bottom row, touches the border only at y 408.
        List<PointF> points8_6 = new ArrayList<>();
        points8_6.add(new PointF(0.5F, -0.5F));
        points8_6.add(new PointF(-0.5F, -0.5F));
        points8_6.add(new PointF(-0.5F, 1.0F));
        points8_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList8.add(points8_6);

        List<PointF> points8_7 = new ArrayList<>();
        points8_7.add(new PointF(0.5F, -0.5F));
        points8_7.add(new PointF(-1.0F, -0.5F));
        points8_7.add(new PointF(-1.0F, 1.0F));
        points8_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList8.add(points8_7);

        template8.setVectorPointsArray(vectorPointsList8);
        template8.setDefaultGap(5);
        // Appended as index 7.
        list.add(template8);

        // Index 8. From here on, the primary icons come from photoeditortemplate/ instead of
        // photoeditortemplaterect/.
        TPhotoCollageComposeInfo template9 = new TPhotoCollageComposeInfo();
        template9.setRoundRadius(10.0F);
        template9.setAspectRatio(1.333F);
        template9.setResType(EResType.ASSET);
        // sevenframe_2 is also the name of a template in getSecondaryTemplates with different
        // geometry, so a name alone does not identify one layout across both lists. The same
        // applies to sevenframe_1 and sevenframe_22.
        template9.icon = "photoeditortemplate/sevenframe_2.jpg";
        template9.name = "sevenframe_2";

        // A 153 by 408 frame fills the whole left half. The right half has a top row of two
        // 204-tall frames (77 and 76 wide), then two rows of two 102-tall frames at y 204 and y
        // 306. All three right-hand rows split at x 230.
        List<Rect> rectList9 = new ArrayList<>();
        rectList9.add(rectFromSize(0, 0, 153, 408));
        rectList9.add(rectFromSize(153, 0, 77, 204));
        rectList9.add(rectFromSize(230, 0, 76, 204));
        rectList9.add(rectFromSize(153, 204, 77, 102));
        rectList9.add(rectFromSize(230, 204, 76, 102));
        rectList9.add(rectFromSize(153, 306, 77, 102));
        rectList9.add(rectFromSize(230, 306, 76, 102));
        template9.setPhotoFrameArray(rectList9);

        List<List<PointF>> vectorPointsList9 = new ArrayList<>();
        List<PointF> points9_1 = new ArrayList<>();
        // Frame 0 touches the left, top and bottom borders, so three values have magnitude 1.0 and
        // only the right edge at 153 uses 0.5. Its points are (1,-1), (-0.5,-1), (-0.5,1), (1,1).
        points9_1.add(new PointF(1.0F, -1.0F));
        points9_1.add(new PointF(-0.5F, -1.0F));
        points9_1.add(new PointF(-0.5F, 1.0F));
        points9_1.add(new PointF(1.0F, 1.0F));
        vectorPointsList9.add(points9_1);

        List<PointF> points9_2 = new ArrayList<>();
        points9_2.add(new PointF(0.5F, -1.0F));
        points9_2.add(new PointF(-0.5F, -1.0F));
        points9_2.add(new PointF(-0.5F, 0.5F));
        points9_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_2);

        List<PointF> points9_3 = new ArrayList<>();
        points9_3.add(new PointF(0.5F, -1.0F));
        points9_3.add(new PointF(-1.0F, -1.0F));
        points9_3.add(new PointF(-1.0F, 0.5F));
        points9_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_3);

        List<PointF> points9_4 = new ArrayList<>();
        // Frame 3, Rect(153, 204, 230, 306), has other frames on every side, so all its values are
        // ±0.5.
        points9_4.add(new PointF(0.5F, -0.5F));
        points9_4.add(new PointF(-0.5F, -0.5F));
        points9_4.add(new PointF(-0.5F, 0.5F));
        points9_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_4);

        List<PointF> points9_5 = new ArrayList<>();
        points9_5.add(new PointF(0.5F, -0.5F));
        points9_5.add(new PointF(-1.0F, -0.5F));
        points9_5.add(new PointF(-1.0F, 0.5F));
        points9_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_5);

        List<PointF> points9_6 = new ArrayList<>();
        points9_6.add(new PointF(0.5F, -0.5F));
        points9_6.add(new PointF(-0.5F, -0.5F));
        points9_6.add(new PointF(-0.5F, 1.0F));
        points9_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList9.add(points9_6);

        List<PointF> points9_7 = new ArrayList<>();
        points9_7.add(new PointF(0.5F, -0.5F));
        points9_7.add(new PointF(-1.0F, -0.5F));
        points9_7.add(new PointF(-1.0F, 1.0F));
        points9_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList9.add(points9_7);

        template9.setVectorPointsArray(vectorPointsList9);
        template9.setDefaultGap(5);
        // Appended as index 8.
        list.add(template9);

        // Index 9.
        TPhotoCollageComposeInfo template10 = new TPhotoCollageComposeInfo();
        template10.setRoundRadius(10.0F);
        template10.setAspectRatio(1.333F);
        template10.setResType(EResType.ASSET);
        template10.icon = "photoeditortemplate/sevenframe_1.jpg";
        template10.name = "sevenframe_1";

        // Two rows 204 tall. The top row has a 153-wide frame, then two narrower frames of 77 and
        // 76. The bottom row has four frames 76, 77, 77 and 76 wide, split at 76, 153 and 230. The
        // 153 and 230 lines run through both rows, while 76 appears only in the bottom row.
        List<Rect> rectList10 = new ArrayList<>();
        rectList10.add(rectFromSize(0, 0, 153, 204));
        rectList10.add(rectFromSize(153, 0, 77, 204));
        rectList10.add(rectFromSize(230, 0, 76, 204));
        rectList10.add(rectFromSize(0, 204, 76, 204));
        rectList10.add(rectFromSize(76, 204, 77, 204));
        rectList10.add(rectFromSize(153, 204, 77, 204));
        rectList10.add(rectFromSize(230, 204, 76, 204));
        template10.setPhotoFrameArray(rectList10);

        List<List<PointF>> vectorPointsList10 = new ArrayList<>();
        List<PointF> points10_1 = new ArrayList<>();
        points10_1.add(new PointF(1.0F, -1.0F));
        points10_1.add(new PointF(-0.5F, -1.0F));
        points10_1.add(new PointF(-0.5F, 0.5F));
        points10_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList10.add(points10_1);

        List<PointF> points10_2 = new ArrayList<>();
        points10_2.add(new PointF(0.5F, -1.0F));
        points10_2.add(new PointF(-0.5F, -1.0F));
        points10_2.add(new PointF(-0.5F, 0.5F));
        points10_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList10.add(points10_2);

        List<PointF> points10_3 = new ArrayList<>();
        points10_3.add(new PointF(0.5F, -1.0F));
        points10_3.add(new PointF(-1.0F, -1.0F));
        points10_3.add(new PointF(-1.0F, 0.5F));
        points10_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList10.add(points10_3);

        List<PointF> points10_4 = new ArrayList<>();
        // Frame 3 is the bottom-left corner: 1.0 at the left and bottom, and -0.5 at the shared
        // top at y 204 and the shared right edge at x 76.
        points10_4.add(new PointF(1.0F, -0.5F));
        points10_4.add(new PointF(-0.5F, -0.5F));
        points10_4.add(new PointF(-0.5F, 1.0F));
        points10_4.add(new PointF(1.0F, 1.0F));
        vectorPointsList10.add(points10_4);

        List<PointF> points10_5 = new ArrayList<>();
        points10_5.add(new PointF(0.5F, -0.5F));
        points10_5.add(new PointF(-0.5F, -0.5F));
        points10_5.add(new PointF(-0.5F, 1.0F));
        points10_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList10.add(points10_5);

        List<PointF> points10_6 = new ArrayList<>();
        points10_6.add(new PointF(0.5F, -0.5F));
        points10_6.add(new PointF(-0.5F, -0.5F));
        points10_6.add(new PointF(-0.5F, 1.0F));
        points10_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList10.add(points10_6);

        List<PointF> points10_7 = new ArrayList<>();
        points10_7.add(new PointF(0.5F, -0.5F));
        points10_7.add(new PointF(-1.0F, -0.5F));
        points10_7.add(new PointF(-1.0F, 1.0F));
        points10_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList10.add(points10_7);

        template10.setVectorPointsArray(vectorPointsList10);
        template10.setDefaultGap(5);
        // Appended as index 9.
        list.add(template10);

        // Index 10.
        TPhotoCollageComposeInfo template11 = new TPhotoCollageComposeInfo();
        template11.setRoundRadius(10.0F);
        template11.setAspectRatio(1.333F);
        template11.setResType(EResType.ASSET);
        template11.icon = "photoeditortemplate/sevenframe_16.jpg";
        template11.name = "sevenframe_16";

        // Three rows 136 tall. Row 1 is a 102-wide frame followed by a 204-wide one; row 2 swaps
        // them, 204 then 102; row 3 has three 102-wide frames. The split lines at x 102 and x 204
        // alternate between rows.
        List<Rect> rectList11 = new ArrayList<>();
        rectList11.add(rectFromSize(0, 0, 102, 136));
        rectList11.add(rectFromSize(102, 0, 204, 136));
        rectList11.add(rectFromSize(0, 136, 204, 136));
        rectList11.add(rectFromSize(204, 136, 102, 136));
        rectList11.add(rectFromSize(0, 272, 102, 136));
        rectList11.add(rectFromSize(102, 272, 102, 136));
        rectList11.add(rectFromSize(204, 272, 102, 136));
        template11.setPhotoFrameArray(rectList11);

        List<List<PointF>> vectorPointsList11 = new ArrayList<>();
        List<PointF> points11_1 = new ArrayList<>();
        points11_1.add(new PointF(1.0F, -1.0F));
        points11_1.add(new PointF(-0.5F, -1.0F));
        points11_1.add(new PointF(-0.5F, 0.5F));
        points11_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList11.add(points11_1);

        List<PointF> points11_2 = new ArrayList<>();
        // Frame 1, Rect(102, 0, 306, 136), touches the top and right borders; its left and bottom
        // edges are shared.
        points11_2.add(new PointF(0.5F, -1.0F));
        points11_2.add(new PointF(-1.0F, -1.0F));
        points11_2.add(new PointF(-1.0F, 0.5F));
        points11_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList11.add(points11_2);

        List<PointF> points11_3 = new ArrayList<>();
        points11_3.add(new PointF(1.0F, -0.5F));
        points11_3.add(new PointF(-0.5F, -0.5F));
        points11_3.add(new PointF(-0.5F, 0.5F));
        points11_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList11.add(points11_3);

        List<PointF> points11_4 = new ArrayList<>();
        // Frame 3, the short frame on the right of row 2, touches only the right border.
        points11_4.add(new PointF(0.5F, -0.5F));
        points11_4.add(new PointF(-1.0F, -0.5F));
        points11_4.add(new PointF(-1.0F, 0.5F));
        points11_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList11.add(points11_4);

        List<PointF> points11_5 = new ArrayList<>();
        points11_5.add(new PointF(1.0F, -0.5F));
        points11_5.add(new PointF(-0.5F, -0.5F));
        points11_5.add(new PointF(-0.5F, 1.0F));
        points11_5.add(new PointF(1.0F, 1.0F));
        vectorPointsList11.add(points11_5);

        List<PointF> points11_6 = new ArrayList<>();
        points11_6.add(new PointF(0.5F, -0.5F));
        points11_6.add(new PointF(-0.5F, -0.5F));
        points11_6.add(new PointF(-0.5F, 1.0F));
        points11_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList11.add(points11_6);

        List<PointF> points11_7 = new ArrayList<>();
        points11_7.add(new PointF(0.5F, -0.5F));
        points11_7.add(new PointF(-1.0F, -0.5F));
        points11_7.add(new PointF(-1.0F, 1.0F));
        points11_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList11.add(points11_7);

        template11.setVectorPointsArray(vectorPointsList11);
        template11.setDefaultGap(5);
        // Appended as index 10.
        list.add(template11);

        // Index 11.
        TPhotoCollageComposeInfo template12 = new TPhotoCollageComposeInfo();
        template12.setRoundRadius(10.0F);
        template12.setAspectRatio(1.333F);
        template12.setResType(EResType.ASSET);
        template12.icon = "photoeditortemplate/sevenframe_20.jpg";
        template12.name = "sevenframe_20";

        // Left: three 102 by 136 frames stacked. The right block, 204 wide, has a top row 240 tall
        // split 124 + 80 at x 226 and a bottom row 168 tall split 70 + 134 at x 172. The two rows
        // use different split points, and 240 + 168 = 408.
        List<Rect> rectList12 = new ArrayList<>();
        rectList12.add(rectFromSize(0, 0, 102, 136));
        rectList12.add(rectFromSize(0, 136, 102, 136));
        rectList12.add(rectFromSize(0, 272, 102, 136));
        // Rect(102, 0, 226, 240). Its right edge at 226 is where frame 4 begins, so the two widths
        // 124 and 80 must sum to 204.
        rectList12.add(rectFromSize(102, 0, 124, 240));
        rectList12.add(rectFromSize(226, 0, 80, 240));
        rectList12.add(rectFromSize(102, 240, 70, 168));
        rectList12.add(rectFromSize(172, 240, 134, 168));
        template12.setPhotoFrameArray(rectList12);

        List<List<PointF>> vectorPointsList12 = new ArrayList<>();
        List<PointF> points12_1 = new ArrayList<>();
        points12_1.add(new PointF(1.0F, -1.0F));
        points12_1.add(new PointF(-0.5F, -1.0F));
        points12_1.add(new PointF(-0.5F, 0.5F));
        points12_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList12.add(points12_1);

        List<PointF> points12_2 = new ArrayList<>();
        points12_2.add(new PointF(1.0F, -0.5F));
        points12_2.add(new PointF(-0.5F, -0.5F));
        points12_2.add(new PointF(-0.5F, 0.5F));
        points12_2.add(new PointF(1.0F, 0.5F));
        vectorPointsList12.add(points12_2);

        List<PointF> points12_3 = new ArrayList<>();
        points12_3.add(new PointF(1.0F, -0.5F));
        points12_3.add(new PointF(-0.5F, -0.5F));
        points12_3.add(new PointF(-0.5F, 1.0F));
        points12_3.add(new PointF(1.0F, 1.0F));
        vectorPointsList12.add(points12_3);

        List<PointF> points12_4 = new ArrayList<>();
        // Frame 3 meets the grid only at the top, so its list has -1.0 as the top value and ±0.5
        // elsewhere.
        points12_4.add(new PointF(0.5F, -1.0F));
        points12_4.add(new PointF(-0.5F, -1.0F));
        points12_4.add(new PointF(-0.5F, 0.5F));
        points12_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList12.add(points12_4);

        List<PointF> points12_5 = new ArrayList<>();
        points12_5.add(new PointF(0.5F, -1.0F));
        points12_5.add(new PointF(-1.0F, -1.0F));
        points12_5.add(new PointF(-1.0F, 0.5F));
        points12_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList12.add(points12_5);

        // Frame 5, Rect(102, 240, 172, 408), touches only the bottom border.
        List<PointF> points12_6 = new ArrayList<>();
        points12_6.add(new PointF(0.5F, -0.5F));
        points12_6.add(new PointF(-0.5F, -0.5F));
        points12_6.add(new PointF(-0.5F, 1.0F));
        points12_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList12.add(points12_6);

        List<PointF> points12_7 = new ArrayList<>();
        points12_7.add(new PointF(0.5F, -0.5F));
        points12_7.add(new PointF(-1.0F, -0.5F));
        points12_7.add(new PointF(-1.0F, 1.0F));
        points12_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList12.add(points12_7);

        template12.setVectorPointsArray(vectorPointsList12);
        template12.setDefaultGap(5);
        // Appended as index 11.
        list.add(template12);

        // Index 12, the last primary template.
        TPhotoCollageComposeInfo template13 = new TPhotoCollageComposeInfo();
        template13.setRoundRadius(10.0F);
        template13.setAspectRatio(1.333F);
        template13.setResType(EResType.ASSET);
        template13.icon = "photoeditortemplate/sevenframe_22.jpg";
        template13.name = "sevenframe_22";

        // A 76-wide frame spans the full height at the left. The remaining 230 units form three
        // columns 77, 77 and 76 wide, each split into two 204-tall frames. Frames are listed
        // column by column, top then bottom, not row by row.
        List<Rect> rectList13 = new ArrayList<>();
        rectList13.add(rectFromSize(0, 0, 76, 408));
        rectList13.add(rectFromSize(76, 0, 77, 204));
        rectList13.add(rectFromSize(76, 204, 77, 204));
        rectList13.add(rectFromSize(153, 0, 77, 204));
        rectList13.add(rectFromSize(153, 204, 77, 204));
        rectList13.add(rectFromSize(230, 0, 76, 204));
        rectList13.add(rectFromSize(230, 204, 76, 204));
        template13.setPhotoFrameArray(rectList13);

        List<List<PointF>> vectorPointsList13 = new ArrayList<>();
        List<PointF> points13_1 = new ArrayList<>();
        points13_1.add(new PointF(1.0F, -1.0F));
        points13_1.add(new PointF(-0.5F, -1.0F));
        points13_1.add(new PointF(-0.5F, 1.0F));
        points13_1.add(new PointF(1.0F, 1.0F));
        vectorPointsList13.add(points13_1);

        List<PointF> points13_2 = new ArrayList<>();
        // Frame 1 is the top of the second column: its top is on the border, and its left, right
        // and bottom edges are shared.
        points13_2.add(new PointF(0.5F, -1.0F));
        points13_2.add(new PointF(-0.5F, -1.0F));
        points13_2.add(new PointF(-0.5F, 0.5F));
        points13_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_2);

        List<PointF> points13_3 = new ArrayList<>();
        points13_3.add(new PointF(0.5F, -0.5F));
        points13_3.add(new PointF(-0.5F, -0.5F));
        points13_3.add(new PointF(-0.5F, 1.0F));
        points13_3.add(new PointF(0.5F, 1.0F));
        vectorPointsList13.add(points13_3);

        List<PointF> points13_4 = new ArrayList<>();
        points13_4.add(new PointF(0.5F, -1.0F));
        points13_4.add(new PointF(-0.5F, -1.0F));
        points13_4.add(new PointF(-0.5F, 0.5F));
        points13_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_4);

        List<PointF> points13_5 = new ArrayList<>();
        points13_5.add(new PointF(0.5F, -0.5F));
        points13_5.add(new PointF(-0.5F, -0.5F));
        points13_5.add(new PointF(-0.5F, 1.0F));
        points13_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList13.add(points13_5);

        List<PointF> points13_6 = new ArrayList<>();
        // Frame 5 starts the last column, so its right value becomes -1.0 along with its top
        // value.
        points13_6.add(new PointF(0.5F, -1.0F));
        points13_6.add(new PointF(-1.0F, -1.0F));
        points13_6.add(new PointF(-1.0F, 0.5F));
        points13_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_6);

        List<PointF> points13_7 = new ArrayList<>();
        points13_7.add(new PointF(0.5F, -0.5F));
        points13_7.add(new PointF(-1.0F, -0.5F));
        points13_7.add(new PointF(-1.0F, 1.0F));
        points13_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList13.add(points13_7);

        template13.setVectorPointsArray(vectorPointsList13);
        template13.setDefaultGap(5);
        // Appended as index 12.
        list.add(template13);

        // The caller gets a new list of thirteen templates on each call. Changing that list or its
        // elements does not affect later calls, because every object is created inside this
        // method.
        return list;
    }

    /**
     * 获取7图片的模板（未设置宽高比）
     */
    public static List<TPhotoCollageComposeInfo> getSecondaryTemplates() {
        // Built the same way as the primary list, but with fifteen templates on a 306 by 306 grid.
        // No setAspectRatio call is made, so each template keeps whatever aspect ratio a new
        // TPhotoCollageComposeInfo starts with.
        List<TPhotoCollageComposeInfo> list = new ArrayList<>();

        // Index 0. Compared with a primary block, only the aspect-ratio call is missing; radius,
        // resource type, gap and the vector rule are the same.
        TPhotoCollageComposeInfo template1 = new TPhotoCollageComposeInfo();
        template1.setRoundRadius(10.0F);
        template1.setResType(EResType.ASSET);
        template1.icon = "photoeditortemplate/sevenframe_1.jpg";
        template1.name = "sevenframe_1";

        // Same arrangement as the primary sevenframe_1, with both rows 153 tall instead of 204:
        // 153 + 77 + 76 on top and 76 + 77 + 77 + 76 below, each summing to 306.
        List<Rect> rectList1 = new ArrayList<>();
        rectList1.add(rectFromSize(0, 0, 153, 153));
        rectList1.add(rectFromSize(153, 0, 77, 153));
        rectList1.add(rectFromSize(230, 0, 76, 153));
        rectList1.add(rectFromSize(0, 153, 76, 153));
        rectList1.add(rectFromSize(76, 153, 77, 153));
        rectList1.add(rectFromSize(153, 153, 77, 153));
        rectList1.add(rectFromSize(230, 153, 76, 153));
        template1.setPhotoFrameArray(rectList1);

        List<List<PointF>> vectorPointsList1 = new ArrayList<>();
        // These vector lists equal those of the primary sevenframe_1, because the rule depends
        // only on which edges touch the border, not on row height.
        List<PointF> points1_1 = new ArrayList<>();
        points1_1.add(new PointF(1.0F, -1.0F));
        points1_1.add(new PointF(-0.5F, -1.0F));
        points1_1.add(new PointF(-0.5F, 0.5F));
        points1_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList1.add(points1_1);

        List<PointF> points1_2 = new ArrayList<>();
        points1_2.add(new PointF(0.5F, -1.0F));
        points1_2.add(new PointF(-0.5F, -1.0F));
        points1_2.add(new PointF(-0.5F, 0.5F));
        points1_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList1.add(points1_2);

        List<PointF> points1_3 = new ArrayList<>();
        points1_3.add(new PointF(0.5F, -1.0F));
        points1_3.add(new PointF(-1.0F, -1.0F));
        points1_3.add(new PointF(-1.0F, 0.5F));
        points1_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList1.add(points1_3);

        List<PointF> points1_4 = new ArrayList<>();
        points1_4.add(new PointF(1.0F, -0.5F));
        points1_4.add(new PointF(-0.5F, -0.5F));
        points1_4.add(new PointF(-0.5F, 1.0F));
        points1_4.add(new PointF(1.0F, 1.0F));
        vectorPointsList1.add(points1_4);

        List<PointF> points1_5 = new ArrayList<>();
        points1_5.add(new PointF(0.5F, -0.5F));
        points1_5.add(new PointF(-0.5F, -0.5F));
        points1_5.add(new PointF(-0.5F, 1.0F));
        points1_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList1.add(points1_5);

        List<PointF> points1_6 = new ArrayList<>();
        points1_6.add(new PointF(0.5F, -0.5F));
        points1_6.add(new PointF(-0.5F, -0.5F));
        points1_6.add(new PointF(-0.5F, 1.0F));
        points1_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList1.add(points1_6);

        List<PointF> points1_7 = new ArrayList<>();
        points1_7.add(new PointF(0.5F, -0.5F));
        points1_7.add(new PointF(-1.0F, -0.5F));
        points1_7.add(new PointF(-1.0F, 1.0F));
        points1_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList1.add(points1_7);

        template1.setVectorPointsArray(vectorPointsList1);
        template1.setDefaultGap(5);
        // Appended as index 0.
        list.add(template1);

        // Index 1.
        TPhotoCollageComposeInfo template2 = new TPhotoCollageComposeInfo();
        template2.setRoundRadius(10.0F);
        template2.setResType(EResType.ASSET);
        template2.icon = "photoeditortemplate/sevenframe_9.jpg";
        template2.name = "sevenframe_9";

        // Three columns: 90 wide on each side and 126 in the middle (90 + 126 + 90 = 306). The
        // outer columns hold two 153-tall frames and the middle column three 102-tall ones. Frames
        // are listed left column, then middle, then right.
        List<Rect> rectList2 = new ArrayList<>();
        rectList2.add(rectFromSize(0, 0, 90, 153));
        rectList2.add(rectFromSize(0, 153, 90, 153));
        rectList2.add(rectFromSize(90, 0, 126, 102));
        rectList2.add(rectFromSize(90, 102, 126, 102));
        rectList2.add(rectFromSize(90, 204, 126, 102));
        rectList2.add(rectFromSize(216, 0, 90, 153));
        rectList2.add(rectFromSize(216, 153, 90, 153));
        template2.setPhotoFrameArray(rectList2);

        List<List<PointF>> vectorPointsList2 = new ArrayList<>();
        List<PointF> points2_1 = new ArrayList<>();
        points2_1.add(new PointF(1.0F, -1.0F));
        points2_1.add(new PointF(-0.5F, -1.0F));
        points2_1.add(new PointF(-0.5F, 0.5F));
        points2_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList2.add(points2_1);

        List<PointF> points2_2 = new ArrayList<>();
        points2_2.add(new PointF(1.0F, -0.5F));
        points2_2.add(new PointF(-0.5F, -0.5F));
        points2_2.add(new PointF(-0.5F, 1.0F));
        points2_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList2.add(points2_2);

        List<PointF> points2_3 = new ArrayList<>();
        // Frame 2, the top of the middle column, touches only the top border.
        points2_3.add(new PointF(0.5F, -1.0F));
        points2_3.add(new PointF(-0.5F, -1.0F));
        points2_3.add(new PointF(-0.5F, 0.5F));
        points2_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList2.add(points2_3);

        List<PointF> points2_4 = new ArrayList<>();
        points2_4.add(new PointF(0.5F, -0.5F));
        points2_4.add(new PointF(-0.5F, -0.5F));
        points2_4.add(new PointF(-0.5F, 0.5F));
        points2_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList2.add(points2_4);

        List<PointF> points2_5 = new ArrayList<>();
        points2_5.add(new PointF(0.5F, -0.5F));
        points2_5.add(new PointF(-0.5F, -0.5F));
        points2_5.add(new PointF(-0.5F, 1.0F));
        points2_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList2.add(points2_5);

        List<PointF> points2_6 = new ArrayList<>();
        // Frame 5 is the top-right corner, with -1.0 at the right and at the top.
        points2_6.add(new PointF(0.5F, -1.0F));
        points2_6.add(new PointF(-1.0F, -1.0F));
        points2_6.add(new PointF(-1.0F, 0.5F));
        points2_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList2.add(points2_6);

        List<PointF> points2_7 = new ArrayList<>();
        points2_7.add(new PointF(0.5F, -0.5F));
        points2_7.add(new PointF(-1.0F, -0.5F));
        points2_7.add(new PointF(-1.0F, 1.0F));
        points2_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList2.add(points2_7);

        template2.setVectorPointsArray(vectorPointsList2);
        template2.setDefaultGap(5);
        // Appended as index 1.
        list.add(template2);

        // Index 2.
        TPhotoCollageComposeInfo template3 = new TPhotoCollageComposeInfo();
        template3.setRoundRadius(10.0F);
        template3.setResType(EResType.ASSET);
        template3.icon = "photoeditortemplate/sevenframe_10.jpg";
        template3.name = "sevenframe_10";

        // Left column: a 175-tall frame above a 131-tall one (175 + 131 = 306). Right column: a
        // two-by-two grid of 102-tall frames, split at x 229 into widths 76 and 77, then one 153
        // by 102 frame across the bottom.
        List<Rect> rectList3 = new ArrayList<>();
        rectList3.add(rectFromSize(0, 0, 153, 175));
        rectList3.add(rectFromSize(0, 175, 153, 131));
        rectList3.add(rectFromSize(153, 0, 76, 102));
        rectList3.add(rectFromSize(229, 0, 77, 102));
        rectList3.add(rectFromSize(153, 102, 76, 102));
        rectList3.add(rectFromSize(229, 102, 77, 102));
        rectList3.add(rectFromSize(153, 204, 153, 102));
        template3.setPhotoFrameArray(rectList3);

        List<List<PointF>> vectorPointsList3 = new ArrayList<>();
        List<PointF> points3_1 = new ArrayList<>();
        points3_1.add(new PointF(1.0F, -1.0F));
        points3_1.add(new PointF(-0.5F, -1.0F));
        points3_1.add(new PointF(-0.5F, 0.5F));
        points3_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList3.add(points3_1);

        List<PointF> points3_2 = new ArrayList<>();
        // Frame 1, Rect(0, 175, 153, 306), has its left and bottom edges on the border. Its top at
        // y 175 is shared only with frame 0, not with anything in the right column.
        points3_2.add(new PointF(1.0F, -0.5F));
        points3_2.add(new PointF(-0.5F, -0.5F));
        points3_2.add(new PointF(-0.5F, 1.0F));
        points3_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList3.add(points3_2);

        List<PointF> points3_3 = new ArrayList<>();
        points3_3.add(new PointF(0.5F, -1.0F));
        points3_3.add(new PointF(-0.5F, -1.0F));
        points3_3.add(new PointF(-0.5F, 0.5F));
        points3_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_3);

        List<PointF> points3_4 = new ArrayList<>();
        points3_4.add(new PointF(0.5F, -1.0F));
        points3_4.add(new PointF(-1.0F, -1.0F));
        points3_4.add(new PointF(-1.0F, 0.5F));
        points3_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_4);

        List<PointF> points3_5 = new ArrayList<>();
        // Frame 4, Rect(153, 102, 229, 204), is the only frame here with no edge on the border, so
        // all its values are ±0.5.
        points3_5.add(new PointF(0.5F, -0.5F));
        points3_5.add(new PointF(-0.5F, -0.5F));
        points3_5.add(new PointF(-0.5F, 0.5F));
        points3_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_5);

        List<PointF> points3_6 = new ArrayList<>();
        points3_6.add(new PointF(0.5F, -0.5F));
        points3_6.add(new PointF(-1.0F, -0.5F));
        points3_6.add(new PointF(-1.0F, 0.5F));
        points3_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList3.add(points3_6);

        List<PointF> points3_7 = new ArrayList<>();
        points3_7.add(new PointF(0.5F, -0.5F));
        points3_7.add(new PointF(-1.0F, -0.5F));
        points3_7.add(new PointF(-1.0F, 1.0F));
        points3_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList3.add(points3_7);

        template3.setVectorPointsArray(vectorPointsList3);
        template3.setDefaultGap(5);
        // Appended as index 2.
        list.add(template3);

        // Index 3.
        TPhotoCollageComposeInfo template4 = new TPhotoCollageComposeInfo();
        template4.setRoundRadius(10.0F);
        template4.setResType(EResType.ASSET);
        template4.icon = "photoeditortemplate/sevenframe_2.jpg";
        template4.name = "sevenframe_2";

        // Square variant of sevenframe_2: a 153 by 306 frame on the left. On the right are a
        // 153-tall pair (77 and 76 wide), a 76-tall pair at y 153 and a 77-tall pair at y 229,
        // since 153 + 76 + 77 = 306.
        List<Rect> rectList4 = new ArrayList<>();
        rectList4.add(rectFromSize(0, 0, 153, 306));
        rectList4.add(rectFromSize(153, 0, 77, 153));
        rectList4.add(rectFromSize(230, 0, 76, 153));
        // Rect(153, 153, 230, 229). The two lower rows differ by one unit in height because 153 /
        // 2 = 76.5 is not an integer.
        rectList4.add(rectFromSize(153, 153, 77, 76));
        rectList4.add(rectFromSize(230, 153, 76, 76));
        rectList4.add(rectFromSize(153, 229, 77, 77));
        rectList4.add(rectFromSize(230, 229, 76, 77));
        template4.setPhotoFrameArray(rectList4);

        List<List<PointF>> vectorPointsList4 = new ArrayList<>();
        List<PointF> points4_1 = new ArrayList<>();
        points4_1.add(new PointF(1.0F, -1.0F));
        points4_1.add(new PointF(-0.5F, -1.0F));
        points4_1.add(new PointF(-0.5F, 1.0F));
        points4_1.add(new PointF(1.0F, 1.0F));
        vectorPointsList4.add(points4_1);

        List<PointF> points4_2 = new ArrayList<>();
        points4_2.add(new PointF(0.5F, -1.0F));
        points4_2.add(new PointF(-0.5F, -1.0F));
        points4_2.add(new PointF(-0.5F, 0.5F));
        points4_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_2);

        List<PointF> points4_3 = new ArrayList<>();
        points4_3.add(new PointF(0.5F, -1.0F));
        points4_3.add(new PointF(-1.0F, -1.0F));
        points4_3.add(new PointF(-1.0F, 0.5F));
        points4_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_3);

        List<PointF> points4_4 = new ArrayList<>();
        // Frame 3 is enclosed on every side and gets ±0.5 throughout, while frame 4 beside it gets
        // -1.0 only on its right.
        points4_4.add(new PointF(0.5F, -0.5F));
        points4_4.add(new PointF(-0.5F, -0.5F));
        points4_4.add(new PointF(-0.5F, 0.5F));
        points4_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_4);

        List<PointF> points4_5 = new ArrayList<>();
        points4_5.add(new PointF(0.5F, -0.5F));
        points4_5.add(new PointF(-1.0F, -0.5F));
        points4_5.add(new PointF(-1.0F, 0.5F));
        points4_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList4.add(points4_5);

        List<PointF> points4_6 = new ArrayList<>();
        points4_6.add(new PointF(0.5F, -0.5F));
        points4_6.add(new PointF(-0.5F, -0.5F));
        points4_6.add(new PointF(-0.5F, 1.0F));
        points4_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList4.add(points4_6);

        List<PointF> points4_7 = new ArrayList<>();
        points4_7.add(new PointF(0.5F, -0.5F));
        points4_7.add(new PointF(-1.0F, -0.5F));
        points4_7.add(new PointF(-1.0F, 1.0F));
        points4_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList4.add(points4_7);

        template4.setVectorPointsArray(vectorPointsList4);
        template4.setDefaultGap(5);
        // Appended as index 3.
        list.add(template4);

        // Index 4.
        TPhotoCollageComposeInfo template5 = new TPhotoCollageComposeInfo();
        template5.setRoundRadius(10.0F);
        template5.setResType(EResType.ASSET);
        template5.icon = "photoeditortemplate/sevenframe_8.jpg";
        template5.name = "sevenframe_8";

        // Based on a three-by-three grid of 102-unit cells, with two frames spanning two cells
        // each. Frame 0 covers the left column's top two cells (102 by 204), and frame 6 covers
        // the right column's bottom two (y 102 to 306). The other five frames are single cells.
        List<Rect> rectList5 = new ArrayList<>();
        rectList5.add(rectFromSize(0, 0, 102, 204));
        rectList5.add(rectFromSize(0, 204, 102, 102));
        rectList5.add(rectFromSize(102, 0, 102, 102));
        rectList5.add(rectFromSize(102, 102, 102, 102));
        rectList5.add(rectFromSize(102, 204, 102, 102));
        rectList5.add(rectFromSize(204, 0, 102, 102));
        rectList5.add(rectFromSize(204, 102, 102, 204));
        template5.setPhotoFrameArray(rectList5);

        List<List<PointF>> vectorPointsList5 = new ArrayList<>();
        List<PointF> points5_1 = new ArrayList<>();
        points5_1.add(new PointF(1.0F, -1.0F));
        points5_1.add(new PointF(-0.5F, -1.0F));
        points5_1.add(new PointF(-0.5F, 0.5F));
        points5_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList5.add(points5_1);

        List<PointF> points5_2 = new ArrayList<>();
        points5_2.add(new PointF(1.0F, -0.5F));
        points5_2.add(new PointF(-0.5F, -0.5F));
        points5_2.add(new PointF(-0.5F, 1.0F));
        points5_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList5.add(points5_2);

        List<PointF> points5_3 = new ArrayList<>();
        points5_3.add(new PointF(0.5F, -1.0F));
        points5_3.add(new PointF(-0.5F, -1.0F));
        points5_3.add(new PointF(-0.5F, 0.5F));
        points5_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_3);

        // Frame 3, the centre cell, is the one frame touching no border.
        List<PointF> points5_4 = new ArrayList<>();
        points5_4.add(new PointF(0.5F, -0.5F));
        points5_4.add(new PointF(-0.5F, -0.5F));
        points5_4.add(new PointF(-0.5F, 0.5F));
        points5_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_4);

        List<PointF> points5_5 = new ArrayList<>();
        points5_5.add(new PointF(0.5F, -0.5F));
        points5_5.add(new PointF(-0.5F, -0.5F));
        points5_5.add(new PointF(-0.5F, 1.0F));
        points5_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList5.add(points5_5);

        List<PointF> points5_6 = new ArrayList<>();
        points5_6.add(new PointF(0.5F, -1.0F));
        points5_6.add(new PointF(-1.0F, -1.0F));
        points5_6.add(new PointF(-1.0F, 0.5F));
        points5_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList5.add(points5_6);

        // Frame 6, Rect(204, 102, 306, 306), has its right and bottom edges on the border; its top
        // at y 102 meets frame 5.
        List<PointF> points5_7 = new ArrayList<>();
        points5_7.add(new PointF(0.5F, -0.5F));
        points5_7.add(new PointF(-1.0F, -0.5F));
        points5_7.add(new PointF(-1.0F, 1.0F));
        points5_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList5.add(points5_7);

        template5.setVectorPointsArray(vectorPointsList5);
        template5.setDefaultGap(5);
        // Appended as index 4.
        list.add(template5);

        // Index 5.
        TPhotoCollageComposeInfo template6 = new TPhotoCollageComposeInfo();
        template6.setRoundRadius(10.0F);
        template6.setResType(EResType.ASSET);
        template6.icon = "photoeditortemplate/sevenframe_3.jpg";
        template6.name = "sevenframe_3";

        // Top row, 153 tall: frames 153, 77 and 76 wide. Bottom row: two frames of 76 and 77 on
        // the left, then a 153-wide area split horizontally into a 77-tall frame at y 153 and a
        // 76-tall frame at y 230.
        List<Rect> rectList6 = new ArrayList<>();
        rectList6.add(rectFromSize(0, 0, 153, 153));
        rectList6.add(rectFromSize(153, 0, 77, 153));
        rectList6.add(rectFromSize(230, 0, 76, 153));
        rectList6.add(rectFromSize(0, 153, 76, 153));
        rectList6.add(rectFromSize(76, 153, 77, 153));
        rectList6.add(rectFromSize(153, 153, 153, 77));
        rectList6.add(rectFromSize(153, 230, 153, 76));
        template6.setPhotoFrameArray(rectList6);

        List<List<PointF>> vectorPointsList6 = new ArrayList<>();
        List<PointF> points6_1 = new ArrayList<>();
        points6_1.add(new PointF(1.0F, -1.0F));
        points6_1.add(new PointF(-0.5F, -1.0F));
        points6_1.add(new PointF(-0.5F, 0.5F));
        points6_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList6.add(points6_1);

        List<PointF> points6_2 = new ArrayList<>();
        points6_2.add(new PointF(0.5F, -1.0F));
        points6_2.add(new PointF(-0.5F, -1.0F));
        points6_2.add(new PointF(-0.5F, 0.5F));
        points6_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_2);

        List<PointF> points6_3 = new ArrayList<>();
        points6_3.add(new PointF(0.5F, -1.0F));
        points6_3.add(new PointF(-1.0F, -1.0F));
        points6_3.add(new PointF(-1.0F, 0.5F));
        points6_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_3);

        // Frame 3 is the bottom-left corner, with 1.0 at the left and the bottom.
        List<PointF> points6_4 = new ArrayList<>();
        points6_4.add(new PointF(1.0F, -0.5F));
        points6_4.add(new PointF(-0.5F, -0.5F));
        points6_4.add(new PointF(-0.5F, 1.0F));
        points6_4.add(new PointF(1.0F, 1.0F));
        vectorPointsList6.add(points6_4);

        List<PointF> points6_5 = new ArrayList<>();
        points6_5.add(new PointF(0.5F, -0.5F));
        points6_5.add(new PointF(-0.5F, -0.5F));
        points6_5.add(new PointF(-0.5F, 1.0F));
        points6_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList6.add(points6_5);

        // Frame 5 touches only the right border; its top at y 153 and bottom at y 230 are both
        // shared.
        List<PointF> points6_6 = new ArrayList<>();
        points6_6.add(new PointF(0.5F, -0.5F));
        points6_6.add(new PointF(-1.0F, -0.5F));
        points6_6.add(new PointF(-1.0F, 0.5F));
        points6_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList6.add(points6_6);

        List<PointF> points6_7 = new ArrayList<>();
        points6_7.add(new PointF(0.5F, -0.5F));
        points6_7.add(new PointF(-1.0F, -0.5F));
        points6_7.add(new PointF(-1.0F, 1.0F));
        points6_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList6.add(points6_7);

        template6.setVectorPointsArray(vectorPointsList6);
        template6.setDefaultGap(5);
        // Appended as index 5.
        list.add(template6);

        // Index 6.
        TPhotoCollageComposeInfo template7 = new TPhotoCollageComposeInfo();
        template7.setRoundRadius(10.0F);
        template7.setResType(EResType.ASSET);
        template7.icon = "photoeditortemplate/sevenframe_4.jpg";
        template7.name = "sevenframe_4";

        // Left half: a two-by-two grid of 153-tall frames in columns 76 and 77 wide, listed column
        // by column (top, bottom, then the next column). Right half: three 153 by 102 frames
        // stacked.
        List<Rect> rectList7 = new ArrayList<>();
        rectList7.add(rectFromSize(0, 0, 76, 153));
        rectList7.add(rectFromSize(0, 153, 76, 153));
        rectList7.add(rectFromSize(76, 0, 77, 153));
        rectList7.add(rectFromSize(76, 153, 77, 153));
        rectList7.add(rectFromSize(153, 0, 153, 102));
        rectList7.add(rectFromSize(153, 102, 153, 102));
        rectList7.add(rectFromSize(153, 204, 153, 102));
        template7.setPhotoFrameArray(rectList7);

        List<List<PointF>> vectorPointsList7 = new ArrayList<>();
        List<PointF> points7_1 = new ArrayList<>();
        points7_1.add(new PointF(1.0F, -1.0F));
        points7_1.add(new PointF(-0.5F, -1.0F));
        points7_1.add(new PointF(-0.5F, 0.5F));
        points7_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList7.add(points7_1);

        List<PointF> points7_2 = new ArrayList<>();
        points7_2.add(new PointF(1.0F, -0.5F));
        points7_2.add(new PointF(-0.5F, -0.5F));
        points7_2.add(new PointF(-0.5F, 1.0F));
        points7_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList7.add(points7_2);

        List<PointF> points7_3 = new ArrayList<>();
        points7_3.add(new PointF(0.5F, -1.0F));
        points7_3.add(new PointF(-0.5F, -1.0F));
        points7_3.add(new PointF(-0.5F, 0.5F));
        points7_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_3);

        List<PointF> points7_4 = new ArrayList<>();
        // Frame 3, Rect(76, 153, 153, 306), touches only the bottom border.
        points7_4.add(new PointF(0.5F, -0.5F));
        points7_4.add(new PointF(-0.5F, -0.5F));
        points7_4.add(new PointF(-0.5F, 1.0F));
        points7_4.add(new PointF(0.5F, 1.0F));
        vectorPointsList7.add(points7_4);

        List<PointF> points7_5 = new ArrayList<>();
        // Frame 4 opens the right half at the top-right corner.
        points7_5.add(new PointF(0.5F, -1.0F));
        points7_5.add(new PointF(-1.0F, -1.0F));
        points7_5.add(new PointF(-1.0F, 0.5F));
        points7_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_5);

        List<PointF> points7_6 = new ArrayList<>();
        points7_6.add(new PointF(0.5F, -0.5F));
        points7_6.add(new PointF(-1.0F, -0.5F));
        points7_6.add(new PointF(-1.0F, 0.5F));
        points7_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList7.add(points7_6);

        List<PointF> points7_7 = new ArrayList<>();
        points7_7.add(new PointF(0.5F, -0.5F));
        points7_7.add(new PointF(-1.0F, -0.5F));
        points7_7.add(new PointF(-1.0F, 1.0F));
        points7_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList7.add(points7_7);

        template7.setVectorPointsArray(vectorPointsList7);
        template7.setDefaultGap(5);
        // Appended as index 6.
        list.add(template7);

        // Index 7.
        TPhotoCollageComposeInfo template8 = new TPhotoCollageComposeInfo();
        template8.setRoundRadius(10.0F);
        template8.setResType(EResType.ASSET);
        template8.icon = "photoeditortemplate/sevenframe_5.jpg";
        template8.name = "sevenframe_5";

        // A 153 by 306 frame on the left. On the right are three rows of 102 (3 × 102 = 306), each
        // split at x 229 into widths 76 and 77 and listed row by row. The split falls at x 229
        // here but at x 230 in the sevenframe_2 block above.
        List<Rect> rectList8 = new ArrayList<>();
        rectList8.add(rectFromSize(0, 0, 153, 306));
        rectList8.add(rectFromSize(153, 0, 76, 102));
        rectList8.add(rectFromSize(229, 0, 77, 102));
        rectList8.add(rectFromSize(153, 102, 76, 102));
        rectList8.add(rectFromSize(229, 102, 77, 102));
        rectList8.add(rectFromSize(153, 204, 76, 102));
        rectList8.add(rectFromSize(229, 204, 77, 102));
        template8.setPhotoFrameArray(rectList8);

        List<List<PointF>> vectorPointsList8 = new ArrayList<>();
        List<PointF> points8_1 = new ArrayList<>();
        points8_1.add(new PointF(1.0F, -1.0F));
        points8_1.add(new PointF(-0.5F, -1.0F));
        points8_1.add(new PointF(-0.5F, 1.0F));
        points8_1.add(new PointF(1.0F, 1.0F));
        vectorPointsList8.add(points8_1);

        List<PointF> points8_2 = new ArrayList<>();
        points8_2.add(new PointF(0.5F, -1.0F));
        points8_2.add(new PointF(-0.5F, -1.0F));
        points8_2.add(new PointF(-0.5F, 0.5F));
        points8_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_2);

        List<PointF> points8_3 = new ArrayList<>();
        points8_3.add(new PointF(0.5F, -1.0F));
        points8_3.add(new PointF(-1.0F, -1.0F));
        points8_3.add(new PointF(-1.0F, 0.5F));
        points8_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_3);

        List<PointF> points8_4 = new ArrayList<>();
        // Frame 3, the left cell of the middle row, touches no border.
        points8_4.add(new PointF(0.5F, -0.5F));
        points8_4.add(new PointF(-0.5F, -0.5F));
        points8_4.add(new PointF(-0.5F, 0.5F));
        points8_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_4);

        List<PointF> points8_5 = new ArrayList<>();
        points8_5.add(new PointF(0.5F, -0.5F));
        points8_5.add(new PointF(-1.0F, -0.5F));
        points8_5.add(new PointF(-1.0F, 0.5F));
        points8_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList8.add(points8_5);

        List<PointF> points8_6 = new ArrayList<>();
        points8_6.add(new PointF(0.5F, -0.5F));
        points8_6.add(new PointF(-0.5F, -0.5F));
        points8_6.add(new PointF(-0.5F, 1.0F));
        points8_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList8.add(points8_6);

        List<PointF> points8_7 = new ArrayList<>();
        points8_7.add(new PointF(0.5F, -0.5F));
        points8_7.add(new PointF(-1.0F, -0.5F));
        points8_7.add(new PointF(-1.0F, 1.0F));
        points8_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList8.add(points8_7);

        template8.setVectorPointsArray(vectorPointsList8);
        template8.setDefaultGap(5);
        // Appended as index 7.
        list.add(template8);

        // Index 8.
        TPhotoCollageComposeInfo template9 = new TPhotoCollageComposeInfo();
        template9.setRoundRadius(10.0F);
        template9.setResType(EResType.ASSET);
        template9.icon = "photoeditortemplate/sevenframe_6.jpg";
        template9.name = "sevenframe_6";

        // Left: two 153 by 153 frames. Right: a pair of 102-tall frames (77 and 76 wide), a full
        // 153 by 102 frame, and another 77/76 pair. This is the same pattern as the primary r5
        // layout, with 102-unit rows.
        List<Rect> rectList9 = new ArrayList<>();
        rectList9.add(rectFromSize(0, 0, 153, 153));
        rectList9.add(rectFromSize(0, 153, 153, 153));
        rectList9.add(rectFromSize(153, 0, 77, 102));
        rectList9.add(rectFromSize(230, 0, 76, 102));
        rectList9.add(rectFromSize(153, 102, 153, 102));
        rectList9.add(rectFromSize(153, 204, 77, 102));
        rectList9.add(rectFromSize(230, 204, 76, 102));
        template9.setPhotoFrameArray(rectList9);

        List<List<PointF>> vectorPointsList9 = new ArrayList<>();
        // The seven lists match those of the primary r5 template one for one, since the same edges
        // touch the border.
        List<PointF> points9_1 = new ArrayList<>();
        points9_1.add(new PointF(1.0F, -1.0F));
        points9_1.add(new PointF(-0.5F, -1.0F));
        points9_1.add(new PointF(-0.5F, 0.5F));
        points9_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList9.add(points9_1);

        List<PointF> points9_2 = new ArrayList<>();
        points9_2.add(new PointF(1.0F, -0.5F));
        points9_2.add(new PointF(-0.5F, -0.5F));
        points9_2.add(new PointF(-0.5F, 1.0F));
        points9_2.add(new PointF(1.0F, 1.0F));
        vectorPointsList9.add(points9_2);

        List<PointF> points9_3 = new ArrayList<>();
        points9_3.add(new PointF(0.5F, -1.0F));
        points9_3.add(new PointF(-0.5F, -1.0F));
        points9_3.add(new PointF(-0.5F, 0.5F));
        points9_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_3);

        List<PointF> points9_4 = new ArrayList<>();
        points9_4.add(new PointF(0.5F, -1.0F));
        points9_4.add(new PointF(-1.0F, -1.0F));
        points9_4.add(new PointF(-1.0F, 0.5F));
        points9_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_4);

        List<PointF> points9_5 = new ArrayList<>();
        points9_5.add(new PointF(0.5F, -0.5F));
        points9_5.add(new PointF(-1.0F, -0.5F));
        points9_5.add(new PointF(-1.0F, 0.5F));
        points9_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList9.add(points9_5);

        List<PointF> points9_6 = new ArrayList<>();
        points9_6.add(new PointF(0.5F, -0.5F));
        points9_6.add(new PointF(-0.5F, -0.5F));
        points9_6.add(new PointF(-0.5F, 1.0F));
        points9_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList9.add(points9_6);

        List<PointF> points9_7 = new ArrayList<>();
        points9_7.add(new PointF(0.5F, -0.5F));
        points9_7.add(new PointF(-1.0F, -0.5F));
        points9_7.add(new PointF(-1.0F, 1.0F));
        points9_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList9.add(points9_7);

        template9.setVectorPointsArray(vectorPointsList9);
        template9.setDefaultGap(5);
        // Appended as index 8.
        list.add(template9);

        // Index 9.
        TPhotoCollageComposeInfo template10 = new TPhotoCollageComposeInfo();
        template10.setRoundRadius(10.0F);
        template10.setResType(EResType.ASSET);
        template10.icon = "photoeditortemplate/sevenframe_7.jpg";
        template10.name = "sevenframe_7";

        // Three bands: 75 tall at the top, 156 in the middle and 75 at the bottom (75 + 156 + 75 =
        // 306). The outer bands each hold two 153-wide frames. The middle band holds a 156 by 156
        // square between two 75-wide frames, so its split lines at 75 and 231 match the band
        // boundaries.
        List<Rect> rectList10 = new ArrayList<>();
        rectList10.add(rectFromSize(0, 0, 153, 75));
        rectList10.add(rectFromSize(153, 0, 153, 75));
        rectList10.add(rectFromSize(0, 75, 75, 156));
        // Rect(75, 75, 231, 231), centred 75 units from each edge of the grid.
        rectList10.add(rectFromSize(75, 75, 156, 156));
        rectList10.add(rectFromSize(231, 75, 75, 156));
        rectList10.add(rectFromSize(0, 231, 153, 75));
        rectList10.add(rectFromSize(153, 231, 153, 75));
        template10.setPhotoFrameArray(rectList10);

        List<List<PointF>> vectorPointsList10 = new ArrayList<>();
        List<PointF> points10_1 = new ArrayList<>();
        points10_1.add(new PointF(1.0F, -1.0F));
        points10_1.add(new PointF(-0.5F, -1.0F));
        points10_1.add(new PointF(-0.5F, 0.5F));
        points10_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList10.add(points10_1);

        List<PointF> points10_2 = new ArrayList<>();
        points10_2.add(new PointF(0.5F, -1.0F));
        points10_2.add(new PointF(-1.0F, -1.0F));
        points10_2.add(new PointF(-1.0F, 0.5F));
        points10_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList10.add(points10_2);

        List<PointF> points10_3 = new ArrayList<>();
        points10_3.add(new PointF(1.0F, -0.5F));
        points10_3.add(new PointF(-0.5F, -0.5F));
        points10_3.add(new PointF(-0.5F, 0.5F));
        points10_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList10.add(points10_3);

        List<PointF> points10_4 = new ArrayList<>();
        // Frame 3, the centre square, is fully enclosed, so its list has only ±0.5 values.
        points10_4.add(new PointF(0.5F, -0.5F));
        points10_4.add(new PointF(-0.5F, -0.5F));
        points10_4.add(new PointF(-0.5F, 0.5F));
        points10_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList10.add(points10_4);

        List<PointF> points10_5 = new ArrayList<>();
        points10_5.add(new PointF(0.5F, -0.5F));
        points10_5.add(new PointF(-1.0F, -0.5F));
        points10_5.add(new PointF(-1.0F, 0.5F));
        points10_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList10.add(points10_5);

        List<PointF> points10_6 = new ArrayList<>();
        // Frame 5 is the bottom-left corner.
        points10_6.add(new PointF(1.0F, -0.5F));
        points10_6.add(new PointF(-0.5F, -0.5F));
        points10_6.add(new PointF(-0.5F, 1.0F));
        points10_6.add(new PointF(1.0F, 1.0F));
        vectorPointsList10.add(points10_6);

        List<PointF> points10_7 = new ArrayList<>();
        points10_7.add(new PointF(0.5F, -0.5F));
        points10_7.add(new PointF(-1.0F, -0.5F));
        points10_7.add(new PointF(-1.0F, 1.0F));
        points10_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList10.add(points10_7);

        template10.setVectorPointsArray(vectorPointsList10);
        template10.setDefaultGap(5);
        // Appended as index 9.
        list.add(template10);

        // Index 10.
        TPhotoCollageComposeInfo template11 = new TPhotoCollageComposeInfo();
        template11.setRoundRadius(10.0F);
        template11.setResType(EResType.ASSET);
        template11.icon = "photoeditortemplate/sevenframe_14.jpg";
        template11.name = "sevenframe_14";

        // The left column is 170 wide with three 102-tall frames. The right column is 136 wide
        // with four frames 76, 77, 77 and 76 tall at y 0, 76, 153 and 230. 170 + 136 = 306, and
        // the two columns share no horizontal edge apart from the border.
        List<Rect> rectList11 = new ArrayList<>();
        rectList11.add(rectFromSize(0, 0, 170, 102));
        rectList11.add(rectFromSize(0, 102, 170, 102));
        rectList11.add(rectFromSize(0, 204, 170, 102));
        rectList11.add(rectFromSize(170, 0, 136, 76));
        // 76 + 77 = 153 is the next frame's top, so changing one height here means shifting every
        // later y.
        rectList11.add(rectFromSize(170, 76, 136, 77));
        rectList11.add(rectFromSize(170, 153, 136, 77));
        rectList11.add(rectFromSize(170, 230, 136, 76));
        template11.setPhotoFrameArray(rectList11);

        List<List<PointF>> vectorPointsList11 = new ArrayList<>();
        List<PointF> points11_1 = new ArrayList<>();
        points11_1.add(new PointF(1.0F, -1.0F));
        points11_1.add(new PointF(-0.5F, -1.0F));
        points11_1.add(new PointF(-0.5F, 0.5F));
        points11_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList11.add(points11_1);

        List<PointF> points11_2 = new ArrayList<>();
        points11_2.add(new PointF(1.0F, -0.5F));
        points11_2.add(new PointF(-0.5F, -0.5F));
        points11_2.add(new PointF(-0.5F, 0.5F));
        points11_2.add(new PointF(1.0F, 0.5F));
        vectorPointsList11.add(points11_2);

        List<PointF> points11_3 = new ArrayList<>();
        points11_3.add(new PointF(1.0F, -0.5F));
        points11_3.add(new PointF(-0.5F, -0.5F));
        points11_3.add(new PointF(-0.5F, 1.0F));
        points11_3.add(new PointF(1.0F, 1.0F));
        vectorPointsList11.add(points11_3);

        List<PointF> points11_4 = new ArrayList<>();
        // Frame 3 is the top-right corner.
        points11_4.add(new PointF(0.5F, -1.0F));
        points11_4.add(new PointF(-1.0F, -1.0F));
        points11_4.add(new PointF(-1.0F, 0.5F));
        points11_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList11.add(points11_4);

        List<PointF> points11_5 = new ArrayList<>();
        points11_5.add(new PointF(0.5F, -0.5F));
        points11_5.add(new PointF(-1.0F, -0.5F));
        points11_5.add(new PointF(-1.0F, 0.5F));
        points11_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList11.add(points11_5);

        List<PointF> points11_6 = new ArrayList<>();
        // Frames 4 and 5 are interior cells of the right column and share the same list.
        points11_6.add(new PointF(0.5F, -0.5F));
        points11_6.add(new PointF(-1.0F, -0.5F));
        points11_6.add(new PointF(-1.0F, 0.5F));
        points11_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList11.add(points11_6);

        List<PointF> points11_7 = new ArrayList<>();
        points11_7.add(new PointF(0.5F, -0.5F));
        points11_7.add(new PointF(-1.0F, -0.5F));
        points11_7.add(new PointF(-1.0F, 1.0F));
        points11_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList11.add(points11_7);

        template11.setVectorPointsArray(vectorPointsList11);
        template11.setDefaultGap(5);
        // Appended as index 10.
        list.add(template11);

        // Index 11.
        TPhotoCollageComposeInfo template12 = new TPhotoCollageComposeInfo();
        template12.setRoundRadius(10.0F);
        template12.setResType(EResType.ASSET);
        template12.icon = "photoeditortemplate/sevenframe_15.jpg";
        template12.name = "sevenframe_15";

        // Three rows 102 tall. Rows 1 and 2 each pair a 204-wide frame with a 102-wide one on the
        // right; row 3 has three 102-wide frames. The split at x 204 runs through all three rows.
        List<Rect> rectList12 = new ArrayList<>();
        rectList12.add(rectFromSize(0, 0, 204, 102));
        rectList12.add(rectFromSize(204, 0, 102, 102));
        rectList12.add(rectFromSize(0, 102, 204, 102));
        rectList12.add(rectFromSize(204, 102, 102, 102));
        rectList12.add(rectFromSize(0, 204, 102, 102));
        rectList12.add(rectFromSize(102, 204, 102, 102));
        rectList12.add(rectFromSize(204, 204, 102, 102));
        template12.setPhotoFrameArray(rectList12);

        List<List<PointF>> vectorPointsList12 = new ArrayList<>();
        List<PointF> points12_1 = new ArrayList<>();
        points12_1.add(new PointF(1.0F, -1.0F));
        points12_1.add(new PointF(-0.5F, -1.0F));
        points12_1.add(new PointF(-0.5F, 0.5F));
        points12_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList12.add(points12_1);

        List<PointF> points12_2 = new ArrayList<>();
        points12_2.add(new PointF(0.5F, -1.0F));
        points12_2.add(new PointF(-1.0F, -1.0F));
        points12_2.add(new PointF(-1.0F, 0.5F));
        points12_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList12.add(points12_2);

        List<PointF> points12_3 = new ArrayList<>();
        // Frame 2, the wide frame of row 2, touches only the left border.
        points12_3.add(new PointF(1.0F, -0.5F));
        points12_3.add(new PointF(-0.5F, -0.5F));
        points12_3.add(new PointF(-0.5F, 0.5F));
        points12_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList12.add(points12_3);

        List<PointF> points12_4 = new ArrayList<>();
        points12_4.add(new PointF(0.5F, -0.5F));
        points12_4.add(new PointF(-1.0F, -0.5F));
        points12_4.add(new PointF(-1.0F, 0.5F));
        points12_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList12.add(points12_4);

        List<PointF> points12_5 = new ArrayList<>();
        // Frame 4 is the bottom-left corner.
        points12_5.add(new PointF(1.0F, -0.5F));
        points12_5.add(new PointF(-0.5F, -0.5F));
        points12_5.add(new PointF(-0.5F, 1.0F));
        points12_5.add(new PointF(1.0F, 1.0F));
        vectorPointsList12.add(points12_5);

        List<PointF> points12_6 = new ArrayList<>();
        points12_6.add(new PointF(0.5F, -0.5F));
        points12_6.add(new PointF(-0.5F, -0.5F));
        points12_6.add(new PointF(-0.5F, 1.0F));
        points12_6.add(new PointF(0.5F, 1.0F));
        vectorPointsList12.add(points12_6);

        List<PointF> points12_7 = new ArrayList<>();
        points12_7.add(new PointF(0.5F, -0.5F));
        points12_7.add(new PointF(-1.0F, -0.5F));
        points12_7.add(new PointF(-1.0F, 1.0F));
        points12_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList12.add(points12_7);

        template12.setVectorPointsArray(vectorPointsList12);
        template12.setDefaultGap(5);
        // Appended as index 11.
        list.add(template12);

        // Index 12.
        TPhotoCollageComposeInfo template13 = new TPhotoCollageComposeInfo();
        template13.setRoundRadius(10.0F);
        template13.setResType(EResType.ASSET);
        template13.icon = "photoeditortemplate/sevenframe_17.jpg";
        template13.name = "sevenframe_17";

        // Three rows 102 tall: 102 + 204 on top, three 102-wide frames in the middle, and 204 +
        // 102 at the bottom. The wide frames sit at opposite ends of the top and bottom rows.
        List<Rect> rectList13 = new ArrayList<>();
        rectList13.add(rectFromSize(0, 0, 102, 102));
        rectList13.add(rectFromSize(102, 0, 204, 102));
        rectList13.add(rectFromSize(0, 102, 102, 102));
        rectList13.add(rectFromSize(102, 102, 102, 102));
        rectList13.add(rectFromSize(204, 102, 102, 102));
        rectList13.add(rectFromSize(0, 204, 204, 102));
        rectList13.add(rectFromSize(204, 204, 102, 102));
        template13.setPhotoFrameArray(rectList13);

        List<List<PointF>> vectorPointsList13 = new ArrayList<>();
        List<PointF> points13_1 = new ArrayList<>();
        points13_1.add(new PointF(1.0F, -1.0F));
        points13_1.add(new PointF(-0.5F, -1.0F));
        points13_1.add(new PointF(-0.5F, 0.5F));
        points13_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList13.add(points13_1);

        List<PointF> points13_2 = new ArrayList<>();
        points13_2.add(new PointF(0.5F, -1.0F));
        points13_2.add(new PointF(-1.0F, -1.0F));
        points13_2.add(new PointF(-1.0F, 0.5F));
        points13_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_2);

        List<PointF> points13_3 = new ArrayList<>();
        points13_3.add(new PointF(1.0F, -0.5F));
        points13_3.add(new PointF(-0.5F, -0.5F));
        points13_3.add(new PointF(-0.5F, 0.5F));
        points13_3.add(new PointF(1.0F, 0.5F));
        vectorPointsList13.add(points13_3);

        List<PointF> points13_4 = new ArrayList<>();
        // Frame 3, the centre cell, touches no border.
        points13_4.add(new PointF(0.5F, -0.5F));
        points13_4.add(new PointF(-0.5F, -0.5F));
        points13_4.add(new PointF(-0.5F, 0.5F));
        points13_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_4);

        List<PointF> points13_5 = new ArrayList<>();
        points13_5.add(new PointF(0.5F, -0.5F));
        points13_5.add(new PointF(-1.0F, -0.5F));
        points13_5.add(new PointF(-1.0F, 0.5F));
        points13_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList13.add(points13_5);

        List<PointF> points13_6 = new ArrayList<>();
        // Frame 5, Rect(0, 204, 204, 306), touches the left and bottom borders.
        points13_6.add(new PointF(1.0F, -0.5F));
        points13_6.add(new PointF(-0.5F, -0.5F));
        points13_6.add(new PointF(-0.5F, 1.0F));
        points13_6.add(new PointF(1.0F, 1.0F));
        vectorPointsList13.add(points13_6);

        List<PointF> points13_7 = new ArrayList<>();
        points13_7.add(new PointF(0.5F, -0.5F));
        points13_7.add(new PointF(-1.0F, -0.5F));
        points13_7.add(new PointF(-1.0F, 1.0F));
        points13_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList13.add(points13_7);

        template13.setVectorPointsArray(vectorPointsList13);
        template13.setDefaultGap(5);
        // Appended as index 12.
        list.add(template13);

        // Index 13.
        TPhotoCollageComposeInfo template14 = new TPhotoCollageComposeInfo();
        template14.setRoundRadius(10.0F);
        template14.setResType(EResType.ASSET);
        template14.icon = "photoeditortemplate/sevenframe_19.jpg";
        template14.name = "sevenframe_19";

        // Two rows of three 102-unit squares above a single 306 by 102 frame spanning the full
        // width.
        List<Rect> rectList14 = new ArrayList<>();
        rectList14.add(rectFromSize(0, 0, 102, 102));
        rectList14.add(rectFromSize(102, 0, 102, 102));
        rectList14.add(rectFromSize(204, 0, 102, 102));
        rectList14.add(rectFromSize(0, 102, 102, 102));
        rectList14.add(rectFromSize(102, 102, 102, 102));
        rectList14.add(rectFromSize(204, 102, 102, 102));
        rectList14.add(rectFromSize(0, 204, 306, 102));
        template14.setPhotoFrameArray(rectList14);

        List<List<PointF>> vectorPointsList14 = new ArrayList<>();
        List<PointF> points14_1 = new ArrayList<>();
        points14_1.add(new PointF(1.0F, -1.0F));
        points14_1.add(new PointF(-0.5F, -1.0F));
        points14_1.add(new PointF(-0.5F, 0.5F));
        points14_1.add(new PointF(1.0F, 0.5F));
        vectorPointsList14.add(points14_1);

        List<PointF> points14_2 = new ArrayList<>();
        points14_2.add(new PointF(0.5F, -1.0F));
        points14_2.add(new PointF(-0.5F, -1.0F));
        points14_2.add(new PointF(-0.5F, 0.5F));
        points14_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList14.add(points14_2);

        List<PointF> points14_3 = new ArrayList<>();
        points14_3.add(new PointF(0.5F, -1.0F));
        points14_3.add(new PointF(-1.0F, -1.0F));
        points14_3.add(new PointF(-1.0F, 0.5F));
        points14_3.add(new PointF(0.5F, 0.5F));
        vectorPointsList14.add(points14_3);

        List<PointF> points14_4 = new ArrayList<>();
        // Frame 3 starts the second row at the left border; its bottom at y 204 meets frame 6.
        points14_4.add(new PointF(1.0F, -0.5F));
        points14_4.add(new PointF(-0.5F, -0.5F));
        points14_4.add(new PointF(-0.5F, 0.5F));
        points14_4.add(new PointF(1.0F, 0.5F));
        vectorPointsList14.add(points14_4);

        List<PointF> points14_5 = new ArrayList<>();
        points14_5.add(new PointF(0.5F, -0.5F));
        points14_5.add(new PointF(-0.5F, -0.5F));
        points14_5.add(new PointF(-0.5F, 0.5F));
        points14_5.add(new PointF(0.5F, 0.5F));
        vectorPointsList14.add(points14_5);

        List<PointF> points14_6 = new ArrayList<>();
        points14_6.add(new PointF(0.5F, -0.5F));
        points14_6.add(new PointF(-1.0F, -0.5F));
        points14_6.add(new PointF(-1.0F, 0.5F));
        points14_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList14.add(points14_6);

        List<PointF> points14_7 = new ArrayList<>();
        // Frame 6 touches the left, right and bottom borders at once, so both x values have
        // magnitude 1.0: (1,-0.5), (-1,-0.5), (-1,1), (1,1).
        points14_7.add(new PointF(1.0F, -0.5F));
        points14_7.add(new PointF(-1.0F, -0.5F));
        points14_7.add(new PointF(-1.0F, 1.0F));
        points14_7.add(new PointF(1.0F, 1.0F));
        vectorPointsList14.add(points14_7);

        template14.setVectorPointsArray(vectorPointsList14);
        template14.setDefaultGap(5);
        // Appended as index 13.
        list.add(template14);

        // Index 14, the last secondary template.
        TPhotoCollageComposeInfo template15 = new TPhotoCollageComposeInfo();
        template15.setRoundRadius(10.0F);
        template15.setResType(EResType.ASSET);
        template15.icon = "photoeditortemplate/sevenframe_22.jpg";
        template15.name = "sevenframe_22";

        // Square version of the primary sevenframe_22: a 76 by 306 frame on the left and three
        // columns (77, 77 and 76 wide) of two 153-tall frames each, listed column by column.
        List<Rect> rectList15 = new ArrayList<>();
        rectList15.add(rectFromSize(0, 0, 76, 306));
        rectList15.add(rectFromSize(76, 0, 77, 153));
        rectList15.add(rectFromSize(76, 153, 77, 153));
        rectList15.add(rectFromSize(153, 0, 77, 153));
        rectList15.add(rectFromSize(153, 153, 77, 153));
        rectList15.add(rectFromSize(230, 0, 76, 153));
        rectList15.add(rectFromSize(230, 153, 76, 153));
        template15.setPhotoFrameArray(rectList15);

        List<List<PointF>> vectorPointsList15 = new ArrayList<>();
        // These lists match the primary sevenframe_22 ones, because the two layouts differ only in
        // height.
        List<PointF> points15_1 = new ArrayList<>();
        points15_1.add(new PointF(1.0F, -1.0F));
        points15_1.add(new PointF(-0.5F, -1.0F));
        points15_1.add(new PointF(-0.5F, 1.0F));
        points15_1.add(new PointF(1.0F, 1.0F));
        vectorPointsList15.add(points15_1);

        List<PointF> points15_2 = new ArrayList<>();
        points15_2.add(new PointF(0.5F, -1.0F));
        points15_2.add(new PointF(-0.5F, -1.0F));
        points15_2.add(new PointF(-0.5F, 0.5F));
        points15_2.add(new PointF(0.5F, 0.5F));
        vectorPointsList15.add(points15_2);

        List<PointF> points15_3 = new ArrayList<>();
        points15_3.add(new PointF(0.5F, -0.5F));
        points15_3.add(new PointF(-0.5F, -0.5F));
        points15_3.add(new PointF(-0.5F, 1.0F));
        points15_3.add(new PointF(0.5F, 1.0F));
        vectorPointsList15.add(points15_3);

        List<PointF> points15_4 = new ArrayList<>();
        points15_4.add(new PointF(0.5F, -1.0F));
        points15_4.add(new PointF(-0.5F, -1.0F));
        points15_4.add(new PointF(-0.5F, 0.5F));
        points15_4.add(new PointF(0.5F, 0.5F));
        vectorPointsList15.add(points15_4);

        List<PointF> points15_5 = new ArrayList<>();
        points15_5.add(new PointF(0.5F, -0.5F));
        points15_5.add(new PointF(-0.5F, -0.5F));
        points15_5.add(new PointF(-0.5F, 1.0F));
        points15_5.add(new PointF(0.5F, 1.0F));
        vectorPointsList15.add(points15_5);

        List<PointF> points15_6 = new ArrayList<>();
        points15_6.add(new PointF(0.5F, -1.0F));
        points15_6.add(new PointF(-1.0F, -1.0F));
        points15_6.add(new PointF(-1.0F, 0.5F));
        points15_6.add(new PointF(0.5F, 0.5F));
        vectorPointsList15.add(points15_6);

        List<PointF> points15_7 = new ArrayList<>();
        points15_7.add(new PointF(0.5F, -0.5F));
        points15_7.add(new PointF(-1.0F, -0.5F));
        points15_7.add(new PointF(-1.0F, 1.0F));
        points15_7.add(new PointF(0.5F, 1.0F));
        vectorPointsList15.add(points15_7);

        template15.setVectorPointsArray(vectorPointsList15);
        template15.setDefaultGap(5);
        // Appended as index 14.
        list.add(template15);

        // Returns a new list of fifteen templates on each call.
        return list;
    }

    /**
     * 根据x, y, width, height创建Rect
     */
    public static Rect rectFromSize(int x, int y, int width, int height) {
        // Converts origin plus size into Android's edge form, Rect(left, top, right, bottom), by
        // adding the width to x and the height to y. For example, rectFromSize(153, 325, 153, 83)
        // gives Rect(153, 325, 306, 408). A zero width or height gives equal opposite edges, which
        // Rect treats as empty. The sums are plain int additions with no range check.
        return new Rect(x, y, width + x, height + y);
    }
}

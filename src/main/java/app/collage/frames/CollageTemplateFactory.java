/*
 * Builds two fixed catalogues of eight-photo collage layouts as lists of TPhotoCollageComposeInfo:
 * seventeen on a 306-wide, 408-tall grid and sixteen on a 306-by-306 grid. Each template is filled
 * in the same order: display settings, eight frame rectangles, eight four-point polygons, a
 * default gap, and then it is added to the list. Rectangles are written as origin and size and
 * turned into Android's left, top, right, bottom form by makeRect. Every polygon coordinate is
 * ±1.0 or ±0.5, and polygon i is built to match the border sides of frame i. Both builders
 * allocate fresh objects on each call and share no state.
 */
package app.collage.frames;

import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.EResType;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so the two builders can be called in any order, any
 * number of times. Nothing is cached: each call allocates every template, rectangle, point and
 * list again, and callers get objects no one else holds.
 */
public class CollageTemplateFactory {

    /**
     * Returns seventeen templates on a 306 × 408 grid, in the order of the add calls:
     * eightframe_r1 to _r7 first, then numbered layouts. Every template here gets
     * setAspectRatio(1.333f), which matches the grid because 408 / 306 = 1.333. Widths split 306
     * as 153 + 153, three 102s, or 76 + 77 + 77 + 76. Heights split 408 as 204 + 204, three 136s,
     * or four 102s, with a few custom cuts. Each numbered name here is also built by
     * buildStandardTemplates with the same icon path but a square layout.
     */
    public static List<TPhotoCollageComposeInfo> buildRatioTemplates() {
        // A new list on every call, so the caller owns it and may reorder or trim it without
        // affecting later calls.
        List<TPhotoCollageComposeInfo> templates = new ArrayList<TPhotoCollageComposeInfo>();
        // eightframe_r1 is a two-column, four-row grid, the simplest layout in this method, and a
        // good reference for reading the polygon values of the others.
        TPhotoCollageComposeInfo eightFrameR1 = new TPhotoCollageComposeInfo();
        // Round radius 10, aspect ratio 1.333, ASSET type and gap 5 are the same in all seventeen
        // templates of this method. Only the name, icon, frames and polygons differ from one
        // template to the next.
        eightFrameR1.setRoundRadius(10f);
        eightFrameR1.setAspectRatio(1.333f);
        // ASSET is paired with a bare relative icon path with no scheme, as on the next line.
        // Every template in both builders uses this pair.
        eightFrameR1.setResType(EResType.ASSET);
        // The seven R-series icons sit under photoeditortemplaterect/. The numbered templates
        // later in this method use photoeditortemplate/, the same folder that
        // buildStandardTemplates uses.
        eightFrameR1.icon = "photoeditortemplaterect/eightframe_r1.jpg";
        eightFrameR1.name = "eightframe_r1";
        // Columns are 153 wide (306 / 2) and rows 102 tall (408 / 4). Frames run down the left
        // column and then down the right, so index 0 is the top-left cell and index 4 the
        // top-right.
        List<Rect> eightFrameR1Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR1Frames.add(makeRect(0, 0, 153, 102));
        // makeRect(0, 102, 153, 102) yields Rect(0, 102, 153, 204). Its top equals the previous
        // frame's bottom, so neighbours share an edge coordinate and leave neither a seam nor an
        // overlap.
        eightFrameR1Frames.add(makeRect(0, 102, 153, 102));
        eightFrameR1Frames.add(makeRect(0, 204, 153, 102));
        // The last left cell spans y 306 to 306 + 102 = 408, the full canvas height, so the column
        // is exactly covered.
        eightFrameR1Frames.add(makeRect(0, 306, 153, 102));
        // line: 5~8
        eightFrameR1Frames.add(makeRect(153, 0, 153, 102));
        // The right column repeats the row offsets 0, 102, 204 and 306, shifted to x = 153, where
        // the left column's right edge lies.
        eightFrameR1Frames.add(makeRect(153, 102, 153, 102));
        eightFrameR1Frames.add(makeRect(153, 204, 153, 102));
        // This gives Rect(153, 306, 306, 408), the bottom-right corner of the canvas.
        eightFrameR1Frames.add(makeRect(153, 306, 153, 102));
        // The order of this list fixes which polygon below belongs to which cell. Reordering
        // frames without reordering polygons would pair each cell with another cell's border
        // values.
        eightFrameR1.setPhotoFrameArray(eightFrameR1Frames);

        // In each polygon, the x of points one and four follows the frame's left side and the x of
        // points two and three its right side. The y of points one and two follows the top, and
        // the y of points three and four the bottom. Left and bottom values are positive, right
        // and top negative. In this template, magnitude 1.0 goes with a side lying on the canvas
        // border and 0.5 with a side shared with another cell.
        List<List<PointF>> eightFrameR1Vectors = new ArrayList<List<PointF>>();

        List<PointF> eightFrameR1polygon1= new ArrayList<PointF>();
        // Frame 0 spans x 0 to 153 and y 0 to 102. Its left side at 0 and its top at 0 are canvas
        // borders, giving 1.0 and -1.0. Its right at 153 and bottom at 102 touch other cells,
        // giving -0.5 and 0.5.
        eightFrameR1polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR1polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR1polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR1polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon1);

        // Frames 1 and 2 touch only the left border. Only the left x stays at 1.0, and both y
        // values drop to ±0.5, so polygons 2 and 3 hold the same four points.
        List<PointF> eightFrameR1polygon2= new ArrayList<PointF>();
        eightFrameR1polygon2.add(new PointF(1.0f, -0.5f));
        eightFrameR1polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrameR1polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrameR1polygon2.add(new PointF(1.0f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon2);

        // This repeats polygon 2 on purpose: the value depends only on which sides are borders,
        // not on the cell's position or size.
        List<PointF> eightFrameR1polygon3= new ArrayList<PointF>();
        eightFrameR1polygon3.add(new PointF(1.0f, -0.5f));
        eightFrameR1polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrameR1polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR1polygon3.add(new PointF(1.0f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon3);

        // Frame 3 ends at y = 408, the canvas bottom, so points three and four switch to y = 1.0
        // while the top at 306 stays -0.5.
        List<PointF> eightFrameR1polygon4= new ArrayList<PointF>();
        eightFrameR1polygon4.add(new PointF(1.0f, -0.5f));
        eightFrameR1polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrameR1polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrameR1polygon4.add(new PointF(1.0f, 1.0f));
        eightFrameR1Vectors.add(eightFrameR1polygon4);

        // Right column starts here. The left side at x = 153 is shared (0.5) and the right side at
        // 306 is the border (-1.0), mirroring polygons 1 to 4.
        List<PointF> eightFrameR1polygon5= new ArrayList<PointF>();
        eightFrameR1polygon5.add(new PointF(0.5f, -1.0f));
        eightFrameR1polygon5.add(new PointF(-1.0f, -1.0f));
        eightFrameR1polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrameR1polygon5.add(new PointF(0.5f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon5);

        List<PointF> eightFrameR1polygon6= new ArrayList<PointF>();
        eightFrameR1polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR1polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrameR1polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrameR1polygon6.add(new PointF(0.5f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon6);

        // Like polygon 6, this is an inner right-column cell whose top and bottom are both shared,
        // so y stays ±0.5.
        List<PointF> eightFrameR1polygon7= new ArrayList<PointF>();
        eightFrameR1polygon7.add(new PointF(0.5f, -0.5f));
        eightFrameR1polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrameR1polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrameR1polygon7.add(new PointF(0.5f, 0.5f));
        eightFrameR1Vectors.add(eightFrameR1polygon7);

        // Frame 7 is the bottom-right corner. The right side gives -1.0 and the bottom gives 1.0.
        List<PointF> eightFrameR1polygon8= new ArrayList<PointF>();
        eightFrameR1polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR1polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR1polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR1polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR1Vectors.add(eightFrameR1polygon8);

        // Eight polygons to match the eight frames set above. The two lists are handed over
        // separately, and nothing here checks that their lengths agree.
        eightFrameR1.setVectorPointsArray(eightFrameR1Vectors);
        // Gap 5 is set last, after both geometry lists, and is the same in every template of both
        // builders.
        eightFrameR1.setDefaultGap(5);
        // Added first, so eightframe_r1 is index 0 of the returned list.
        templates.add(eightFrameR1);

        // eightframe_r2 turns r1 on its side: four columns across two rows of 204 (408 / 2).
        TPhotoCollageComposeInfo eightFrameR2 = new TPhotoCollageComposeInfo();
        eightFrameR2.setRoundRadius(10f);
        eightFrameR2.setAspectRatio(1.333f);
        eightFrameR2.setResType(EResType.ASSET);
        eightFrameR2.icon = "photoeditortemplaterect/eightframe_r2.jpg";
        eightFrameR2.name = "eightframe_r2";
        // 306 / 4 = 76.5 is not an integer, so the column widths alternate 76, 77, 77, 76. The x
        // offsets 0, 76, 153 and 230 are running sums of those widths, and the last column ends at
        // 230 + 76 = 306.
        List<Rect> eightFrameR2Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR2Frames.add(makeRect(0, 0, 76, 204));
        // The two 77-wide middle columns absorb the half pixel left over on each side of the
        // centre line at x = 153.
        eightFrameR2Frames.add(makeRect(76, 0, 77, 204));
        eightFrameR2Frames.add(makeRect(153, 0, 77, 204));
        // Rect(230, 0, 306, 204): the right edge reaches the canvas width exactly.
        eightFrameR2Frames.add(makeRect(230, 0, 76, 204));
        // line: 5~8
        eightFrameR2Frames.add(makeRect(0, 204, 76, 204));
        // The second row uses the same x offsets, starting at y = 204 and ending at 408.
        eightFrameR2Frames.add(makeRect(76, 204, 77, 204));
        eightFrameR2Frames.add(makeRect(153, 204, 77, 204));
        eightFrameR2Frames.add(makeRect(230, 204, 76, 204));
        // Frames go row by row here, unlike r1's column order. The polygons below follow this row
        // order.
        eightFrameR2.setPhotoFrameArray(eightFrameR2Frames);

        List<List<PointF>> eightFrameR2Vectors = new ArrayList<List<PointF>>();

        // Top-left cell: left and top are borders (1.0, -1.0). The right at 76 and the bottom at
        // 204 are shared (-0.5, 0.5).
        List<PointF> eightFrameR2polygon1 = new ArrayList<PointF>();
        eightFrameR2polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR2polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR2polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR2polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR2Vectors.add(eightFrameR2polygon1);

        // Inner top cells touch only the top border. Both x values are ±0.5 while the top y stays
        // -1.0, so polygons 2 and 3 are equal even though their widths are 77.
        List<PointF> eightFrameR2polygon2 = new ArrayList<PointF>();
        eightFrameR2polygon2.add(new PointF(0.5f, -1.0f));
        eightFrameR2polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrameR2polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrameR2polygon2.add(new PointF(0.5f, 0.5f));
        eightFrameR2Vectors.add(eightFrameR2polygon2);

        List<PointF> eightFrameR2polygon3 = new ArrayList<PointF>();
        eightFrameR2polygon3.add(new PointF(0.5f, -1.0f));
        eightFrameR2polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrameR2polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR2polygon3.add(new PointF(0.5f, 0.5f));
        eightFrameR2Vectors.add(eightFrameR2polygon3);

        // Top-right cell: the right side at 306 is a border, so the right x becomes -1.0 and the
        // left x falls to 0.5.
        List<PointF> eightFrameR2polygon4 = new ArrayList<PointF>();
        eightFrameR2polygon4.add(new PointF(0.5f, -1.0f));
        eightFrameR2polygon4.add(new PointF(-1.0f, -1.0f));
        eightFrameR2polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrameR2polygon4.add(new PointF(0.5f, 0.5f));
        eightFrameR2Vectors.add(eightFrameR2polygon4);

        // First bottom-row cell. The top at y 204 is shared (-0.5), and the bottom at 408 is a
        // border (1.0).
        List<PointF> eightFrameR2polygon5 = new ArrayList<PointF>();
        eightFrameR2polygon5.add(new PointF(1.0f, -0.5f));
        eightFrameR2polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrameR2polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrameR2polygon5.add(new PointF(1.0f, 1.0f));
        eightFrameR2Vectors.add(eightFrameR2polygon5);

        // Inner bottom cells have only the bottom border, so the x values are ±0.5 and only the
        // bottom y is at full size.
        List<PointF> eightFrameR2polygon6 = new ArrayList<PointF>();
        eightFrameR2polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR2polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrameR2polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrameR2polygon6.add(new PointF(0.5f, 1.0f));
        eightFrameR2Vectors.add(eightFrameR2polygon6);

        List<PointF> eightFrameR2polygon7 = new ArrayList<PointF>();
        eightFrameR2polygon7.add(new PointF(0.5f, -0.5f));
        eightFrameR2polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrameR2polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrameR2polygon7.add(new PointF(0.5f, 1.0f));
        eightFrameR2Vectors.add(eightFrameR2polygon7);

        // Bottom-right corner: the right x is -1.0 and the bottom y is 1.0.
        List<PointF> eightFrameR2polygon8 = new ArrayList<PointF>();
        eightFrameR2polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR2polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR2polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR2polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR2Vectors.add(eightFrameR2polygon8);

        eightFrameR2.setVectorPointsArray(eightFrameR2Vectors);
        eightFrameR2.setDefaultGap(5);
        // Second in the returned list.
        templates.add(eightFrameR2);

        // eightframe_r3 has three columns of 102 (306 / 3). The outer columns hold three rows of
        // 136 (408 / 3) and the middle column two rows of 204.
        TPhotoCollageComposeInfo eightFrameR3 = new TPhotoCollageComposeInfo();
        eightFrameR3.setRoundRadius(10f);
        eightFrameR3.setAspectRatio(1.333f);
        eightFrameR3.setResType(EResType.ASSET);
        eightFrameR3.icon = "photoeditortemplaterect/eightframe_r3.jpg";
        eightFrameR3.name = "eightframe_r3";
        // Frames are listed column by column: indices 0 to 2 on the left, 3 and 4 in the middle, 5
        // to 7 on the right. The polygon list keeps this order.
        List<Rect> eightFrameR3Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR3Frames.add(makeRect(0, 0, 102, 136));
        // The second left cell spans y 136 to 272; the third starts there and ends at 272 + 136 =
        // 408.
        eightFrameR3Frames.add(makeRect(0, 136, 102, 136));
        eightFrameR3Frames.add(makeRect(0, 272, 102, 136));
        // The middle column begins at x 102 and ends at 204, where the right column starts.
        eightFrameR3Frames.add(makeRect(102, 0, 102, 204));
        // line: 5~8
        eightFrameR3Frames.add(makeRect(102, 204, 102, 204));
        // The right column repeats the left column's row offsets 0, 136 and 272, at x = 204.
        eightFrameR3Frames.add(makeRect(204, 0, 102, 136));
        eightFrameR3Frames.add(makeRect(204, 136, 102, 136));
        eightFrameR3Frames.add(makeRect(204, 272, 102, 136));
        eightFrameR3.setPhotoFrameArray(eightFrameR3Frames);

        List<List<PointF>> eightFrameR3Vectors = new ArrayList<List<PointF>>();

        // Top-left cell, with the same values as the first polygon of r1 and r2. The border
        // pattern, not the 102 × 136 size, decides them.
        List<PointF> eightFrameR3polygon1 = new ArrayList<PointF>();
        eightFrameR3polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR3polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR3polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR3polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR3Vectors.add(eightFrameR3polygon1);

        // Middle-left cell: both its top at 136 and its bottom at 272 are shared, so only the left
        // x stays at full size.
        List<PointF> eightFrameR3polygon2 = new ArrayList<PointF>();
        eightFrameR3polygon2.add(new PointF(1.0f, -0.5f));
        eightFrameR3polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrameR3polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrameR3polygon2.add(new PointF(1.0f, 0.5f));
        eightFrameR3Vectors.add(eightFrameR3polygon2);

        // The lowest left cell ends at 408, so its bottom y is 1.0.
        List<PointF> eightFrameR3polygon3 = new ArrayList<PointF>();
        eightFrameR3polygon3.add(new PointF(1.0f, -0.5f));
        eightFrameR3polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrameR3polygon3.add(new PointF(-0.5f, 1.0f));
        eightFrameR3polygon3.add(new PointF(1.0f, 1.0f));
        eightFrameR3Vectors.add(eightFrameR3polygon3);

        // Upper middle cell, 102 × 204. Only its top is on the border, so the x values are ±0.5
        // and the top y is -1.0.
        List<PointF> eightFrameR3polygon4 = new ArrayList<PointF>();
        eightFrameR3polygon4.add(new PointF(0.5f, -1.0f));
        eightFrameR3polygon4.add(new PointF(-0.5f, -1.0f));
        eightFrameR3polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrameR3polygon4.add(new PointF(0.5f, 0.5f));
        eightFrameR3Vectors.add(eightFrameR3polygon4);

        // Lower middle cell: its bottom is at 408, so the bottom y is 1.0 and the rest are ±0.5.
        List<PointF> eightFrameR3polygon5 = new ArrayList<PointF>();
        eightFrameR3polygon5.add(new PointF(0.5f, -0.5f));
        eightFrameR3polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrameR3polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrameR3polygon5.add(new PointF(0.5f, 1.0f));
        eightFrameR3Vectors.add(eightFrameR3polygon5);

        // Polygons 6 to 8 mirror 1 to 3 for the right column. The right side at 306 now carries
        // -1.0, and the left side at 204 carries 0.5.
        List<PointF> eightFrameR3polygon6 = new ArrayList<PointF>();
        eightFrameR3polygon6.add(new PointF(0.5f, -1.0f));
        eightFrameR3polygon6.add(new PointF(-1.0f, -1.0f));
        eightFrameR3polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrameR3polygon6.add(new PointF(0.5f, 0.5f));
        eightFrameR3Vectors.add(eightFrameR3polygon6);

        List<PointF> eightFrameR3polygon7 = new ArrayList<PointF>();
        eightFrameR3polygon7.add(new PointF(0.5f, -0.5f));
        eightFrameR3polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrameR3polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrameR3polygon7.add(new PointF(0.5f, 0.5f));
        eightFrameR3Vectors.add(eightFrameR3polygon7);

        List<PointF> eightFrameR3polygon8 = new ArrayList<PointF>();
        eightFrameR3polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR3polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR3polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR3polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR3Vectors.add(eightFrameR3polygon8);

        // Eight polygons, one per frame, in column order.
        eightFrameR3.setVectorPointsArray(eightFrameR3Vectors);
        eightFrameR3.setDefaultGap(5);
        // Third in the returned list.
        templates.add(eightFrameR3);

        // eightframe_r4 has three rows of 136: two 153-wide cells on top, four narrow cells in the
        // middle using the 76, 77, 77, 76 split, and two 153-wide cells at the bottom.
        TPhotoCollageComposeInfo eightFrameR4 = new TPhotoCollageComposeInfo();
        eightFrameR4.setRoundRadius(10f);
        eightFrameR4.setAspectRatio(1.333f);
        eightFrameR4.setResType(EResType.ASSET);
        eightFrameR4.icon = "photoeditortemplaterect/eightframe_r4.jpg";
        eightFrameR4.name = "eightframe_r4";
        // Frames go row by row, left to right, so indices 2 to 5 form the narrow middle band.
        List<Rect> eightFrameR4Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR4Frames.add(makeRect(0, 0, 153, 136));
        eightFrameR4Frames.add(makeRect(153, 0, 153, 136));
        // The middle band starts at y = 136, the bottom of the top row. Its widths sum to 76 + 77
        // + 77 + 76 = 306.
        eightFrameR4Frames.add(makeRect(0, 136, 76, 136));
        eightFrameR4Frames.add(makeRect(76, 136, 77, 136));
        // line: 5~8
        eightFrameR4Frames.add(makeRect(153, 136, 77, 136));
        // The last middle cell spans x 230 to 306 on the right border.
        eightFrameR4Frames.add(makeRect(230, 136, 76, 136));
        // The bottom row starts at y = 272 and ends at 272 + 136 = 408.
        eightFrameR4Frames.add(makeRect(0, 272, 153, 136));
        eightFrameR4Frames.add(makeRect(153, 272, 153, 136));
        eightFrameR4.setPhotoFrameArray(eightFrameR4Frames);

        List<List<PointF>> eightFrameR4Vectors = new ArrayList<List<PointF>>();

        // Top-left wide cell: left and top are borders.
        List<PointF> eightFrameR4polygon1 = new ArrayList<PointF>();
        eightFrameR4polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR4polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR4polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR4polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon1);

        // Top-right wide cell: top and right are borders, so the right x is -1.0 and the top y is
        // -1.0.
        List<PointF> eightFrameR4polygon2 = new ArrayList<PointF>();
        eightFrameR4polygon2.add(new PointF(0.5f, -1.0f));
        eightFrameR4polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrameR4polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrameR4polygon2.add(new PointF(0.5f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon2);

        // The left narrow cell touches only the left border, because its top at 136 and bottom at
        // 272 are shared.
        List<PointF> eightFrameR4polygon3 = new ArrayList<PointF>();
        eightFrameR4polygon3.add(new PointF(1.0f, -0.5f));
        eightFrameR4polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrameR4polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR4polygon3.add(new PointF(1.0f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon3);

        // Cells 3 and 4 touch no border at all, so all eight values are ±0.5. Polygon 5 is
        // identical.
        List<PointF> eightFrameR4polygon4 = new ArrayList<PointF>();
        eightFrameR4polygon4.add(new PointF(0.5f, -0.5f));
        eightFrameR4polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrameR4polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrameR4polygon4.add(new PointF(0.5f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon4);

        List<PointF> eightFrameR4polygon5 = new ArrayList<PointF>();
        eightFrameR4polygon5.add(new PointF(0.5f, -0.5f));
        eightFrameR4polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrameR4polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrameR4polygon5.add(new PointF(0.5f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon5);

        // The right narrow cell touches only the right border.
        List<PointF> eightFrameR4polygon6 = new ArrayList<PointF>();
        eightFrameR4polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR4polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrameR4polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrameR4polygon6.add(new PointF(0.5f, 0.5f));
        eightFrameR4Vectors.add(eightFrameR4polygon6);

        // Bottom-left wide cell: the left side is 1.0 and the bottom y is 1.0.
        List<PointF> eightFrameR4polygon7 = new ArrayList<PointF>();
        eightFrameR4polygon7.add(new PointF(1.0f, -0.5f));
        eightFrameR4polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrameR4polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrameR4polygon7.add(new PointF(1.0f, 1.0f));
        eightFrameR4Vectors.add(eightFrameR4polygon7);

        // Bottom-right wide cell: the right side is -1.0 and the bottom y is 1.0.
        List<PointF> eightFrameR4polygon8 = new ArrayList<PointF>();
        eightFrameR4polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR4polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR4polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR4polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR4Vectors.add(eightFrameR4polygon8);

        eightFrameR4.setVectorPointsArray(eightFrameR4Vectors);
        eightFrameR4.setDefaultGap(5);
        // Fourth in the returned list.
        templates.add(eightFrameR4);

        // eightframe_r5 staggers four columns (76, 77, 77, 76). Columns alternate a 236 + 172 and
        // a 172 + 236 split of 408, so the horizontal seams of neighbouring columns do not line
        // up.
        TPhotoCollageComposeInfo eightFrameR5 = new TPhotoCollageComposeInfo();
        eightFrameR5.setRoundRadius(10f);
        eightFrameR5.setAspectRatio(1.333f);
        eightFrameR5.setResType(EResType.ASSET);
        eightFrameR5.icon = "photoeditortemplaterect/eightframe_r5.jpg";
        eightFrameR5.name = "eightframe_r5";
        // Frames go column by column: each column adds its top cell and then its bottom cell.
        List<Rect> eightFrameR5Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR5Frames.add(makeRect(0, 0, 76, 236));
        // The first column's second cell starts at 236 and ends at 236 + 172 = 408.
        eightFrameR5Frames.add(makeRect(0, 236, 76, 172));
        // The second column flips the split: 172 first, then 236 from y 172 to 408.
        eightFrameR5Frames.add(makeRect(76, 0, 77, 172));
        eightFrameR5Frames.add(makeRect(76, 172, 77, 236));
        // line: 5~8
        eightFrameR5Frames.add(makeRect(153, 0, 77, 236));
        // The third column repeats the first column's 236 / 172 cut.
        eightFrameR5Frames.add(makeRect(153, 236, 77, 172));
        eightFrameR5Frames.add(makeRect(230, 0, 76, 172));
        // The fourth column repeats the 172 / 236 cut and ends at x 306.
        eightFrameR5Frames.add(makeRect(230, 172, 76, 236));
        eightFrameR5.setPhotoFrameArray(eightFrameR5Frames);

        List<List<PointF>> eightFrameR5Vectors = new ArrayList<List<PointF>>();

        // Each column here has exactly one top cell and one bottom cell. The polygons therefore
        // depend only on column position and on top or bottom, never on the 236 or 172 height.
        List<PointF> eightFrameR5polygon1 = new ArrayList<PointF>();
        eightFrameR5polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR5polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR5polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR5polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR5Vectors.add(eightFrameR5polygon1);

        // Bottom-left cell: left and bottom are borders.
        List<PointF> eightFrameR5polygon2 = new ArrayList<PointF>();
        eightFrameR5polygon2.add(new PointF(1.0f, -0.5f));
        eightFrameR5polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrameR5polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrameR5polygon2.add(new PointF(1.0f, 1.0f));
        eightFrameR5Vectors.add(eightFrameR5polygon2);

        // Top of the second column. Its top is the border, its sides are shared, and its bottom at
        // 172 is shared.
        List<PointF> eightFrameR5polygon3 = new ArrayList<PointF>();
        eightFrameR5polygon3.add(new PointF(0.5f, -1.0f));
        eightFrameR5polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrameR5polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR5polygon3.add(new PointF(0.5f, 0.5f));
        eightFrameR5Vectors.add(eightFrameR5polygon3);

        // Bottom of the second column: only the bottom y, at 408, is at full size.
        List<PointF> eightFrameR5polygon4 = new ArrayList<PointF>();
        eightFrameR5polygon4.add(new PointF(0.5f, -0.5f));
        eightFrameR5polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrameR5polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrameR5polygon4.add(new PointF(0.5f, 1.0f));
        eightFrameR5Vectors.add(eightFrameR5polygon4);

        List<PointF> eightFrameR5polygon5 = new ArrayList<PointF>();
        eightFrameR5polygon5.add(new PointF(0.5f, -1.0f));
        eightFrameR5polygon5.add(new PointF(-0.5f, -1.0f));
        eightFrameR5polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrameR5polygon5.add(new PointF(0.5f, 0.5f));
        eightFrameR5Vectors.add(eightFrameR5polygon5);

        List<PointF> eightFrameR5polygon6 = new ArrayList<PointF>();
        eightFrameR5polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR5polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrameR5polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrameR5polygon6.add(new PointF(0.5f, 1.0f));
        eightFrameR5Vectors.add(eightFrameR5polygon6);

        // Top of the last column: right x -1.0 and top y -1.0.
        List<PointF> eightFrameR5polygon7 = new ArrayList<PointF>();
        eightFrameR5polygon7.add(new PointF(0.5f, -1.0f));
        eightFrameR5polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrameR5polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrameR5polygon7.add(new PointF(0.5f, 0.5f));
        eightFrameR5Vectors.add(eightFrameR5polygon7);

        // Bottom of the last column: right x -1.0 and bottom y 1.0.
        List<PointF> eightFrameR5polygon8 = new ArrayList<PointF>();
        eightFrameR5polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR5polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR5polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR5polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR5Vectors.add(eightFrameR5polygon8);

        eightFrameR5.setVectorPointsArray(eightFrameR5Vectors);
        eightFrameR5.setDefaultGap(5);
        // Fifth in the returned list.
        templates.add(eightFrameR5);

        // eightframe_r6 uses the same four columns but cuts each one at a different height: 272,
        // 238, 204 and 170, so the seams step down across the canvas.
        TPhotoCollageComposeInfo eightFrameR6 = new TPhotoCollageComposeInfo();
        eightFrameR6.setRoundRadius(10f);
        eightFrameR6.setAspectRatio(1.333f);
        eightFrameR6.setResType(EResType.ASSET);
        eightFrameR6.icon = "photoeditortemplaterect/eightframe_r6.jpg";
        eightFrameR6.name = "eightframe_r6";
        // Column pairs are 272 + 136, 238 + 170, 204 + 204 and 170 + 238, each totalling 408.
        List<Rect> eightFrameR6Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR6Frames.add(makeRect(0, 0, 76, 272));
        eightFrameR6Frames.add(makeRect(0, 272, 76, 136));
        // makeRect(76, 0, 77, 238) gives Rect(76, 0, 153, 238); the next cell starts at that
        // bottom.
        eightFrameR6Frames.add(makeRect(76, 0, 77, 238));
        eightFrameR6Frames.add(makeRect(76, 238, 77, 170));
        // line: 5~8
        eightFrameR6Frames.add(makeRect(153, 0, 77, 204));
        eightFrameR6Frames.add(makeRect(153, 204, 77, 204));
        eightFrameR6Frames.add(makeRect(230, 0, 76, 170));
        // The fourth column's lower cell runs from 170 to 170 + 238 = 408.
        eightFrameR6Frames.add(makeRect(230, 170, 76, 238));
        eightFrameR6.setPhotoFrameArray(eightFrameR6Frames);

        List<List<PointF>> eightFrameR6Vectors = new ArrayList<List<PointF>>();

        // These eight polygons equal r5's value for value. Each index has the same border sides as
        // in r5; only the heights, which polygons do not encode, changed.
        List<PointF> eightFrameR6polygon1 = new ArrayList<PointF>();
        eightFrameR6polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR6polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR6polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR6polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR6Vectors.add(eightFrameR6polygon1);

        // The lower-left cell's bottom at 408 makes its bottom y 1.0.
        List<PointF> eightFrameR6polygon2 = new ArrayList<PointF>();
        eightFrameR6polygon2.add(new PointF(1.0f, -0.5f));
        eightFrameR6polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrameR6polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrameR6polygon2.add(new PointF(1.0f, 1.0f));
        eightFrameR6Vectors.add(eightFrameR6polygon2);

        // The upper cells of the two middle columns touch only the top border.
        List<PointF> eightFrameR6polygon3 = new ArrayList<PointF>();
        eightFrameR6polygon3.add(new PointF(0.5f, -1.0f));
        eightFrameR6polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrameR6polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR6polygon3.add(new PointF(0.5f, 0.5f));
        eightFrameR6Vectors.add(eightFrameR6polygon3);

        List<PointF> eightFrameR6polygon4 = new ArrayList<PointF>();
        eightFrameR6polygon4.add(new PointF(0.5f, -0.5f));
        eightFrameR6polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrameR6polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrameR6polygon4.add(new PointF(0.5f, 1.0f));
        eightFrameR6Vectors.add(eightFrameR6polygon4);

        List<PointF> eightFrameR6polygon5 = new ArrayList<PointF>();
        eightFrameR6polygon5.add(new PointF(0.5f, -1.0f));
        eightFrameR6polygon5.add(new PointF(-0.5f, -1.0f));
        eightFrameR6polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrameR6polygon5.add(new PointF(0.5f, 0.5f));
        eightFrameR6Vectors.add(eightFrameR6polygon5);

        List<PointF> eightFrameR6polygon6 = new ArrayList<PointF>();
        eightFrameR6polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR6polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrameR6polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrameR6polygon6.add(new PointF(0.5f, 1.0f));
        eightFrameR6Vectors.add(eightFrameR6polygon6);

        // The upper-right cell touches top and right.
        List<PointF> eightFrameR6polygon7 = new ArrayList<PointF>();
        eightFrameR6polygon7.add(new PointF(0.5f, -1.0f));
        eightFrameR6polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrameR6polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrameR6polygon7.add(new PointF(0.5f, 0.5f));
        eightFrameR6Vectors.add(eightFrameR6polygon7);

        // The lower-right cell touches right and bottom.
        List<PointF> eightFrameR6polygon8 = new ArrayList<PointF>();
        eightFrameR6polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR6polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR6polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR6polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR6Vectors.add(eightFrameR6polygon8);

        // Frames and polygons are both in column order, top then bottom.
        eightFrameR6.setVectorPointsArray(eightFrameR6Vectors);
        eightFrameR6.setDefaultGap(5);
        // Sixth in the returned list.
        templates.add(eightFrameR6);

        // eightframe_r7 has three columns of 102. The outer columns hold two cells of 204, and the
        // middle column holds four cells of 102 (408 / 4).
        TPhotoCollageComposeInfo eightFrameR7 = new TPhotoCollageComposeInfo();
        eightFrameR7.setRoundRadius(10f);
        eightFrameR7.setAspectRatio(1.333f);
        eightFrameR7.setResType(EResType.ASSET);
        eightFrameR7.icon = "photoeditortemplaterect/eightframe_r7.jpg";
        eightFrameR7.name = "eightframe_r7";
        // Order: two left cells (0, 1), four middle cells top to bottom (2 to 5), two right cells
        // (6, 7).
        List<Rect> eightFrameR7Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrameR7Frames.add(makeRect(0, 0, 102, 204));
        eightFrameR7Frames.add(makeRect(0, 204, 102, 204));
        // Middle cells start at y 0, 102, 204 and 306, and the last ends at 408.
        eightFrameR7Frames.add(makeRect(102, 0, 102, 102));
        eightFrameR7Frames.add(makeRect(102, 102, 102, 102));
        // line: 5~8
        eightFrameR7Frames.add(makeRect(102, 204, 102, 102));
        eightFrameR7Frames.add(makeRect(102, 306, 102, 102));
        // The right column at x 204 ends at 306.
        eightFrameR7Frames.add(makeRect(204, 0, 102, 204));
        eightFrameR7Frames.add(makeRect(204, 204, 102, 204));
        eightFrameR7.setPhotoFrameArray(eightFrameR7Frames);

        List<List<PointF>> eightFrameR7Vectors = new ArrayList<List<PointF>>();

        // Upper-left tall cell: left and top are borders.
        List<PointF> eightFrameR7polygon1 = new ArrayList<PointF>();
        eightFrameR7polygon1.add(new PointF(1.0f, -1.0f));
        eightFrameR7polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrameR7polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrameR7polygon1.add(new PointF(1.0f, 0.5f));
        eightFrameR7Vectors.add(eightFrameR7polygon1);

        // Lower-left tall cell: left and bottom are borders.
        List<PointF> eightFrameR7polygon2 = new ArrayList<PointF>();
        eightFrameR7polygon2.add(new PointF(1.0f, -0.5f));
        eightFrameR7polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrameR7polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrameR7polygon2.add(new PointF(1.0f, 1.0f));
        eightFrameR7Vectors.add(eightFrameR7polygon2);

        // Top middle cell: only the top is a border.
        List<PointF> eightFrameR7polygon3 = new ArrayList<PointF>();
        eightFrameR7polygon3.add(new PointF(0.5f, -1.0f));
        eightFrameR7polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrameR7polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrameR7polygon3.add(new PointF(0.5f, 0.5f));
        eightFrameR7Vectors.add(eightFrameR7polygon3);

        // The two inner middle cells touch no border, so polygons 4 and 5 are all ±0.5.
        List<PointF> eightFrameR7polygon4 = new ArrayList<PointF>();
        eightFrameR7polygon4.add(new PointF(0.5f, -0.5f));
        eightFrameR7polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrameR7polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrameR7polygon4.add(new PointF(0.5f, 0.5f));
        eightFrameR7Vectors.add(eightFrameR7polygon4);

        List<PointF> eightFrameR7polygon5 = new ArrayList<PointF>();
        eightFrameR7polygon5.add(new PointF(0.5f, -0.5f));
        eightFrameR7polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrameR7polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrameR7polygon5.add(new PointF(0.5f, 0.5f));
        eightFrameR7Vectors.add(eightFrameR7polygon5);

        // Bottom middle cell: only the bottom y reaches 1.0.
        List<PointF> eightFrameR7polygon6 = new ArrayList<PointF>();
        eightFrameR7polygon6.add(new PointF(0.5f, -0.5f));
        eightFrameR7polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrameR7polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrameR7polygon6.add(new PointF(0.5f, 1.0f));
        eightFrameR7Vectors.add(eightFrameR7polygon6);

        // Upper-right tall cell: top and right are borders.
        List<PointF> eightFrameR7polygon7 = new ArrayList<PointF>();
        eightFrameR7polygon7.add(new PointF(0.5f, -1.0f));
        eightFrameR7polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrameR7polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrameR7polygon7.add(new PointF(0.5f, 0.5f));
        eightFrameR7Vectors.add(eightFrameR7polygon7);

        List<PointF> eightFrameR7polygon8 = new ArrayList<PointF>();
        eightFrameR7polygon8.add(new PointF(0.5f, -0.5f));
        eightFrameR7polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrameR7polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrameR7polygon8.add(new PointF(0.5f, 1.0f));
        eightFrameR7Vectors.add(eightFrameR7polygon8);

        // Index order here is left, middle, right; the frames above use the same order.
        eightFrameR7.setVectorPointsArray(eightFrameR7Vectors);
        eightFrameR7.setDefaultGap(5);
        // Seventh and last of the R-series.
        templates.add(eightFrameR7);

        // The numbered templates keep names and icons that buildStandardTemplates also uses. Here
        // their cells are stretched to the 306 × 408 grid: for example, row heights become 136
        // where the square version uses 102.
        TPhotoCollageComposeInfo eightFrame10 = new TPhotoCollageComposeInfo();
        eightFrame10.setRoundRadius(10f);
        eightFrame10.setAspectRatio(1.333f);
        eightFrame10.setResType(EResType.ASSET);
        eightFrame10.icon = "photoeditortemplate/eightframe_10.jpg";
        eightFrame10.name = "eightframe_10";
        // Three rows of 136. The middle row merges the first two 102 columns into one 204-wide
        // cell, followed by a single 102 cell.
        List<Rect> eightFrame10Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame10Frames.add(makeRect(0, 0, 102, 136));
        eightFrame10Frames.add(makeRect(102, 0, 102, 136));
        eightFrame10Frames.add(makeRect(204, 0, 102, 136));
        // The merged cell spans x 0 to 204. With the next cell (204 to 306) the row still covers
        // 306.
        eightFrame10Frames.add(makeRect(0, 136, 204, 136));
        // line: 5~8
        eightFrame10Frames.add(makeRect(204, 136, 102, 136));
        // The bottom row starts at 272 and ends at 408.
        eightFrame10Frames.add(makeRect(0, 272, 102, 136));
        eightFrame10Frames.add(makeRect(102, 272, 102, 136));
        eightFrame10Frames.add(makeRect(204, 272, 102, 136));
        eightFrame10.setPhotoFrameArray(eightFrame10Frames);

        List<List<PointF>> eightFrame10Vectors = new ArrayList<List<PointF>>();

        // Top row, left to right: left corner, inner, right corner.
        List<PointF> eightFrame10polygon1 = new ArrayList<PointF>();
        eightFrame10polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame10polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame10polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon1);

        List<PointF> eightFrame10polygon2 = new ArrayList<PointF>();
        eightFrame10polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame10polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame10polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon2);

        List<PointF> eightFrame10polygon3 = new ArrayList<PointF>();
        eightFrame10polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame10polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame10polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame10polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon3);

        // The merged cell touches only the left border, so it gets the same values as an ordinary
        // left cell; its double width does not show in the polygon.
        List<PointF> eightFrame10polygon4 = new ArrayList<PointF>();
        eightFrame10polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame10polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon4);

        // Middle-row right cell: only the right side is a border.
        List<PointF> eightFrame10polygon5 = new ArrayList<PointF>();
        eightFrame10polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame10polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame10polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon5);

        // Bottom-left corner.
        List<PointF> eightFrame10polygon6 = new ArrayList<PointF>();
        eightFrame10polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame10polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame10polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon6);

        List<PointF> eightFrame10polygon7 = new ArrayList<PointF>();
        eightFrame10polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame10polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon7);

        // Bottom-right corner.
        List<PointF> eightFrame10polygon8 = new ArrayList<PointF>();
        eightFrame10polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame10polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame10polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon8);

        eightFrame10.setVectorPointsArray(eightFrame10Vectors);
        eightFrame10.setDefaultGap(5);
        // Eighth in the returned list.
        templates.add(eightFrame10);

        // Same shape as eightframe_10, but the middle row splits evenly into two 153 cells instead
        // of 204 + 102.
        TPhotoCollageComposeInfo eightFrame11 = new TPhotoCollageComposeInfo();
        eightFrame11.setRoundRadius(10f);
        eightFrame11.setAspectRatio(1.333f);
        eightFrame11.setResType(EResType.ASSET);
        eightFrame11.icon = "photoeditortemplate/eightframe_11.jpg";
        eightFrame11.name = "eightframe_11";
        // Row heights are 136 each, with three cells above and three below the two-cell middle
        // row.
        List<Rect> eightFrame11Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame11Frames.add(makeRect(0, 0, 102, 136));
        eightFrame11Frames.add(makeRect(102, 0, 102, 136));
        eightFrame11Frames.add(makeRect(204, 0, 102, 136));
        // The left half spans x 0 to 153; the next frame continues from 153 to 306.
        eightFrame11Frames.add(makeRect(0, 136, 153, 136));
        // line: 5~8
        eightFrame11Frames.add(makeRect(153, 136, 153, 136));
        eightFrame11Frames.add(makeRect(0, 272, 102, 136));
        eightFrame11Frames.add(makeRect(102, 272, 102, 136));
        eightFrame11Frames.add(makeRect(204, 272, 102, 136));
        eightFrame11.setPhotoFrameArray(eightFrame11Frames);

        List<List<PointF>> eightFrame11Vectors = new ArrayList<List<PointF>>();

        // Polygons come out value for value like eightframe_10's. The middle row still has one
        // cell on each border, so moving its seam from 204 to 153 changes nothing here.
        List<PointF> eightFrame11polygon1= new ArrayList<PointF>();
        eightFrame11polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame11polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame11polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon1);

        List<PointF> eightFrame11polygon2= new ArrayList<PointF>();
        eightFrame11polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame11polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame11polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon2);

        List<PointF> eightFrame11polygon3= new ArrayList<PointF>();
        eightFrame11polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame11polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame11polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame11polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon3);

        // Middle left cell: the left border only.
        List<PointF> eightFrame11polygon4= new ArrayList<PointF>();
        eightFrame11polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame11polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon4);

        // Middle right cell: the right border only.
        List<PointF> eightFrame11polygon5= new ArrayList<PointF>();
        eightFrame11polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame11polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame11polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon5);

        List<PointF> eightFrame11polygon6= new ArrayList<PointF>();
        eightFrame11polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame11polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame11polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon6);

        List<PointF> eightFrame11polygon7= new ArrayList<PointF>();
        eightFrame11polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame11polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon7);

        List<PointF> eightFrame11polygon8= new ArrayList<PointF>();
        eightFrame11polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame11polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame11polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon8);

        // Eight polygons in row order.
        eightFrame11.setVectorPointsArray(eightFrame11Vectors);
        eightFrame11.setDefaultGap(5);
        // Ninth in the returned list.
        templates.add(eightFrame11);

        // A 204-wide left block holds a 2 × 2 grid of 102 cells above a 204 × 204 square. A
        // 102-wide right column holds three 136 cells.
        TPhotoCollageComposeInfo eightFrame12 = new TPhotoCollageComposeInfo();
        eightFrame12.setRoundRadius(10f);
        eightFrame12.setAspectRatio(1.333f);
        eightFrame12.setResType(EResType.ASSET);
        eightFrame12.icon = "photoeditortemplate/eightframe_12.jpg";
        eightFrame12.name = "eightframe_12";
        // Indices 0 to 3 are the small grid in row order, 4 is the big square, and 5 to 7 the
        // right column top to bottom.
        List<Rect> eightFrame12Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame12Frames.add(makeRect(0, 0, 102, 102));
        eightFrame12Frames.add(makeRect(102, 0, 102, 102));
        eightFrame12Frames.add(makeRect(0, 102, 102, 102));
        eightFrame12Frames.add(makeRect(102, 102, 102, 102));
        // line: 5~8
        eightFrame12Frames.add(makeRect(0, 204, 204, 204));
        // The right column starts at x 204 with cells at y 0, 136 and 272. Its seams differ from
        // the left block's seams at 102 and 204.
        eightFrame12Frames.add(makeRect(204, 0, 102, 136));
        eightFrame12Frames.add(makeRect(204, 136, 102, 136));
        eightFrame12Frames.add(makeRect(204, 272, 102, 136));
        eightFrame12.setPhotoFrameArray(eightFrame12Frames);

        List<List<PointF>> eightFrame12Vectors = new ArrayList<List<PointF>>();

        // The small top-left cell touches left and top.
        List<PointF> eightFrame12polygon1= new ArrayList<PointF>();
        eightFrame12polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame12polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame12polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon1);

        // The small top-right cell of the grid ends at x 204, next to the right column, so its
        // right side is shared.
        List<PointF> eightFrame12polygon2= new ArrayList<PointF>();
        eightFrame12polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame12polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame12polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon2);

        // The small lower-left cell touches only the left border.
        List<PointF> eightFrame12polygon3= new ArrayList<PointF>();
        eightFrame12polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame12polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon3);

        // The small lower-right cell touches no border.
        List<PointF> eightFrame12polygon4= new ArrayList<PointF>();
        eightFrame12polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon4);

        // The big square spans y 204 to 408 and x 0 to 204. Its left x and bottom y are 1.0; the
        // others are ±0.5.
        List<PointF> eightFrame12polygon5= new ArrayList<PointF>();
        eightFrame12polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame12polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame12polygon5.add(new PointF(1.0f, 1.0f));
        eightFrame12Vectors.add(eightFrame12polygon5);

        // The top of the right column touches top and right.
        List<PointF> eightFrame12polygon6= new ArrayList<PointF>();
        eightFrame12polygon6.add(new PointF(0.5f, -1.0f));
        eightFrame12polygon6.add(new PointF(-1.0f, -1.0f));
        eightFrame12polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame12polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon6);

        List<PointF> eightFrame12polygon7= new ArrayList<PointF>();
        eightFrame12polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame12polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame12polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon7);

        // The bottom of the right column touches right and bottom.
        List<PointF> eightFrame12polygon8= new ArrayList<PointF>();
        eightFrame12polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame12polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame12polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame12Vectors.add(eightFrame12polygon8);

        eightFrame12.setVectorPointsArray(eightFrame12Vectors);
        eightFrame12.setDefaultGap(5);
        // Tenth in the returned list.
        templates.add(eightFrame12);

        // A 204 square at the top-left with a 102 × 204 cell beside it, then two rows of three 102
        // cells below, filling y 204 to 408.
        TPhotoCollageComposeInfo eightFrame13 = new TPhotoCollageComposeInfo();
        eightFrame13.setRoundRadius(10f);
        eightFrame13.setAspectRatio(1.333f);
        eightFrame13.setResType(EResType.ASSET);
        eightFrame13.icon = "photoeditortemplate/eightframe_13.jpg";
        eightFrame13.name = "eightframe_13";
        // Frames go in row order, with the big square as index 0.
        List<Rect> eightFrame13Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame13Frames.add(makeRect(0, 0, 204, 204));
        eightFrame13Frames.add(makeRect(204, 0, 102, 204));
        // The lower rows start at y 204, the bottom of the top band, and then at 306.
        eightFrame13Frames.add(makeRect(0, 204, 102, 102));
        eightFrame13Frames.add(makeRect(102, 204, 102, 102));
        // line: 5~8
        eightFrame13Frames.add(makeRect(204, 204, 102, 102));
        eightFrame13Frames.add(makeRect(0, 306, 102, 102));
        eightFrame13Frames.add(makeRect(102, 306, 102, 102));
        eightFrame13Frames.add(makeRect(204, 306, 102, 102));
        eightFrame13.setPhotoFrameArray(eightFrame13Frames);

        List<List<PointF>> eightFrame13Vectors = new ArrayList<List<PointF>>();

        // The big square touches only the left and top borders, so its values match a small corner
        // cell.
        List<PointF> eightFrame13polygon1= new ArrayList<PointF>();
        eightFrame13polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame13polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame13polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon1);

        // The tall top-right cell touches top and right.
        List<PointF> eightFrame13polygon2= new ArrayList<PointF>();
        eightFrame13polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame13polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrame13polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrame13polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon2);

        // Left cell of the first lower row: left border only.
        List<PointF> eightFrame13polygon3= new ArrayList<PointF>();
        eightFrame13polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame13polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon3);

        // Middle cell of the first lower row: no border.
        List<PointF> eightFrame13polygon4= new ArrayList<PointF>();
        eightFrame13polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon4);

        // Right cell of the first lower row: right border only.
        List<PointF> eightFrame13polygon5= new ArrayList<PointF>();
        eightFrame13polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame13polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame13polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon5);

        // Bottom-left corner.
        List<PointF> eightFrame13polygon6= new ArrayList<PointF>();
        eightFrame13polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame13polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame13polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon6);

        List<PointF> eightFrame13polygon7= new ArrayList<PointF>();
        eightFrame13polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame13polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon7);

        // Bottom-right corner.
        List<PointF> eightFrame13polygon8= new ArrayList<PointF>();
        eightFrame13polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame13polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame13polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon8);

        eightFrame13.setVectorPointsArray(eightFrame13Vectors);
        eightFrame13.setDefaultGap(5);
        // Eleventh in the returned list.
        templates.add(eightFrame13);

        // Rows of 102 (408 / 4): three cells on top, two full-width bars in the middle, and three
        // cells at the bottom.
        TPhotoCollageComposeInfo eightFrame14 = new TPhotoCollageComposeInfo();
        eightFrame14.setRoundRadius(10f);
        eightFrame14.setAspectRatio(1.333f);
        eightFrame14.setResType(EResType.ASSET);
        eightFrame14.icon = "photoeditortemplate/eightframe_14.jpg";
        eightFrame14.name = "eightframe_14";
        // Each full-width bar is a single frame, so the eight frames count as 3 + 1 + 1 + 3.
        List<Rect> eightFrame14Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame14Frames.add(makeRect(0, 0, 102, 102));
        eightFrame14Frames.add(makeRect(102, 0, 102, 102));
        eightFrame14Frames.add(makeRect(204, 0, 102, 102));
        // makeRect(0, 102, 306, 102) spans the whole width and touches both side borders.
        eightFrame14Frames.add(makeRect(0, 102, 306, 102));
        // line: 5~8
        eightFrame14Frames.add(makeRect(0, 204, 306, 102));
        // The bottom row starts at y 306 and ends at 408.
        eightFrame14Frames.add(makeRect(0, 306, 102, 102));
        eightFrame14Frames.add(makeRect(102, 306, 102, 102));
        eightFrame14Frames.add(makeRect(204, 306, 102, 102));
        eightFrame14.setPhotoFrameArray(eightFrame14Frames);

        List<List<PointF>> eightFrame14Vectors = new ArrayList<List<PointF>>();

        List<PointF> eightFrame14polygon1 = new ArrayList<PointF>();
        eightFrame14polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame14polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame14polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame14polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon1);

        List<PointF> eightFrame14polygon2 = new ArrayList<PointF>();
        eightFrame14polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame14polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame14polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame14polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon2);

        List<PointF> eightFrame14polygon3 = new ArrayList<PointF>();
        eightFrame14polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame14polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame14polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon3);

        // The bar reaches x 0 and x 306, so both x values are at full size (1.0 and -1.0). Only
        // the y values show it lies inside.
        List<PointF> eightFrame14polygon4 = new ArrayList<PointF>();
        eightFrame14polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon4);

        // The second bar has the same values, because it also has only its sides on the border.
        List<PointF> eightFrame14polygon5 = new ArrayList<PointF>();
        eightFrame14polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon5);

        // Bottom row from here: the left corner, then the inner cell, then the right corner.
        List<PointF> eightFrame14polygon6 = new ArrayList<PointF>();
        eightFrame14polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame14polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame14polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon6);

        List<PointF> eightFrame14polygon7 = new ArrayList<PointF>();
        eightFrame14polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame14polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame14polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame14polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon7);

        List<PointF> eightFrame14polygon8 = new ArrayList<PointF>();
        eightFrame14polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame14polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame14polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon8);

        eightFrame14.setVectorPointsArray(eightFrame14Vectors);
        eightFrame14.setDefaultGap(5);
        // Twelfth in the returned list.
        templates.add(eightFrame14);

        // Four quadrants of 153 × 204. Top-left splits into two columns (76, 77), top-right into
        // two rows of 102, bottom-left into two rows of 102, and bottom-right into two columns
        // (77, 76).
        TPhotoCollageComposeInfo eightFrame16 = new TPhotoCollageComposeInfo();
        eightFrame16.setRoundRadius(10f);
        eightFrame16.setAspectRatio(1.333f);
        eightFrame16.setResType(EResType.ASSET);
        eightFrame16.icon = "photoeditortemplate/eightframe_16.jpg";
        eightFrame16.name = "eightframe_16";
        // Frames go quadrant by quadrant: top-left, top-right, bottom-left, bottom-right.
        List<Rect> eightFrame16Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame16Frames.add(makeRect(0, 0, 76, 204));
        eightFrame16Frames.add(makeRect(76, 0, 77, 204));
        // The top-right quadrant starts at x 153, where the 76 + 77 columns end.
        eightFrame16Frames.add(makeRect(153, 0, 153, 102));
        eightFrame16Frames.add(makeRect(153, 102, 153, 102));
        // line: 5~8
        eightFrame16Frames.add(makeRect(0, 204, 153, 102));
        eightFrame16Frames.add(makeRect(0, 306, 153, 102));
        // The bottom-right quadrant puts 77 before 76, starting its second column at 230.
        eightFrame16Frames.add(makeRect(153, 204, 77, 204));
        eightFrame16Frames.add(makeRect(230, 204, 76, 204));
        eightFrame16.setPhotoFrameArray(eightFrame16Frames);

        List<List<PointF>> eightFrame16Vectors = new ArrayList<List<PointF>>();

        // The narrow top-left cell touches left and top.
        List<PointF> eightFrame16polygon1= new ArrayList<PointF>();
        eightFrame16polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame16polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame16polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon1);

        // The second narrow cell's sides at 76 and 153 are both shared, so only its top is a
        // border.
        List<PointF> eightFrame16polygon2= new ArrayList<PointF>();
        eightFrame16polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame16polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame16polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon2);

        // The upper top-right cell touches top and right.
        List<PointF> eightFrame16polygon3= new ArrayList<PointF>();
        eightFrame16polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame16polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame16polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame16polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon3);

        // The lower top-right cell, y 102 to 204, touches only the right border.
        List<PointF> eightFrame16polygon4= new ArrayList<PointF>();
        eightFrame16polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame16polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame16polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon4);

        // The upper bottom-left cell, y 204 to 306, touches only the left border.
        List<PointF> eightFrame16polygon5= new ArrayList<PointF>();
        eightFrame16polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame16polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon5);

        // The lower bottom-left cell touches left and bottom.
        List<PointF> eightFrame16polygon6= new ArrayList<PointF>();
        eightFrame16polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame16polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame16polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon6);

        List<PointF> eightFrame16polygon7= new ArrayList<PointF>();
        eightFrame16polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame16polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon7);

        // The last narrow cell touches right and bottom.
        List<PointF> eightFrame16polygon8= new ArrayList<PointF>();
        eightFrame16polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame16polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame16polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon8);

        eightFrame16.setVectorPointsArray(eightFrame16Vectors);
        eightFrame16.setDefaultGap(5);
        // Thirteenth in the returned list.
        templates.add(eightFrame16);

        // Four rows of 102. Each row has one 102 cell and one 204 cell, with the long cell
        // switching sides from row to row so the rows interlock.
        TPhotoCollageComposeInfo eightFrame18 = new TPhotoCollageComposeInfo();
        eightFrame18.setRoundRadius(10f);
        eightFrame18.setAspectRatio(1.333f);
        eightFrame18.setResType(EResType.ASSET);
        eightFrame18.icon = "photoeditortemplate/eightframe_18.jpg";
        eightFrame18.name = "eightframe_18";
        // Frames go row by row, short or long cell first depending on the row.
        List<Rect> eightFrame18Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame18Frames.add(makeRect(0, 0, 102, 102));
        // The first row's long cell spans x 102 to 306.
        eightFrame18Frames.add(makeRect(102, 0, 204, 102));
        // The second row reverses it: the long cell spans 0 to 204.
        eightFrame18Frames.add(makeRect(0, 102, 204, 102));
        eightFrame18Frames.add(makeRect(204, 102, 102, 102));
        // line: 5~8
        eightFrame18Frames.add(makeRect(0, 204, 102, 102));
        eightFrame18Frames.add(makeRect(102, 204, 204, 102));
        eightFrame18Frames.add(makeRect(0, 306, 204, 102));
        eightFrame18Frames.add(makeRect(204, 306, 102, 102));
        eightFrame18.setPhotoFrameArray(eightFrame18Frames);

        List<List<PointF>> eightFrame18Vectors = new ArrayList<List<PointF>>();

        // Short top-left cell: left and top.
        List<PointF> eightFrame18polygon1= new ArrayList<PointF>();
        eightFrame18polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame18polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame18polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon1);

        // Long top-right cell: top and right.
        List<PointF> eightFrame18polygon2= new ArrayList<PointF>();
        eightFrame18polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame18polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrame18polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon2);

        // Long cell at the left of the second row: the left border only, despite its 204 width.
        List<PointF> eightFrame18polygon3= new ArrayList<PointF>();
        eightFrame18polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon3);

        // Short cell at the right of the second row: the right border only.
        List<PointF> eightFrame18polygon4= new ArrayList<PointF>();
        eightFrame18polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon4);

        List<PointF> eightFrame18polygon5= new ArrayList<PointF>();
        eightFrame18polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon5);

        List<PointF> eightFrame18polygon6= new ArrayList<PointF>();
        eightFrame18polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon6);

        // Long bottom-left cell: left and bottom.
        List<PointF> eightFrame18polygon7= new ArrayList<PointF>();
        eightFrame18polygon7.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame18polygon7.add(new PointF(1.0f, 1.0f));
        eightFrame18Vectors.add(eightFrame18polygon7);

        // Short bottom-right cell: right and bottom.
        List<PointF> eightFrame18polygon8= new ArrayList<PointF>();
        eightFrame18polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame18polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame18Vectors.add(eightFrame18polygon8);

        eightFrame18.setVectorPointsArray(eightFrame18Vectors);
        eightFrame18.setDefaultGap(5);
        // Fourteenth in the returned list.
        templates.add(eightFrame18);

        // Three bands: a top row of 153 + 77 + 76, a middle band of two 153 × 204 cells, and a
        // bottom row of 76 + 77 + 153. The middle band's 204 leaves 102 for each outer row.
        TPhotoCollageComposeInfo eightFrame19 = new TPhotoCollageComposeInfo();
        eightFrame19.setRoundRadius(10f);
        eightFrame19.setAspectRatio(1.333f);
        eightFrame19.setResType(EResType.ASSET);
        eightFrame19.icon = "photoeditortemplate/eightframe_19.jpg";
        eightFrame19.name = "eightframe_19";
        // Frames go band by band, left to right.
        List<Rect> eightFrame19Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame19Frames.add(makeRect(0, 0, 153, 102));
        eightFrame19Frames.add(makeRect(153, 0, 77, 102));
        eightFrame19Frames.add(makeRect(230, 0, 76, 102));
        // makeRect(0, 102, 153, 204) gives Rect(0, 102, 153, 306).
        eightFrame19Frames.add(makeRect(0, 102, 153, 204));
        // line: 5~8
        eightFrame19Frames.add(makeRect(153, 102, 153, 204));
        // The bottom row starts at y 306 and ends at 408.
        eightFrame19Frames.add(makeRect(0, 306, 76, 102));
        eightFrame19Frames.add(makeRect(76, 306, 77, 102));
        eightFrame19Frames.add(makeRect(153, 306, 153, 102));
        eightFrame19.setPhotoFrameArray(eightFrame19Frames);

        List<List<PointF>> eightFrame19Vectors = new ArrayList<List<PointF>>();

        // Top-left wide cell.
        List<PointF> eightFrame19polygon1= new ArrayList<PointF>();
        eightFrame19polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame19polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame19polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon1);

        // The 77-wide top cell sits between two cells, so only its top is a border.
        List<PointF> eightFrame19polygon2= new ArrayList<PointF>();
        eightFrame19polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame19polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame19polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon2);

        // The 76-wide top-right cell touches top and right.
        List<PointF> eightFrame19polygon3= new ArrayList<PointF>();
        eightFrame19polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame19polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame19polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame19polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon3);

        // The left half of the middle band touches only the left border.
        List<PointF> eightFrame19polygon4= new ArrayList<PointF>();
        eightFrame19polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame19polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon4);

        // The right half of the middle band touches only the right border.
        List<PointF> eightFrame19polygon5= new ArrayList<PointF>();
        eightFrame19polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame19polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame19polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon5);

        // Bottom-left narrow cell.
        List<PointF> eightFrame19polygon6= new ArrayList<PointF>();
        eightFrame19polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame19polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame19polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon6);

        List<PointF> eightFrame19polygon7= new ArrayList<PointF>();
        eightFrame19polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame19polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon7);

        // Bottom-right wide cell.
        List<PointF> eightFrame19polygon8= new ArrayList<PointF>();
        eightFrame19polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame19polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame19polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon8);

        eightFrame19.setVectorPointsArray(eightFrame19Vectors);
        eightFrame19.setDefaultGap(5);
        // Fifteenth in the returned list.
        templates.add(eightFrame19);

        // Three columns of unequal width, 80 + 146 + 80 = 306. The outer columns hold two 204
        // cells and the wider middle column four 102 cells.
        TPhotoCollageComposeInfo eightFrame2 = new TPhotoCollageComposeInfo();
        eightFrame2.setRoundRadius(10f);
        eightFrame2.setAspectRatio(1.333f);
        eightFrame2.setResType(EResType.ASSET);
        eightFrame2.icon = "photoeditortemplate/eightframe_2.jpg";
        eightFrame2.name = "eightframe_2";
        // These are the only widths in this method that do not come from halving, thirding or
        // quartering 306.
        List<Rect> eightFrame2Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame2Frames.add(makeRect(0, 0, 80, 204));
        eightFrame2Frames.add(makeRect(0, 204, 80, 204));
        // Middle cells start at x 80 and end at 80 + 146 = 226, where the right column starts.
        eightFrame2Frames.add(makeRect(80, 0, 146, 102));
        eightFrame2Frames.add(makeRect(80, 102, 146, 102));
        // line: 5~8
        eightFrame2Frames.add(makeRect(80, 204, 146, 102));
        eightFrame2Frames.add(makeRect(80, 306, 146, 102));
        // The right column spans 226 to 306.
        eightFrame2Frames.add(makeRect(226, 0, 80, 204));
        eightFrame2Frames.add(makeRect(226, 204, 80, 204));
        eightFrame2.setPhotoFrameArray(eightFrame2Frames);

        List<List<PointF>> eightFrame2Vectors = new ArrayList<List<PointF>>();

        // Polygons follow column order: two left, four middle, two right.
        List<PointF> eightFrame2polygon1 = new ArrayList<PointF>();
        eightFrame2polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame2polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame2polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon1);

        List<PointF> eightFrame2polygon2 = new ArrayList<PointF>();
        eightFrame2polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame2polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrame2polygon2.add(new PointF(1.0f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon2);

        // Top middle cell: the top border only.
        List<PointF> eightFrame2polygon3 = new ArrayList<PointF>();
        eightFrame2polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame2polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame2polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon3);

        // The two inner middle cells (y 102 to 306) have no border sides.
        List<PointF> eightFrame2polygon4 = new ArrayList<PointF>();
        eightFrame2polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon4);

        List<PointF> eightFrame2polygon5 = new ArrayList<PointF>();
        eightFrame2polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon5);

        // Bottom middle cell: the bottom border only.
        List<PointF> eightFrame2polygon6 = new ArrayList<PointF>();
        eightFrame2polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame2polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon6);

        List<PointF> eightFrame2polygon7 = new ArrayList<PointF>();
        eightFrame2polygon7.add(new PointF(0.5f, -1.0f));
        eightFrame2polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrame2polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame2polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon7);

        // Lower-right cell: right and bottom.
        List<PointF> eightFrame2polygon8 = new ArrayList<PointF>();
        eightFrame2polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame2polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame2polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon8);

        eightFrame2.setVectorPointsArray(eightFrame2Vectors);
        eightFrame2.setDefaultGap(5);
        // Sixteenth in the returned list.
        templates.add(eightFrame2);

        // Quadrants of 153 × 204 again. Top-left holds two rows, top-right two columns (76 then
        // 77), bottom-left two columns (76, 77), and bottom-right two rows.
        TPhotoCollageComposeInfo eightFrame3 = new TPhotoCollageComposeInfo();
        eightFrame3.setRoundRadius(10f);
        eightFrame3.setAspectRatio(1.333f);
        eightFrame3.setResType(EResType.ASSET);
        eightFrame3.icon = "photoeditortemplate/eightframe_3.jpg";
        eightFrame3.name = "eightframe_3";
        // Quadrant order matches eightframe_16 in this method, but the narrow columns sit in the
        // other diagonal pair.
        List<Rect> eightFrame3Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame3Frames.add(makeRect(0, 0, 153, 102));
        eightFrame3Frames.add(makeRect(0, 102, 153, 102));
        eightFrame3Frames.add(makeRect(153, 0, 76, 204));
        // 153 + 76 = 229, so this column spans 229 to 306. Here the 76 comes first, the reverse of
        // eightframe_16's bottom-right pair.
        eightFrame3Frames.add(makeRect(229, 0, 77, 204));
        // line: 5~8
        eightFrame3Frames.add(makeRect(0, 204, 76, 204));
        eightFrame3Frames.add(makeRect(76, 204, 77, 204));
        // The bottom-right quadrant's rows start at y 204 and 306.
        eightFrame3Frames.add(makeRect(153, 204, 153, 102));
        eightFrame3Frames.add(makeRect(153, 306, 153, 102));
        eightFrame3.setPhotoFrameArray(eightFrame3Frames);

        List<List<PointF>> eightFrame3Vectors = new ArrayList<List<PointF>>();

        // Upper top-left cell.
        List<PointF> eightFrame3polygon1 = new ArrayList<PointF>();
        eightFrame3polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame3polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame3polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon1);

        // The lower top-left cell (y 102 to 204) touches only the left border.
        List<PointF> eightFrame3polygon2 = new ArrayList<PointF>();
        eightFrame3polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame3polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon2);

        // The first top-right column (x 153 to 229) touches only the top.
        List<PointF> eightFrame3polygon3 = new ArrayList<PointF>();
        eightFrame3polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame3polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame3polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon3);

        // The second top-right column touches top and right.
        List<PointF> eightFrame3polygon4 = new ArrayList<PointF>();
        eightFrame3polygon4.add(new PointF(0.5f, -1.0f));
        eightFrame3polygon4.add(new PointF(-1.0f, -1.0f));
        eightFrame3polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame3polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon4);

        // The first bottom-left column touches left and bottom.
        List<PointF> eightFrame3polygon5 = new ArrayList<PointF>();
        eightFrame3polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame3polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame3polygon5.add(new PointF(1.0f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon5);

        // The second bottom-left column touches only the bottom.
        List<PointF> eightFrame3polygon6 = new ArrayList<PointF>();
        eightFrame3polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame3polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon6);

        // The upper bottom-right cell touches only the right border.
        List<PointF> eightFrame3polygon7 = new ArrayList<PointF>();
        eightFrame3polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame3polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame3polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon7);

        // The lower bottom-right cell touches right and bottom.
        List<PointF> eightFrame3polygon8 = new ArrayList<PointF>();
        eightFrame3polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame3polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame3polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon8);

        eightFrame3.setVectorPointsArray(eightFrame3Vectors);
        eightFrame3.setDefaultGap(5);
        templates.add(eightFrame3);

        // Seventeen templates, in the order they were added.
        return templates;
    }

    /**
     * Returns sixteen templates on a 306 × 306 grid and never calls setAspectRatio. Splits are the
     * same on both axes: 306 / 2 = 153, 306 / 3 = 102, and 306 / 4 becomes 76, 77, 77, 76. Ten
     * names (eightframe_2, _3, _10 to _14, _16, _18, _19) also appear in buildRatioTemplates with
     * the same icon path but different rectangles, so a name alone does not say which grid a
     * template belongs to.
     */
    public static List<TPhotoCollageComposeInfo> buildStandardTemplates() {
        // A fresh list per call, as in buildRatioTemplates.
        List<TPhotoCollageComposeInfo> templates = new ArrayList<TPhotoCollageComposeInfo>();
        // eightframe_1: four columns (76, 77, 77, 76) by two rows of 153.
        TPhotoCollageComposeInfo eightFrame1 = new TPhotoCollageComposeInfo();
        // Only the round radius, resource type and, later, the gap are set. No aspect ratio call
        // is made anywhere in this method.
        eightFrame1.setRoundRadius(10f);
        eightFrame1.setResType(EResType.ASSET);
        eightFrame1.icon = "photoeditortemplate/eightframe_1.jpg";
        eightFrame1.name = "eightframe_1";
        // Frames go row by row, top row first.
        List<Rect> eightFrame1Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame1Frames.add(makeRect(0, 0, 76, 153));
        eightFrame1Frames.add(makeRect(76, 0, 77, 153));
        eightFrame1Frames.add(makeRect(153, 0, 77, 153));
        // The last top cell ends at 230 + 76 = 306.
        eightFrame1Frames.add(makeRect(230, 0, 76, 153));
        // line: 5~8
        eightFrame1Frames.add(makeRect(0, 153, 76, 153));
        // The bottom row starts at y 153 and ends at 306.
        eightFrame1Frames.add(makeRect(76, 153, 77, 153));
        eightFrame1Frames.add(makeRect(153, 153, 77, 153));
        eightFrame1Frames.add(makeRect(230, 153, 76, 153));
        eightFrame1.setPhotoFrameArray(eightFrame1Frames);

        List<List<PointF>> eightFrame1Vectors = new ArrayList<List<PointF>>();

        // Polygons mark the same border sides as the 306 × 408 layouts: left x and bottom y
        // positive, right x and top y negative, 1.0 on the canvas edge and 0.5 inside.
        List<PointF> eightFrame1polygon1= new ArrayList<PointF>();
        eightFrame1polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame1polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame1polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame1polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame1Vectors.add(eightFrame1polygon1);

        List<PointF> eightFrame1polygon2= new ArrayList<PointF>();
        // Inner top cells: the top border only.
        eightFrame1polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame1polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame1polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame1polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame1Vectors.add(eightFrame1polygon2);

        List<PointF> eightFrame1polygon3= new ArrayList<PointF>();
        eightFrame1polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame1polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame1polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame1polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame1Vectors.add(eightFrame1polygon3);

        List<PointF> eightFrame1polygon4= new ArrayList<PointF>();
        // Top-right cell: top and right.
        eightFrame1polygon4.add(new PointF(0.5f, -1.0f));
        eightFrame1polygon4.add(new PointF(-1.0f, -1.0f));
        eightFrame1polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame1polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame1Vectors.add(eightFrame1polygon4);

        List<PointF> eightFrame1polygon5= new ArrayList<PointF>();
        // Bottom-left cell: left and bottom.
        eightFrame1polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame1polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame1polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame1polygon5.add(new PointF(1.0f, 1.0f));
        eightFrame1Vectors.add(eightFrame1polygon5);

        List<PointF> eightFrame1polygon6= new ArrayList<PointF>();
        eightFrame1polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame1polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame1polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame1polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame1Vectors.add(eightFrame1polygon6);

        List<PointF> eightFrame1polygon7= new ArrayList<PointF>();
        eightFrame1polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame1polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame1polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame1polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame1Vectors.add(eightFrame1polygon7);

        // Bottom-right cell: right and bottom.
        List<PointF> eightFrame1polygon8= new ArrayList<PointF>();
        eightFrame1polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame1polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame1polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame1polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame1Vectors.add(eightFrame1polygon8);

        eightFrame1.setVectorPointsArray(eightFrame1Vectors);
        eightFrame1.setDefaultGap(5);
        // Index 0 of this method's list.
        templates.add(eightFrame1);


        // eightframe_6: three columns of 102. The outer columns hold three 102 cells each and the
        // middle column two 153 cells.
        TPhotoCollageComposeInfo eightFrame6 = new TPhotoCollageComposeInfo();
        eightFrame6.setRoundRadius(10f);
        eightFrame6.setResType(EResType.ASSET);
        eightFrame6.icon = "photoeditortemplate/eightframe_6.jpg";
        eightFrame6.name = "eightframe_6";
        // Frames go column by column: 0 to 2 left, 3 and 4 middle, 5 to 7 right.
        List<Rect> eightFrame6Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame6Frames.add(makeRect(0, 0, 102, 102));
        eightFrame6Frames.add(makeRect(0, 102, 102, 102));
        eightFrame6Frames.add(makeRect(0, 204, 102, 102));
        // The middle column's cells split 306 as 153 + 153, so its seam sits between the outer
        // seams at 102 and 204.
        eightFrame6Frames.add(makeRect(102, 0, 102, 153));
        // line: 5~8
        eightFrame6Frames.add(makeRect(102, 153, 102, 153));
        eightFrame6Frames.add(makeRect(204, 0, 102, 102));
        eightFrame6Frames.add(makeRect(204, 102, 102, 102));
        eightFrame6Frames.add(makeRect(204, 204, 102, 102));
        eightFrame6.setPhotoFrameArray(eightFrame6Frames);

        List<List<PointF>> eightFrame6Vectors = new ArrayList<List<PointF>>();

        // Top-left cell.
        List<PointF> eightFrame6polygon1= new ArrayList<PointF>();
        eightFrame6polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame6polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame6polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame6polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame6Vectors.add(eightFrame6polygon1);

        // Middle-left cell: the left border only.
        List<PointF> eightFrame6polygon2= new ArrayList<PointF>();
        eightFrame6polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame6polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame6polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame6polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame6Vectors.add(eightFrame6polygon2);

        // Bottom-left cell.
        List<PointF> eightFrame6polygon3= new ArrayList<PointF>();
        eightFrame6polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame6polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame6polygon3.add(new PointF(-0.5f, 1.0f));
        eightFrame6polygon3.add(new PointF(1.0f, 1.0f));
        eightFrame6Vectors.add(eightFrame6polygon3);

        // Upper middle cell: the top border only.
        List<PointF> eightFrame6polygon4= new ArrayList<PointF>();
        eightFrame6polygon4.add(new PointF(0.5f, -1.0f));
        eightFrame6polygon4.add(new PointF(-0.5f, -1.0f));
        eightFrame6polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame6polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame6Vectors.add(eightFrame6polygon4);

        // Lower middle cell: the bottom border only.
        List<PointF> eightFrame6polygon5= new ArrayList<PointF>();
        eightFrame6polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame6polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame6polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame6polygon5.add(new PointF(0.5f, 1.0f));
        eightFrame6Vectors.add(eightFrame6polygon5);

        // Top-right cell.
        List<PointF> eightFrame6polygon6= new ArrayList<PointF>();
        eightFrame6polygon6.add(new PointF(0.5f, -1.0f));
        eightFrame6polygon6.add(new PointF(-1.0f, -1.0f));
        eightFrame6polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame6polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame6Vectors.add(eightFrame6polygon6);

        // Middle-right cell: the right border only.
        List<PointF> eightFrame6polygon7= new ArrayList<PointF>();
        eightFrame6polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame6polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame6polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame6polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame6Vectors.add(eightFrame6polygon7);

        // Bottom-right cell.
        List<PointF> eightFrame6polygon8= new ArrayList<PointF>();
        eightFrame6polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame6polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame6polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame6polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame6Vectors.add(eightFrame6polygon8);

        eightFrame6.setVectorPointsArray(eightFrame6Vectors);
        eightFrame6.setDefaultGap(5);
        templates.add(eightFrame6);


        // eightframe_5: staggered columns like eightframe_r5. Heights alternate 182 + 124 and 124
        // + 182, each summing to 306.
        TPhotoCollageComposeInfo eightFrame5 = new TPhotoCollageComposeInfo();
        eightFrame5.setRoundRadius(10f);
        eightFrame5.setResType(EResType.ASSET);
        eightFrame5.icon = "photoeditortemplate/eightframe_5.jpg";
        eightFrame5.name = "eightframe_5";
        // Frames go column by column, top cell first.
        List<Rect> eightFrame5Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame5Frames.add(makeRect(0, 0, 76, 182));
        // The second cell starts at 182 and ends at 182 + 124 = 306.
        eightFrame5Frames.add(makeRect(0, 182, 76, 124));
        // The second column flips to 124 first.
        eightFrame5Frames.add(makeRect(76, 0, 77, 124));
        eightFrame5Frames.add(makeRect(76, 124, 77, 182));
        // line: 5~8
        eightFrame5Frames.add(makeRect(153, 0, 77, 182));
        eightFrame5Frames.add(makeRect(153, 182, 77, 124));
        eightFrame5Frames.add(makeRect(230, 0, 76, 124));
        eightFrame5Frames.add(makeRect(230, 124, 76, 182));
        eightFrame5.setPhotoFrameArray(eightFrame5Frames);

        List<List<PointF>> eightFrame5Vectors = new ArrayList<List<PointF>>();

        // The polygons equal eightframe_r5's, because each index has the same border sides; only
        // the heights differ.
        List<PointF> eightFrame5polygon1= new ArrayList<PointF>();
        eightFrame5polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame5polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame5polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame5polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame5Vectors.add(eightFrame5polygon1);

        List<PointF> eightFrame5polygon2= new ArrayList<PointF>();
        eightFrame5polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame5polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame5polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrame5polygon2.add(new PointF(1.0f, 1.0f));
        eightFrame5Vectors.add(eightFrame5polygon2);

        List<PointF> eightFrame5polygon3= new ArrayList<PointF>();
        // Top of the second column: the top border only.
        eightFrame5polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame5polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame5polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame5polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame5Vectors.add(eightFrame5polygon3);

        List<PointF> eightFrame5polygon4= new ArrayList<PointF>();
        // Bottom of the second column: the bottom border only.
        eightFrame5polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame5polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame5polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrame5polygon4.add(new PointF(0.5f, 1.0f));
        eightFrame5Vectors.add(eightFrame5polygon4);

        List<PointF> eightFrame5polygon5= new ArrayList<PointF>();
        eightFrame5polygon5.add(new PointF(0.5f, -1.0f));
        eightFrame5polygon5.add(new PointF(-0.5f, -1.0f));
        eightFrame5polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame5polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame5Vectors.add(eightFrame5polygon5);

        List<PointF> eightFrame5polygon6= new ArrayList<PointF>();
        eightFrame5polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame5polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame5polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame5polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame5Vectors.add(eightFrame5polygon6);

        // Top of the last column.
        List<PointF> eightFrame5polygon7= new ArrayList<PointF>();
        eightFrame5polygon7.add(new PointF(0.5f, -1.0f));
        eightFrame5polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrame5polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame5polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame5Vectors.add(eightFrame5polygon7);

        // Bottom of the last column.
        List<PointF> eightFrame5polygon8= new ArrayList<PointF>();
        eightFrame5polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame5polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame5polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame5polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame5Vectors.add(eightFrame5polygon8);

        eightFrame5.setVectorPointsArray(eightFrame5Vectors);
        eightFrame5.setDefaultGap(5);
        // Third in this method's list.
        templates.add(eightFrame5);


        // eightframe_2, square version: three columns of 102. The outer columns hold two 153 cells
        // and the middle column four cells of 76, 77, 77, 76, the usual quarter split applied to
        // heights.
        TPhotoCollageComposeInfo eightFrame2 = new TPhotoCollageComposeInfo();
        eightFrame2.setRoundRadius(10f);
        eightFrame2.setResType(EResType.ASSET);
        eightFrame2.icon = "photoeditortemplate/eightframe_2.jpg";
        eightFrame2.name = "eightframe_2";

        // Frames go in column order: left pair, middle four, right pair.
        List<Rect> eightFrame2Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame2Frames.add(makeRect(0, 0, 102, 153));
        eightFrame2Frames.add(makeRect(0, 153, 102, 153));
        // Middle cells start at y 0, 76, 153 and 230.
        eightFrame2Frames.add(makeRect(102, 0, 102, 76));
        eightFrame2Frames.add(makeRect(102, 76, 102, 77));
        // line: 5~8
        eightFrame2Frames.add(makeRect(102, 153, 102, 77));
        // The last middle cell ends at 230 + 76 = 306.
        eightFrame2Frames.add(makeRect(102, 230, 102, 76));
        // The right column starts at x 204 and ends at 306.
        eightFrame2Frames.add(makeRect(204, 0, 102, 153));
        eightFrame2Frames.add(makeRect(204, 153, 102, 153));
        eightFrame2.setPhotoFrameArray(eightFrame2Frames);

        List<List<PointF>> eightFrame2Vectors = new ArrayList<List<PointF>>();

        // Upper-left tall cell.
        List<PointF> eightFrame2polygon1= new ArrayList<PointF>();
        eightFrame2polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame2polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame2polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon1);

        // Lower-left tall cell.
        List<PointF> eightFrame2polygon2= new ArrayList<PointF>();
        eightFrame2polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame2polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon2.add(new PointF(-0.5f, 1.0f));
        eightFrame2polygon2.add(new PointF(1.0f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon2);

        // Top middle cell: the top border only.
        List<PointF> eightFrame2polygon3= new ArrayList<PointF>();
        eightFrame2polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame2polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame2polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon3);

        // The two inner middle cells have no border sides.
        List<PointF> eightFrame2polygon4= new ArrayList<PointF>();
        eightFrame2polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon4);

        List<PointF> eightFrame2polygon5= new ArrayList<PointF>();
        eightFrame2polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame2polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon5);

        // Bottom middle cell.
        List<PointF> eightFrame2polygon6= new ArrayList<PointF>();
        eightFrame2polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame2polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame2polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon6);

        // Upper-right tall cell.
        List<PointF> eightFrame2polygon7= new ArrayList<PointF>();
        eightFrame2polygon7.add(new PointF(0.5f, -1.0f));
        eightFrame2polygon7.add(new PointF(-1.0f, -1.0f));
        eightFrame2polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame2polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame2Vectors.add(eightFrame2polygon7);

        // Lower-right tall cell.
        List<PointF> eightFrame2polygon8= new ArrayList<PointF>();
        eightFrame2polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame2polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame2polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame2polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame2Vectors.add(eightFrame2polygon8);

        eightFrame2.setVectorPointsArray(eightFrame2Vectors);
        eightFrame2.setDefaultGap(5);
        // Fourth in this method's list.
        templates.add(eightFrame2);



        // eightframe_3, square version: quadrants of 153. Top-left has two rows (76, 77),
        // top-right two columns (76, 77), bottom-left two columns, and bottom-right two rows.
        TPhotoCollageComposeInfo eightFrame3 = new TPhotoCollageComposeInfo();
        eightFrame3.setRoundRadius(10f);
        eightFrame3.setResType(EResType.ASSET);
        eightFrame3.icon = "photoeditortemplate/eightframe_3.jpg";
        eightFrame3.name = "eightframe_3";
        // Frame order: the top-left pair, the top-right pair, the bottom-left pair, the
        // bottom-right pair.
        List<Rect> eightFrame3Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame3Frames.add(makeRect(0, 0, 153, 76));
        // The second row of the top-left quadrant runs from 76 to 153.
        eightFrame3Frames.add(makeRect(0, 76, 153, 77));
        eightFrame3Frames.add(makeRect(153, 0, 76, 153));
        // This column spans 229 to 306.
        eightFrame3Frames.add(makeRect(229, 0, 77, 153));
        // line: 5~8
        eightFrame3Frames.add(makeRect(0, 153, 76, 153));
        eightFrame3Frames.add(makeRect(76, 153, 77, 153));
        // The bottom-right quadrant's rows start at y 153 and 229.
        eightFrame3Frames.add(makeRect(153, 153, 153, 76));
        eightFrame3Frames.add(makeRect(153, 229, 153, 77));
        eightFrame3.setPhotoFrameArray(eightFrame3Frames);

        List<List<PointF>> eightFrame3Vectors = new ArrayList<List<PointF>>();

        // Upper top-left cell.
        List<PointF> eightFrame3polygon1= new ArrayList<PointF>();
        eightFrame3polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame3polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame3polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon1);

        // Lower top-left cell: the left border only.
        List<PointF> eightFrame3polygon2 = new ArrayList<PointF>();
        eightFrame3polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame3polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon2);

        // First top-right column: the top border only.
        List<PointF> eightFrame3polygon3 = new ArrayList<PointF>();
        eightFrame3polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame3polygon3.add(new PointF(-0.5f, -1.0f));
        eightFrame3polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame3polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon3);

        // Second top-right column: top and right.
        List<PointF> eightFrame3polygon4 = new ArrayList<PointF>();
        eightFrame3polygon4.add(new PointF(0.5f, -1.0f));
        eightFrame3polygon4.add(new PointF(-1.0f, -1.0f));
        eightFrame3polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame3polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon4);

        // First bottom-left column: left and bottom.
        List<PointF> eightFrame3polygon5 = new ArrayList<PointF>();
        eightFrame3polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame3polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame3polygon5.add(new PointF(1.0f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon5);

        // Second bottom-left column: the bottom border only.
        List<PointF> eightFrame3polygon6 = new ArrayList<PointF>();
        eightFrame3polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame3polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame3polygon6.add(new PointF(0.5f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon6);

        // Upper bottom-right cell: the right border only.
        List<PointF> eightFrame3polygon7 = new ArrayList<PointF>();
        eightFrame3polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame3polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame3polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame3Vectors.add(eightFrame3polygon7);

        // Lower bottom-right cell.
        List<PointF> eightFrame3polygon8 = new ArrayList<PointF>();
        eightFrame3polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame3polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame3polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame3polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame3Vectors.add(eightFrame3polygon8);

        eightFrame3.setVectorPointsArray(eightFrame3Vectors);
        eightFrame3.setDefaultGap(5);
        // Fifth in this method's list.
        templates.add(eightFrame3);


        // eightframe_4: rows of 76, 153 and 77. There are two 153-wide cells on top, four narrow
        // cells in the middle band, and two 153-wide cells at the bottom.
        TPhotoCollageComposeInfo eightFrame4 = new TPhotoCollageComposeInfo();
        eightFrame4.setRoundRadius(10f);
        eightFrame4.setResType(EResType.ASSET);
        eightFrame4.icon = "photoeditortemplate/eightframe_4.jpg";
        eightFrame4.name = "eightframe_4";
        // The middle band's widths are 76, 77, 76, 77 (0, 76, 153, 229). This differs from the 76,
        // 77, 77, 76 order in eightframe_1.
        List<Rect> eightFrame4Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame4Frames.add(makeRect(0, 0, 153, 76));
        eightFrame4Frames.add(makeRect(153, 0, 153, 76));
        // The middle band spans y 76 to 229.
        eightFrame4Frames.add(makeRect(0, 76, 76, 153));
        eightFrame4Frames.add(makeRect(76, 76, 77, 153));
        // line: 5~8
        eightFrame4Frames.add(makeRect(153, 76, 76, 153));
        eightFrame4Frames.add(makeRect(229, 76, 77, 153));
        // The bottom row spans 229 to 306.
        eightFrame4Frames.add(makeRect(0, 229, 153, 77));
        eightFrame4Frames.add(makeRect(153, 229, 153, 77));
        eightFrame4.setPhotoFrameArray(eightFrame4Frames);

        List<List<PointF>> eightFrame4Vectors = new ArrayList<List<PointF>>();

        // Top-left wide cell.
        List<PointF> eightFrame4polygon1 = new ArrayList<PointF>();
        eightFrame4polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame4polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame4polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame4polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon1);

        // Top-right wide cell.
        List<PointF> eightFrame4polygon2 = new ArrayList<PointF>();
        eightFrame4polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame4polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrame4polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrame4polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon2);

        // Left middle cell: the left border only.
        List<PointF> eightFrame4polygon3 = new ArrayList<PointF>();
        eightFrame4polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame4polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame4polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame4polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon3);

        // The two inner middle cells (indices 3 and 4) have no border sides.
        List<PointF> eightFrame4polygon4 = new ArrayList<PointF>();
        eightFrame4polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame4polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame4polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame4polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon4);

        List<PointF> eightFrame4polygon5 = new ArrayList<PointF>();
        eightFrame4polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame4polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame4polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame4polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon5);

        // Right middle cell: the right border only.
        List<PointF> eightFrame4polygon6 = new ArrayList<PointF>();
        eightFrame4polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame4polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrame4polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame4polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame4Vectors.add(eightFrame4polygon6);

        // Bottom-left wide cell.
        List<PointF> eightFrame4polygon7 = new ArrayList<PointF>();
        eightFrame4polygon7.add(new PointF(1.0f, -0.5f));
        eightFrame4polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame4polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame4polygon7.add(new PointF(1.0f, 1.0f));
        eightFrame4Vectors.add(eightFrame4polygon7);

        // Bottom-right wide cell.
        List<PointF> eightFrame4polygon8 = new ArrayList<PointF>();
        eightFrame4polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame4polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame4polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame4polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame4Vectors.add(eightFrame4polygon8);

        eightFrame4.setVectorPointsArray(eightFrame4Vectors);
        eightFrame4.setDefaultGap(5);
        // Sixth in this method's list.
        templates.add(eightFrame4);


        // eightframe_9: two columns of 153, each with four rows of 76, 77, 77, 76.
        TPhotoCollageComposeInfo eightFrame9 = new TPhotoCollageComposeInfo();
        eightFrame9.setRoundRadius(10f);
        eightFrame9.setResType(EResType.ASSET);
        eightFrame9.icon = "photoeditortemplate/eightframe_9.jpg";
        eightFrame9.name = "eightframe_9";
        // Frames run down the left column and then down the right.
        List<Rect> eightFrame9Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame9Frames.add(makeRect(0, 0, 153, 76));
        eightFrame9Frames.add(makeRect(0, 76, 153, 77));
        // The third left row starts at 153, the canvas midline.
        eightFrame9Frames.add(makeRect(0, 153, 153, 77));
        // The last left row ends at 230 + 76 = 306.
        eightFrame9Frames.add(makeRect(0, 230, 153, 76));
        // line: 5~8
        eightFrame9Frames.add(makeRect(153, 0, 153, 76));
        eightFrame9Frames.add(makeRect(153, 76, 153, 77));
        eightFrame9Frames.add(makeRect(153, 153, 153, 77));
        eightFrame9Frames.add(makeRect(153, 230, 153, 76));
        eightFrame9.setPhotoFrameArray(eightFrame9Frames);

        List<List<PointF>> eightFrame9Vectors = new ArrayList<List<PointF>>();

        // Top-left cell.
        List<PointF> eightFrame9polygon1 = new ArrayList<PointF>();
        eightFrame9polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame9polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame9polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame9polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon1);

        // The two inner left cells touch only the left border, so polygons 2 and 3 are identical.
        List<PointF> eightFrame9polygon2 = new ArrayList<PointF>();
        eightFrame9polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame9polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame9polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame9polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon2);

        List<PointF> eightFrame9polygon3 = new ArrayList<PointF>();
        eightFrame9polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame9polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame9polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame9polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon3);

        // Bottom-left cell.
        List<PointF> eightFrame9polygon4 = new ArrayList<PointF>();
        eightFrame9polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame9polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame9polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrame9polygon4.add(new PointF(1.0f, 1.0f));
        eightFrame9Vectors.add(eightFrame9polygon4);

        // Top-right cell.
        List<PointF> eightFrame9polygon5 = new ArrayList<PointF>();
        eightFrame9polygon5.add(new PointF(0.5f, -1.0f));
        eightFrame9polygon5.add(new PointF(-1.0f, -1.0f));
        eightFrame9polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame9polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon5);

        // Inner right cells: the right border only.
        List<PointF> eightFrame9polygon6 = new ArrayList<PointF>();
        eightFrame9polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame9polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrame9polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame9polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon6);

        List<PointF> eightFrame9polygon7 = new ArrayList<PointF>();
        eightFrame9polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame9polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame9polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame9polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame9Vectors.add(eightFrame9polygon7);

        // Bottom-right cell.
        List<PointF> eightFrame9polygon8 = new ArrayList<PointF>();
        eightFrame9polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame9polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame9polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame9polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame9Vectors.add(eightFrame9polygon8);

        eightFrame9.setVectorPointsArray(eightFrame9Vectors);
        eightFrame9.setDefaultGap(5);
        // Seventh in this method's list.
        templates.add(eightFrame9);


        // eightframe_10, square version: three rows of 102. The middle row merges the first two
        // columns into a 204 cell beside one 102 cell.
        TPhotoCollageComposeInfo eightFrame10 = new TPhotoCollageComposeInfo();
        eightFrame10.setRoundRadius(10f);
        eightFrame10.setResType(EResType.ASSET);
        eightFrame10.icon = "photoeditortemplate/eightframe_10.jpg";
        eightFrame10.name = "eightframe_10";
        // Frames go row by row. Index 3 is the merged cell.
        List<Rect> eightFrame10Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame10Frames.add(makeRect(0, 0, 102, 102));
        eightFrame10Frames.add(makeRect(102, 0, 102, 102));
        eightFrame10Frames.add(makeRect(204, 0, 102, 102));
        // The merged cell spans x 0 to 204 and y 102 to 204.
        eightFrame10Frames.add(makeRect(0, 102, 204, 102));
        // line: 5~8
        eightFrame10Frames.add(makeRect(204, 102, 102, 102));
        eightFrame10Frames.add(makeRect(0, 204, 102, 102));
        eightFrame10Frames.add(makeRect(102, 204, 102, 102));
        eightFrame10Frames.add(makeRect(204, 204, 102, 102));
        eightFrame10.setPhotoFrameArray(eightFrame10Frames);

        List<List<PointF>> eightFrame10Vectors = new ArrayList<List<PointF>>();

        // The polygons equal the 306 × 408 eightframe_10's, because the border pattern per index
        // is the same.
        List<PointF> eightFrame10polygon1 = new ArrayList<PointF>();
        eightFrame10polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame10polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame10polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon1);

        List<PointF> eightFrame10polygon2 = new ArrayList<PointF>();
        eightFrame10polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame10polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame10polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon2);

        List<PointF> eightFrame10polygon3 = new ArrayList<PointF>();
        eightFrame10polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame10polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame10polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame10polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon3);

        // Merged middle cell: the left border only.
        List<PointF> eightFrame10polygon4 = new ArrayList<PointF>();
        eightFrame10polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame10polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame10polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon4);

        // Middle-row right cell: the right border only.
        List<PointF> eightFrame10polygon5 = new ArrayList<PointF>();
        eightFrame10polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame10polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame10polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame10Vectors.add(eightFrame10polygon5);

        // Bottom-left corner.
        List<PointF> eightFrame10polygon6 = new ArrayList<PointF>();
        eightFrame10polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame10polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame10polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon6);

        List<PointF> eightFrame10polygon7 = new ArrayList<PointF>();
        eightFrame10polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame10polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame10polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon7);

        // Bottom-right corner.
        List<PointF> eightFrame10polygon8 = new ArrayList<PointF>();
        eightFrame10polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame10polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame10polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame10polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame10Vectors.add(eightFrame10polygon8);

        eightFrame10.setVectorPointsArray(eightFrame10Vectors);
        eightFrame10.setDefaultGap(5);
        // Eighth in this method's list.
        templates.add(eightFrame10);


        // eightframe_11, square version: like eightframe_10, but the middle row is two 153 cells.
        TPhotoCollageComposeInfo eightFrame11 = new TPhotoCollageComposeInfo();
        eightFrame11.setRoundRadius(10f);
        eightFrame11.setResType(EResType.ASSET);
        eightFrame11.icon = "photoeditortemplate/eightframe_11.jpg";
        eightFrame11.name = "eightframe_11";
        // Rows start at y 0, 102 and 204.
        List<Rect> eightFrame11Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame11Frames.add(makeRect(0, 0, 102, 102));
        eightFrame11Frames.add(makeRect(102, 0, 102, 102));
        eightFrame11Frames.add(makeRect(204, 0, 102, 102));
        // The left half of the middle row ends at 153, where the right half begins.
        eightFrame11Frames.add(makeRect(0, 102, 153, 102));
        // line: 5~8
        eightFrame11Frames.add(makeRect(153, 102, 153, 102));
        eightFrame11Frames.add(makeRect(0, 204, 102, 102));
        eightFrame11Frames.add(makeRect(102, 204, 102, 102));
        eightFrame11Frames.add(makeRect(204, 204, 102, 102));
        eightFrame11.setPhotoFrameArray(eightFrame11Frames);

        List<List<PointF>> eightFrame11Vectors = new ArrayList<List<PointF>>();

        // Top-left corner.
        List<PointF> eightFrame11polygon1 = new ArrayList<PointF>();
        eightFrame11polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame11polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame11polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon1);

        List<PointF> eightFrame11polygon2 = new ArrayList<PointF>();
        eightFrame11polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame11polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame11polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon2);

        List<PointF> eightFrame11polygon3 = new ArrayList<PointF>();
        eightFrame11polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame11polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame11polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame11polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon3);

        // Middle-left cell: the left border only.
        List<PointF> eightFrame11polygon4 = new ArrayList<PointF>();
        eightFrame11polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame11polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame11polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon4);

        // Middle-right cell: the right border only.
        List<PointF> eightFrame11polygon5 = new ArrayList<PointF>();
        eightFrame11polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame11polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame11polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame11Vectors.add(eightFrame11polygon5);

        List<PointF> eightFrame11polygon6 = new ArrayList<PointF>();
        eightFrame11polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame11polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame11polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon6);

        List<PointF> eightFrame11polygon7 = new ArrayList<PointF>();
        eightFrame11polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame11polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame11polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon7);

        // Bottom-right corner.
        List<PointF> eightFrame11polygon8 = new ArrayList<PointF>();
        eightFrame11polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame11polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame11polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame11polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame11Vectors.add(eightFrame11polygon8);

        eightFrame11.setVectorPointsArray(eightFrame11Vectors);
        eightFrame11.setDefaultGap(5);
        // Ninth in this method's list.
        templates.add(eightFrame11);


        // eightframe_12, square version. A 204-wide left block holds a 2 × 2 grid of 102-wide
        // cells with heights 76 and 77 above a 204 × 153 cell. A 102-wide right column holds three
        // 102 cells.
        TPhotoCollageComposeInfo eightFrame12 = new TPhotoCollageComposeInfo();
        eightFrame12.setRoundRadius(10f);
        eightFrame12.setResType(EResType.ASSET);
        eightFrame12.icon = "photoeditortemplate/eightframe_12.jpg";
        eightFrame12.name = "eightframe_12";
        // Indices 0 to 3 are the small grid, 4 the wide lower cell, and 5 to 7 the right column.
        List<Rect> eightFrame12Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame12Frames.add(makeRect(0, 0, 102, 76));
        eightFrame12Frames.add(makeRect(102, 0, 102, 76));
        // The grid's second row spans y 76 to 153.
        eightFrame12Frames.add(makeRect(0, 76, 102, 77));
        eightFrame12Frames.add(makeRect(102, 76, 102, 77));
        // line: 5~8
        eightFrame12Frames.add(makeRect(0, 153, 204, 153));
        // The right column starts at x 204 and has its own seams at 102 and 204.
        eightFrame12Frames.add(makeRect(204, 0, 102, 102));
        eightFrame12Frames.add(makeRect(204, 102, 102, 102));
        eightFrame12Frames.add(makeRect(204, 204, 102, 102));
        eightFrame12.setPhotoFrameArray(eightFrame12Frames);

        List<List<PointF>> eightFrame12Vectors = new ArrayList<List<PointF>>();

        List<PointF> eightFrame12polygon1 = new ArrayList<PointF>();
        eightFrame12polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame12polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame12polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon1);

        List<PointF> eightFrame12polygon2 = new ArrayList<PointF>();
        eightFrame12polygon2.add(new PointF(1.0f, -1.0f));
        eightFrame12polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame12polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon2);

        // Lower-left grid cell: the left border only.
        List<PointF> eightFrame12polygon3 = new ArrayList<PointF>();
        eightFrame12polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame12polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon3);

        // Lower-right grid cell: no border sides.
        List<PointF> eightFrame12polygon4 = new ArrayList<PointF>();
        eightFrame12polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame12polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon4);

        // The wide lower cell (0 to 204, 153 to 306) touches left and bottom.
        List<PointF> eightFrame12polygon5 = new ArrayList<PointF>();
        eightFrame12polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame12polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame12polygon5.add(new PointF(-0.5f, 1.0f));
        eightFrame12polygon5.add(new PointF(1.0f, 1.0f));
        eightFrame12Vectors.add(eightFrame12polygon5);

        // Top of the right column.
        List<PointF> eightFrame12polygon6 = new ArrayList<PointF>();
        eightFrame12polygon6.add(new PointF(0.5f, -1.0f));
        eightFrame12polygon6.add(new PointF(-1.0f, -1.0f));
        eightFrame12polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame12polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon6);

        // Middle of the right column: the right border only.
        List<PointF> eightFrame12polygon7 = new ArrayList<PointF>();
        eightFrame12polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame12polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame12polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame12Vectors.add(eightFrame12polygon7);

        // Bottom of the right column.
        List<PointF> eightFrame12polygon8 = new ArrayList<PointF>();
        eightFrame12polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame12polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame12polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame12polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame12Vectors.add(eightFrame12polygon8);

        eightFrame12.setVectorPointsArray(eightFrame12Vectors);
        eightFrame12.setDefaultGap(5);
        // Tenth in this method's list.
        templates.add(eightFrame12);


        // eightframe_13, square version: a 204 × 153 cell and a 102 × 153 cell on top, then two
        // rows of three 102 cells with heights 77 and 76.
        TPhotoCollageComposeInfo eightFrame13 = new TPhotoCollageComposeInfo();
        eightFrame13.setRoundRadius(10f);
        eightFrame13.setResType(EResType.ASSET);
        eightFrame13.icon = "photoeditortemplate/eightframe_13.jpg";
        eightFrame13.name = "eightframe_13";
        // Frames go in row order.
        List<Rect> eightFrame13Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame13Frames.add(makeRect(0, 0, 204, 153));
        eightFrame13Frames.add(makeRect(204, 0, 102, 153));
        // The lower rows start at y 153 and 230; 230 + 76 = 306.
        eightFrame13Frames.add(makeRect(0, 153, 102, 77));
        eightFrame13Frames.add(makeRect(102, 153, 102, 77));
        // line: 5~8
        eightFrame13Frames.add(makeRect(204, 153, 102, 77));
        eightFrame13Frames.add(makeRect(0, 230, 102, 76));
        eightFrame13Frames.add(makeRect(102, 230, 102, 76));
        eightFrame13Frames.add(makeRect(204, 230, 102, 76));
        eightFrame13.setPhotoFrameArray(eightFrame13Frames);

        List<List<PointF>> eightFrame13Vectors = new ArrayList<List<PointF>>();

        // The big top-left cell touches left and top.
        List<PointF> eightFrame13polygon1 = new ArrayList<PointF>();
        eightFrame13polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame13polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame13polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon1);

        // The top-right cell touches top and right.
        List<PointF> eightFrame13polygon2 = new ArrayList<PointF>();
        eightFrame13polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame13polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrame13polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrame13polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon2);

        // Left cell of the first lower row.
        List<PointF> eightFrame13polygon3 = new ArrayList<PointF>();
        eightFrame13polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame13polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon3);

        // Middle cell of the first lower row: no border sides.
        List<PointF> eightFrame13polygon4 = new ArrayList<PointF>();
        eightFrame13polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame13polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon4);

        // Right cell of the first lower row.
        List<PointF> eightFrame13polygon5 = new ArrayList<PointF>();
        eightFrame13polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame13polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame13polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame13Vectors.add(eightFrame13polygon5);

        // Bottom-left corner.
        List<PointF> eightFrame13polygon6 = new ArrayList<PointF>();
        eightFrame13polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame13polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame13polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon6);

        List<PointF> eightFrame13polygon7 = new ArrayList<PointF>();
        eightFrame13polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame13polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame13polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon7);

        // Bottom-right corner.
        List<PointF> eightFrame13polygon8 = new ArrayList<PointF>();
        eightFrame13polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame13polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame13polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame13polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame13Vectors.add(eightFrame13polygon8);

        eightFrame13.setVectorPointsArray(eightFrame13Vectors);
        eightFrame13.setDefaultGap(5);
        // Eleventh in this method's list.
        templates.add(eightFrame13);


        // eightframe_14, square version: rows of 76, 77, 77 and 76. There are three cells on top,
        // two full-width bars, and three cells at the bottom.
        TPhotoCollageComposeInfo eightFrame14 = new TPhotoCollageComposeInfo();
        eightFrame14.setRoundRadius(10f);
        eightFrame14.setResType(EResType.ASSET);
        eightFrame14.icon = "photoeditortemplate/eightframe_14.jpg";
        eightFrame14.name = "eightframe_14";
        // Frames go row by row; each bar is one frame.
        List<Rect> eightFrame14Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame14Frames.add(makeRect(0, 0, 102, 76));
        eightFrame14Frames.add(makeRect(102, 0, 102, 76));
        eightFrame14Frames.add(makeRect(204, 0, 102, 76));
        // The first bar spans the full 306 width, from y 76 to 153.
        eightFrame14Frames.add(makeRect(0, 76, 306, 77));
        // line: 5~8
        eightFrame14Frames.add(makeRect(0, 153, 306, 77));
        // The bottom row starts at 230.
        eightFrame14Frames.add(makeRect(0, 230, 102, 76));
        eightFrame14Frames.add(makeRect(102, 230, 102, 76));
        eightFrame14Frames.add(makeRect(204, 230, 102, 76));
        eightFrame14.setPhotoFrameArray(eightFrame14Frames);

        List<List<PointF>> eightFrame14Vectors = new ArrayList<List<PointF>>();

        List<PointF> eightFrame14polygon1 = new ArrayList<PointF>();
        eightFrame14polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame14polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame14polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame14polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon1);

        List<PointF> eightFrame14polygon2 = new ArrayList<PointF>();
        eightFrame14polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame14polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame14polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame14polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon2);

        List<PointF> eightFrame14polygon3 = new ArrayList<PointF>();
        eightFrame14polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame14polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame14polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon3);

        // Full-width bar: both x values at full size, both y values at half.
        List<PointF> eightFrame14polygon4 = new ArrayList<PointF>();
        eightFrame14polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon4);

        // The second bar carries the same values.
        List<PointF> eightFrame14polygon5 = new ArrayList<PointF>();
        eightFrame14polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame14polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame14Vectors.add(eightFrame14polygon5);

        // Bottom row: left corner first.
        List<PointF> eightFrame14polygon6 = new ArrayList<PointF>();
        eightFrame14polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame14polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame14polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame14polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon6);

        List<PointF> eightFrame14polygon7 = new ArrayList<PointF>();
        eightFrame14polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame14polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame14polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame14polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon7);

        List<PointF> eightFrame14polygon8 = new ArrayList<PointF>();
        eightFrame14polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame14polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame14polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame14polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame14Vectors.add(eightFrame14polygon8);

        eightFrame14.setVectorPointsArray(eightFrame14Vectors);
        eightFrame14.setDefaultGap(5);
        // Twelfth in this method's list.
        templates.add(eightFrame14);


        // eightframe_15: a 204-wide left column stacks two 115 cells over a row of two 102 × 76
        // cells. A 102-wide right column holds four cells of 76, 77, 77, 76.
        TPhotoCollageComposeInfo eightFrame15 = new TPhotoCollageComposeInfo();
        eightFrame15.setRoundRadius(10f);
        eightFrame15.setResType(EResType.ASSET);
        eightFrame15.icon = "photoeditortemplate/eightframe_15.jpg";
        eightFrame15.name = "eightframe_15";
        // The left stack totals 115 + 115 + 76 = 306, and its last row lines up with the right
        // column's last cell at y 230.
        List<Rect> eightFrame15Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame15Frames.add(makeRect(0, 0, 204, 115));
        // The second tall cell spans y 115 to 230.
        eightFrame15Frames.add(makeRect(0, 115, 204, 115));
        eightFrame15Frames.add(makeRect(0, 230, 102, 76));
        eightFrame15Frames.add(makeRect(102, 230, 102, 76));
        // line: 5~8
        eightFrame15Frames.add(makeRect(204, 0, 102, 76));
        eightFrame15Frames.add(makeRect(204, 76, 102, 77));
        eightFrame15Frames.add(makeRect(204, 153, 102, 77));
        eightFrame15Frames.add(makeRect(204, 230, 102, 76));
        eightFrame15.setPhotoFrameArray(eightFrame15Frames);

        List<List<PointF>> eightFrame15Vectors = new ArrayList<List<PointF>>();

        // Upper wide left cell.
        List<PointF> eightFrame15polygon1 = new ArrayList<PointF>();
        eightFrame15polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame15polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame15polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame15polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame15Vectors.add(eightFrame15polygon1);

        // Lower wide left cell: the left border only.
        List<PointF> eightFrame15polygon2 = new ArrayList<PointF>();
        eightFrame15polygon2.add(new PointF(1.0f, -0.5f));
        eightFrame15polygon2.add(new PointF(-0.5f, -0.5f));
        eightFrame15polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame15polygon2.add(new PointF(1.0f, 0.5f));
        eightFrame15Vectors.add(eightFrame15polygon2);

        // Bottom-left small cell.
        List<PointF> eightFrame15polygon3 = new ArrayList<PointF>();
        eightFrame15polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame15polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame15polygon3.add(new PointF(-0.5f, 1.0f));
        eightFrame15polygon3.add(new PointF(1.0f, 1.0f));
        eightFrame15Vectors.add(eightFrame15polygon3);

        // Bottom-middle small cell: the bottom border only.
        List<PointF> eightFrame15polygon4 = new ArrayList<PointF>();
        eightFrame15polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame15polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame15polygon4.add(new PointF(-0.5f, 1.0f));
        eightFrame15polygon4.add(new PointF(0.5f, 1.0f));
        eightFrame15Vectors.add(eightFrame15polygon4);

        // Top of the right column.
        List<PointF> eightFrame15polygon5 = new ArrayList<PointF>();
        eightFrame15polygon5.add(new PointF(0.5f, -1.0f));
        eightFrame15polygon5.add(new PointF(-1.0f, -1.0f));
        eightFrame15polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame15polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame15Vectors.add(eightFrame15polygon5);

        // The two inner right cells touch only the right border.
        List<PointF> eightFrame15polygon6 = new ArrayList<PointF>();
        eightFrame15polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame15polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrame15polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame15polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame15Vectors.add(eightFrame15polygon6);

        List<PointF> eightFrame15polygon7 = new ArrayList<PointF>();
        eightFrame15polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame15polygon7.add(new PointF(-1.0f, -0.5f));
        eightFrame15polygon7.add(new PointF(-1.0f, 0.5f));
        eightFrame15polygon7.add(new PointF(0.5f, 0.5f));
        eightFrame15Vectors.add(eightFrame15polygon7);

        // Bottom of the right column.
        List<PointF> eightFrame15polygon8 = new ArrayList<PointF>();
        eightFrame15polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame15polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame15polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame15polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame15Vectors.add(eightFrame15polygon8);

        eightFrame15.setVectorPointsArray(eightFrame15Vectors);
        eightFrame15.setDefaultGap(5);
        // Thirteenth in this method's list.
        templates.add(eightFrame15);


        // eightframe_16, square version: four 153 quadrants. Top-left is split into columns (76,
        // 77), top-right into rows (76, 77), bottom-left into rows (77, 76), and bottom-right into
        // columns (77, 76).
        TPhotoCollageComposeInfo eightFrame16 = new TPhotoCollageComposeInfo();
        eightFrame16.setRoundRadius(10f);
        eightFrame16.setResType(EResType.ASSET);
        eightFrame16.icon = "photoeditortemplate/eightframe_16.jpg";
        eightFrame16.name = "eightframe_16";
        // Frame order is quadrant by quadrant, as in the 306 × 408 version.
        List<Rect> eightFrame16Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame16Frames.add(makeRect(0, 0, 76, 153));
        eightFrame16Frames.add(makeRect(76, 0, 77, 153));
        eightFrame16Frames.add(makeRect(153, 0, 153, 76));
        // Rect(153, 76, 306, 153), the lower half of the top-right quadrant.
        eightFrame16Frames.add(makeRect(153, 76, 153, 77));
        // line: 5~8
        eightFrame16Frames.add(makeRect(0, 153, 153, 77));
        // This cell spans y 230 to 306.
        eightFrame16Frames.add(makeRect(0, 230, 153, 76));
        eightFrame16Frames.add(makeRect(153, 153, 77, 153));
        eightFrame16Frames.add(makeRect(230, 153, 76, 153));
        eightFrame16.setPhotoFrameArray(eightFrame16Frames);

        List<List<PointF>> eightFrame16Vectors = new ArrayList<List<PointF>>();

        // The polygons equal the 306 × 408 eightframe_16's, index for index.
        List<PointF> eightFrame16polygon1 = new ArrayList<PointF>();
        eightFrame16polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame16polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame16polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon1);

        List<PointF> eightFrame16polygon2 = new ArrayList<PointF>();
        eightFrame16polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame16polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame16polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon2);

        List<PointF> eightFrame16polygon3 = new ArrayList<PointF>();
        eightFrame16polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame16polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame16polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame16polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon3);

        // Lower top-right cell: the right border only.
        List<PointF> eightFrame16polygon4 = new ArrayList<PointF>();
        eightFrame16polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame16polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame16polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon4);

        // Upper bottom-left cell: the left border only.
        List<PointF> eightFrame16polygon5 = new ArrayList<PointF>();
        eightFrame16polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame16polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame16polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame16Vectors.add(eightFrame16polygon5);

        List<PointF> eightFrame16polygon6 = new ArrayList<PointF>();
        eightFrame16polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame16polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame16polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon6);

        List<PointF> eightFrame16polygon7 = new ArrayList<PointF>();
        eightFrame16polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame16polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame16polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon7);

        // Bottom-right narrow cell.
        List<PointF> eightFrame16polygon8 = new ArrayList<PointF>();
        eightFrame16polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame16polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame16polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame16polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame16Vectors.add(eightFrame16polygon8);

        eightFrame16.setVectorPointsArray(eightFrame16Vectors);
        eightFrame16.setDefaultGap(5);
        // Fourteenth in this method's list.
        templates.add(eightFrame16);


        // eightframe_18, square version: four rows (76, 77, 77, 76). Each row has a 102 cell and a
        // 204 cell, alternating sides.
        TPhotoCollageComposeInfo eightFrame18 = new TPhotoCollageComposeInfo();
        eightFrame18.setRoundRadius(10f);
        eightFrame18.setResType(EResType.ASSET);
        eightFrame18.icon = "photoeditortemplate/eightframe_18.jpg";
        eightFrame18.name = "eightframe_18";
        // Frames go row by row.
        List<Rect> eightFrame18Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame18Frames.add(makeRect(0, 0, 102, 76));
        // The first row's long cell spans 102 to 306.
        eightFrame18Frames.add(makeRect(102, 0, 204, 76));
        eightFrame18Frames.add(makeRect(0, 76, 204, 77));
        eightFrame18Frames.add(makeRect(204, 76, 102, 77));
        // line: 5~8
        eightFrame18Frames.add(makeRect(0, 153, 102, 77));
        eightFrame18Frames.add(makeRect(102, 153, 204, 77));
        // The last row starts at y 230.
        eightFrame18Frames.add(makeRect(0, 230, 204, 76));
        eightFrame18Frames.add(makeRect(204, 230, 102, 76));
        eightFrame18.setPhotoFrameArray(eightFrame18Frames);

        List<List<PointF>> eightFrame18Vectors = new ArrayList<List<PointF>>();

        // Short top-left cell.
        List<PointF> eightFrame18polygon1 = new ArrayList<PointF>();
        eightFrame18polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame18polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame18polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon1);

        // Long top-right cell.
        List<PointF> eightFrame18polygon2 = new ArrayList<PointF>();
        eightFrame18polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame18polygon2.add(new PointF(-1.0f, -1.0f));
        eightFrame18polygon2.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon2);

        // Long cells at the left of rows two and four? No: this is the long left cell of row two,
        // with the left border only.
        List<PointF> eightFrame18polygon3 = new ArrayList<PointF>();
        eightFrame18polygon3.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon3.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon3.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon3.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon3);

        // Short cell at the right of row two: the right border only.
        List<PointF> eightFrame18polygon4 = new ArrayList<PointF>();
        eightFrame18polygon4.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon4.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon4.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon4.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon4);

        List<PointF> eightFrame18polygon5 = new ArrayList<PointF>();
        eightFrame18polygon5.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon5.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon5.add(new PointF(-0.5f, 0.5f));
        eightFrame18polygon5.add(new PointF(1.0f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon5);

        List<PointF> eightFrame18polygon6 = new ArrayList<PointF>();
        eightFrame18polygon6.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon6.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon6.add(new PointF(-1.0f, 0.5f));
        eightFrame18polygon6.add(new PointF(0.5f, 0.5f));
        eightFrame18Vectors.add(eightFrame18polygon6);

        // Long bottom-left cell.
        List<PointF> eightFrame18polygon7 = new ArrayList<PointF>();
        eightFrame18polygon7.add(new PointF(1.0f, -0.5f));
        eightFrame18polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame18polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame18polygon7.add(new PointF(1.0f, 1.0f));
        eightFrame18Vectors.add(eightFrame18polygon7);

        // Short bottom-right cell.
        List<PointF> eightFrame18polygon8 = new ArrayList<PointF>();
        eightFrame18polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame18polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame18polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame18polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame18Vectors.add(eightFrame18polygon8);

        eightFrame18.setVectorPointsArray(eightFrame18Vectors);
        eightFrame18.setDefaultGap(5);
        // Fifteenth in this method's list.
        templates.add(eightFrame18);


        // eightframe_19, square version: rows of 76, 153 and 77. The top row is 153 + 77 + 76, the
        // middle band two 153 × 153 cells, and the bottom row 76 + 77 + 153.
        TPhotoCollageComposeInfo eightFrame19 = new TPhotoCollageComposeInfo();
        eightFrame19.setRoundRadius(10f);
        eightFrame19.setResType(EResType.ASSET);
        eightFrame19.icon = "photoeditortemplate/eightframe_19.jpg";
        eightFrame19.name = "eightframe_19";
        // Frames go band by band, left to right.
        List<Rect> eightFrame19Frames = new ArrayList<Rect>();
        // line: 1~4
        eightFrame19Frames.add(makeRect(0, 0, 153, 76));
        eightFrame19Frames.add(makeRect(153, 0, 77, 76));
        eightFrame19Frames.add(makeRect(230, 0, 76, 76));
        // The middle band spans y 76 to 229.
        eightFrame19Frames.add(makeRect(0, 76, 153, 153));
        // line: 5~8
        eightFrame19Frames.add(makeRect(153, 76, 153, 153));
        // The bottom row spans 229 to 306.
        eightFrame19Frames.add(makeRect(0, 229, 76, 77));
        eightFrame19Frames.add(makeRect(76, 229, 77, 77));
        eightFrame19Frames.add(makeRect(153, 229, 153, 77));
        eightFrame19.setPhotoFrameArray(eightFrame19Frames);

        List<List<PointF>> eightFrame19Vectors = new ArrayList<List<PointF>>();

        // Top-left wide cell.
        List<PointF> eightFrame19polygon1 = new ArrayList<PointF>();
        eightFrame19polygon1.add(new PointF(1.0f, -1.0f));
        eightFrame19polygon1.add(new PointF(-0.5f, -1.0f));
        eightFrame19polygon1.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon1.add(new PointF(1.0f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon1);

        // The 77-wide top cell: the top border only.
        List<PointF> eightFrame19polygon2 = new ArrayList<PointF>();
        eightFrame19polygon2.add(new PointF(0.5f, -1.0f));
        eightFrame19polygon2.add(new PointF(-0.5f, -1.0f));
        eightFrame19polygon2.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon2.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon2);

        List<PointF> eightFrame19polygon3 = new ArrayList<PointF>();
        eightFrame19polygon3.add(new PointF(0.5f, -1.0f));
        eightFrame19polygon3.add(new PointF(-1.0f, -1.0f));
        eightFrame19polygon3.add(new PointF(-1.0f, 0.5f));
        eightFrame19polygon3.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon3);

        // Left half of the middle band.
        List<PointF> eightFrame19polygon4 = new ArrayList<PointF>();
        eightFrame19polygon4.add(new PointF(1.0f, -0.5f));
        eightFrame19polygon4.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon4.add(new PointF(-0.5f, 0.5f));
        eightFrame19polygon4.add(new PointF(1.0f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon4);

        // Right half of the middle band.
        List<PointF> eightFrame19polygon5 = new ArrayList<PointF>();
        eightFrame19polygon5.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon5.add(new PointF(-1.0f, -0.5f));
        eightFrame19polygon5.add(new PointF(-1.0f, 0.5f));
        eightFrame19polygon5.add(new PointF(0.5f, 0.5f));
        eightFrame19Vectors.add(eightFrame19polygon5);

        List<PointF> eightFrame19polygon6 = new ArrayList<PointF>();
        eightFrame19polygon6.add(new PointF(1.0f, -0.5f));
        eightFrame19polygon6.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon6.add(new PointF(-0.5f, 1.0f));
        eightFrame19polygon6.add(new PointF(1.0f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon6);

        List<PointF> eightFrame19polygon7 = new ArrayList<PointF>();
        eightFrame19polygon7.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon7.add(new PointF(-0.5f, -0.5f));
        eightFrame19polygon7.add(new PointF(-0.5f, 1.0f));
        eightFrame19polygon7.add(new PointF(0.5f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon7);

        // Bottom-right wide cell.
        List<PointF> eightFrame19polygon8 = new ArrayList<PointF>();
        eightFrame19polygon8.add(new PointF(0.5f, -0.5f));
        eightFrame19polygon8.add(new PointF(-1.0f, -0.5f));
        eightFrame19polygon8.add(new PointF(-1.0f, 1.0f));
        eightFrame19polygon8.add(new PointF(0.5f, 1.0f));
        eightFrame19Vectors.add(eightFrame19polygon8);

        eightFrame19.setVectorPointsArray(eightFrame19Vectors);
        eightFrame19.setDefaultGap(5);
        // Sixteenth and last in this method's list.
        templates.add(eightFrame19);

        // Sixteen templates, in the order they were added.
        return templates;
    }

    /**
     * Converts an origin and size to Android's edge form: right = x + width and bottom = y +
     * height. For example, makeRect(153, 204, 77, 204) becomes Rect(153, 204, 230, 408). Nothing
     * is checked: a zero width gives an empty Rect, a negative one gives right < left, and the int
     * sums wrap on overflow. Every call in this class passes non-negative values whose sums stay
     * within 408.
     */
    public static Rect makeRect(int x, int y, int width, int height) {
        return new Rect(x, y, x + width, y + height);
    }

}

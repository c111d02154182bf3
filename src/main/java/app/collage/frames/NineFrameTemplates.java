/*
 * Builds nine-cell collage layouts as TPhotoCollageComposeInfo objects, filled through their
 * setters and public fields. getRectNineFrameTemplates returns twelve layouts on a 306 by 408
 * grid, and getNineFrameTemplates returns eleven on a 306 by 306 grid. Each layout gives its nine
 * cells either as axis-aligned Rects made by createRect or as four-corner Point polygons. It pairs
 * them by list index with nine lists of four PointF values. Every call builds new lists and
 * objects and nothing is cached, so a caller can change a returned template without affecting the
 * next call, and the methods need no call order.
 */
package app.collage.frames;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velritia.collage.model.EResType;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so no instance is needed. Each layout is built by the
 * same recipe. A TPhotoCollageComposeInfo is created and given its look values, then nine cells,
 * either as Rects from createRect or as four-corner Point polygons. It then gets nine four-point
 * PointF lists at the same indices and is appended to the result. To add a layout, copy one braced
 * block and keep its cell list and vector list the same length and order, as every block here
 * does.
 */
public class NineFrameTemplates {

    // Builds a Rect from its left/top corner and its width/height.
    static public Rect createRect(int nLeft, int nTop, int nWidth, int nHeight) {
        // Adds width and height to the corner to get the right and bottom edges. For example
        // createRect(102, 136, 102, 136) gives Rect(102, 136, 204, 272). A cell whose left is the
        // previous cell's left plus width therefore meets it on the same edge value, with no
        // overlap and no gap. The arguments are not checked: a negative width gives right smaller
        // than left, and very large values overflow int addition.
        return new Rect(nLeft, nTop, nLeft + nWidth, nTop + nHeight);
    }

    /**
     * Assembles twelve layouts named nineframe_r1 to nineframe_r12. Each fills a canvas 306 wide,
     * which is three 102 columns, and 408 tall, written below as 102 * 4. The result keeps the
     * order of the braced blocks, so moving a block changes the index at which its template is
     * returned. The first three blocks describe cells with Rects through setPhotoFrameArray. The
     * other nine use four-corner polygons through setTrackPointsArray, and no block sets both.
     */
    static public List<TPhotoCollageComposeInfo> getRectNineFrameTemplates( ) {
        // Filled one template per block and returned as built. Because the list and every template
        // in it are created fresh here, the caller owns them outright.
        List<TPhotoCollageComposeInfo> arrINFrame = new ArrayList<TPhotoCollageComposeInfo>( );

        // Cell width for the even three-column layouts: 3 × 102 = 306, the canvas width used
        // throughout this method. Only nineframe_r1 to r3 read these locals. The later blocks
        // write their coordinates as literals.
        int nWidth = 102;
        // Left column width of nineframe_r3, paired with nWidth3 for the right column: 172 + 134 =
        // 306, so the two columns fill the width exactly.
        int nWidth2 = 172;
        int nWidth3 = 134;
        // Row height of the even three-row grid in nineframe_r1: 3 × 136 = 408, the canvas height
        // of every layout in this method.
        int nHeight = 136;
        // Heights of the five right-hand cells of nineframe_r3. Two rows of 81 and three of 82
        // give 162 + 246 = 408, so that column ends exactly at the canvas bottom even though 408
        // does not divide evenly by five.
        int nHeight2 = 81;
        int nHeight3 = 82;
        {
            //nineframe_r1
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r1 is a plain 3 by 3 grid of 102 by 136 cells. Each block sits in its own
            // braces, so the locals templateInfo, photoFrameArray and vectorPointsArray can be
            // declared again in the next block without clashing.
            templateInfo.setRoundRadius( 10 );
            // 1.333 is 408 / 306 = 1.3333… cut to three decimals, the height-to-width ratio of the
            // grid the cells below fill. Blocks r4 to r12 write the same ratio with four decimals.
            templateInfo.setAspectRatio( 1.333f );
            // Every template in both methods uses EResType.ASSET, so all icon strings in this file
            // share one resource type.
            templateInfo.setResType( EResType.ASSET );
            // For r1 to r3 the icon path is unique to the template. From nineframe_r4 on, several
            // templates reuse one icon string, and only their name values tell them apart.
            templateInfo.icon = "photoeditortemplaterect/nineframe_r1.jpg";
            templateInfo.name = "nineframe_r1";

            // Listed row by row, left to right, so index 0 is top-left and index 8 bottom-right.
            // Each left is the previous left plus 102 and each top the previous top plus 136, so
            // neighbouring Rects share edges and the nine cells tile 306 × 408 exactly. The
            // offsets are literals, so changing nWidth or nHeight alone would leave gaps or
            // overlaps.
            List<Rect> photoFrameArray = new ArrayList<>( );
            photoFrameArray.add( createRect( 0, 0, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 102, 0, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 204, 0, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 0, 136, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 102, 136, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 204, 136, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 0, 272, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 102, 272, nWidth, nHeight ) );
            photoFrameArray.add( createRect( 204, 272, nWidth, nHeight ) );
            templateInfo.setPhotoFrameArray( photoFrameArray );

            // Nine lists of four PointF, one for each frame at the same index. The points follow
            // the corner order top-left, top-right, bottom-right, bottom-left. The x of points 1
            // and 4 comes from the left side and the x of points 2 and 3 from the right side,
            // negated. The y of points 1 and 2 comes from the top side, negated, and the y of
            // points 3 and 4 from the bottom side. A side on the canvas border has magnitude 1, a
            // side shared with another cell 0.5.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, top-left cell. Its left and top sides lie on the border, which gives
                // the x of 1 and the y of -1. Its right and bottom sides are shared with
                // neighbours, which gives -0.5 and 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, top-middle cell. Only the top side is on the border, so only the y of
                // the first two points is -1. The left side is now shared with index 0 and drops
                // to 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 2, top-right cell. Its right side reaches x = 306, so the x of points 2
                // and 3 becomes -1, while the left side, shared with index 1, stays at 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, middle-left cell. Both its top and bottom are shared with the rows
                // above and below, so the y values are -0.5 and 0.5 and only the left x keeps
                // magnitude 1.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, the centre cell. It touches no border, so all eight components have
                // magnitude 0.5. This is the list any fully enclosed cell in this file uses.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, middle-right cell, the mirror of index 3. The right side gets -1 and
                // the left side is inner.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 6, bottom-left cell. The bottom side lies on y = 408, so the y of points 3
                // and 4 becomes 1, together with the left x of 1.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 7, bottom-middle cell. Only the bottom side is on the border, so it pairs
                // 0.5 horizontals with a bottom y of 1.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom-right cell, the opposite corner to index 0. The right x is -1
                // and the bottom y is 1, while the shared left and top stay at 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            // Stores the nine lists after all are built. The only link between a frame and its
            // vector list is their shared index, so both lists stay in the same order.
            templateInfo.setVectorPointsArray( vectorPointsArray );

            // Every template in both methods uses radius 10 and gap 5. Changing one value here
            // changes only this layout.
            templateInfo.setDefaultGap( 5 );
            // Appended first, so nineframe_r1 sits at index 0 of the returned list.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r2
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r2 uses three 102-wide columns holding 2, 3 and 4 cells. The cell heights
            // are therefore 408 / 2 = 204, 408 / 3 = 136 and 408 / 4 = 102, so each column fills
            // the full height.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplaterect/nineframe_r2.jpg";
            templateInfo.name = "nineframe_r2";

            List<Rect> photoFrameArray = new ArrayList<>( );
            // Unlike r1, the frames are listed column by column, top to bottom. Index 2 is
            // therefore the top of the middle column, not the top-right cell, and the vector lists
            // below follow this order.
            photoFrameArray.add( createRect( 0, 0, nWidth, 204 ) );
            photoFrameArray.add( createRect( 0, 204, nWidth, 204 ) );
            // Middle column: three 136-tall cells at y = 0, 136 and 272. Their width reuses nWidth
            // while the heights are literals.
            photoFrameArray.add( createRect( 102, 0, nWidth, 136 ) );
            photoFrameArray.add( createRect( 102, 136, nWidth, 136 ) );
            photoFrameArray.add( createRect( 102, 272, nWidth, 136 ) );
            // Right column: four 102-tall cells at y = 0, 102, 204 and 306. The last one ends at
            // 306 + 102 = 408.
            photoFrameArray.add( createRect( 204, 0, nWidth, 102 ) );
            photoFrameArray.add( createRect( 204, 102, nWidth, 102 ) );
            photoFrameArray.add( createRect( 204, 204, nWidth, 102 ) );
            photoFrameArray.add( createRect( 204, 306, nWidth, 102 ) );
            templateInfo.setPhotoFrameArray( photoFrameArray );

            // Built in the column-major order of the frames above. At the same index the border
            // pattern therefore differs from r1. Index 1, for example, is a bottom-left cell here,
            // not a top-middle one.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, upper cell of the left column. Its left and top lie on the border, and
                // its right and bottom are shared.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, lower cell of the left column. Its left and bottom lie on the border,
                // and its top meets index 0 at y = 204, so the top y is -0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 2, top of the middle column. Only its top touches the border, so its left
                // x is 0.5 rather than 1.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, the 136-tall centre cell. It is enclosed on all sides, so every value
                // has magnitude 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, bottom of the middle column. Only its bottom touches y = 408.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, top of the right column. Its right side is at x = 306 and its top at y
                // = 0.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                // Indices 6 and 7 are the two inner cells of the right column. Each touches only
                // the right border, so their lists are identical.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom of the right column. Its right and bottom sides are on the
                // border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            // Nine lists for nine frames. Adding or removing a frame means adding or removing the
            // list at the same index.
            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Appended second, index 1 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            //nineframe_r3
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r3 splits the width unevenly. A 172-wide left column holds four 102-tall
            // cells, and a 134-wide right column holds five cells of 81 or 82 pixels.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplaterect/nineframe_r3.jpg";
            templateInfo.name = "nineframe_r3";

            List<Rect> photoFrameArray = new ArrayList<>( );
            // Left column tops at y = 0, 102, 204 and 306 give four 102-tall cells down to 408.
            // The width comes from nWidth2, but the right column's left edge below is the literal
            // 172, so both change together.
            photoFrameArray.add( createRect( 0, 0, nWidth2, 102 ) );
            photoFrameArray.add( createRect( 0, 102, nWidth2, 102 ) );
            photoFrameArray.add( createRect( 0, 204, nWidth2, 102 ) );
            photoFrameArray.add( createRect( 0, 306, nWidth2, 102 ) );

            // Right column: each top is the previous top plus the previous height, so the tops run
            // 0, 81, 162, 244 and 326. The last cell ends at 326 + 82 = 408.
            photoFrameArray.add( createRect( 172, 0, nWidth3, nHeight2 ) );
            photoFrameArray.add( createRect( 172, 81, nWidth3, nHeight2 ) );
            photoFrameArray.add( createRect( 172, 162, nWidth3, nHeight3 ) );
            photoFrameArray.add( createRect( 172, 244, nWidth3, nHeight3 ) );
            photoFrameArray.add( createRect( 172, 326, nWidth3, nHeight3 ) );
            templateInfo.setPhotoFrameArray( photoFrameArray );

            // Column-major again. Indices 0 to 3 are the left column and indices 4 to 8 the right
            // column.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, top-left cell. Its left and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, an inner left cell. It touches only the left border, so its list equals
                // the one at index 2.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, bottom-left cell, ending at y = 408 on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, top-right cell, 81 tall. Its right and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                // Indices 5, 6 and 7 are the inner right cells. Each touches only the right
                // border, so the three lists are equal.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, the 82-tall bottom-right cell ending at 408.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 2 of the result. It is the last template in this method that uses Rect frames.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r4
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r4 switches from Rects to corner polygons. In the top half, a 2×2 block of
            // small cells sits left of one large cell. In the bottom half, one large cell on the
            // left sits beside a wide cell stacked above two small ones.
            templateInfo.setRoundRadius( 10 );
            // 1.3333 is 408 / 306 to four decimals, one digit more than r1 to r3 use.
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            // This icon string is shared by r4 to r11 and by the templates of
            // getNineFrameTemplates from nineframe_2 on. It sits under photoeditortemplate rather
            // than photoeditortemplaterect.
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r4";

            // Each cell is a list of four integer Points in the order top-left, top-right,
            // bottom-right, bottom-left, the same order as the vector points below. Heights are
            // written as fractions of 102 * 4 = 408, so the row lines follow the canvas height.
            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                // 76 is a quarter of 306, which is 76.5, rounded down. With 153 as the middle
                // mark, the two small columns are 76 and 77 wide.
                aPoints.add( new Point( 76, 0 ) );
                // Evaluated left to right as ((102 * 4) * 1.) / 4 = 408.0 / 4 = 102.0, so the cast
                // gives exactly 102. Multiplying before dividing means no rounded fraction enters
                // the double result.
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Second small cell, x = 76..153. Its left edge repeats the first cell's right
                // edge, so the polygons meet without a gap.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                // Second row of the small block, y = 102..204. 408 * 2. / 4 evaluates to exactly
                // 204.0 before the cast.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Fourth small cell. It is surrounded by the other three small cells, the large
                // top-right cell and the large bottom-left cell.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 1. / 4 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Large top-right cell, 153 wide and 204 tall. It comes after the four small
                // cells, so the vector list at index 4 belongs to it.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Large bottom-left cell, x = 0..153, y = 204..408. The bare 102 * 4 is int
                // arithmetic, so it needs no cast.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide cell in the bottom-right quarter, y = 204..306, where 408 * 3. / 4 = 306.0.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 4 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 3. / 4 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 3. / 4 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // 230 is three quarters of 306, which is 229.5, rounded up. The two small cells
                // along the bottom are therefore 77 and 76 wide.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 3. / 4 ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 3. / 4 ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 3. / 4 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 3. / 4 ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }
            // Only tracks are set for this template. No photoFrameArray is assigned, unlike
            // nineframe_r1 to r3.
            templateInfo.setTrackPointsArray( trackPointsArray );

            // Index order matches the nine tracks above: four small cells, then the large
            // top-right, large bottom-left, wide, and two small cells.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, top-left small cell, with left and top on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, second small cell. Only its top is on the border, since its right side
                // meets the large cell at x = 153.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 2, lower-left small cell. Only its left side is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, the inner small cell at 76..153 × 102..204, enclosed on all sides.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, large bottom-left cell. Its left and bottom lie on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 6, the wide cell. Only its right side at x = 306 is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 7, small cell. Only its bottom touches y = 408.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom-right corner cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 3 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r5
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r5 has three rows, each 136 tall, holding 3, 2 and 4 cells. The cells are
            // 102 wide on top, 153 in the middle and about 76 at the bottom.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r5";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 102, 0 ) );
                // 408 * 1. / 3 becomes 408.0 / 3 = 136.0 exactly in double arithmetic, because the
                // product is divided only once. The cast then yields 136.
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, 0 ) );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 1. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                // Third cell of the top row, x = 204..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 1. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Middle row split in half at 153 = 306 / 2. Its bottom is 408 * 2. / 3 = 816.0 /
                // 3 = 272.0.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 3 ) ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Bottom row: the quarter marks 76, 153 and 230 give widths 76, 77, 77 and 76,
                // which add up to 306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }

            // Tracks only, as in r4.
            templateInfo.setTrackPointsArray( trackPointsArray );

            // Vectors in row order: indices 0 to 2 are the top row, 3 and 4 the middle row, and 5
            // to 8 the bottom row.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 2, top-right cell. Its right and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, left half of the middle row. Only its left side is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, right half of the middle row. Only its right side is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, bottom-left quarter cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 6 and 7 are the inner bottom cells. They touch only the bottom border
                // and share the same list.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom-right cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 4 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r6
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r6 puts one full-width cell over the top half of the canvas. Below it are
            // two rows of four narrow cells, each row 102 tall.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r6";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                // The top cell spans the whole width 0..306, so both its left and right sides lie
                // on the border.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                // 408 * 0.5f = 204.0f is exactly representable, so the cast gives 204. From this
                // block on, float literals replace the double fractions of r4 and r5.
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // First of four cells in the row y = 204..306. 408 * 0.75f = 306.0f casts to 306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.75f ) ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Last row, y = 306..408, with the same column marks 76, 153 and 230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, the full-width top cell. Its left, right and top are on the border, so
                // the x of points 2 and 3 is -1 rather than -0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, left end of the first narrow row. Only its left side is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 2 and 3 are the inner cells of that row. They touch no border, so both
                // lists are all 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, right end of the first narrow row.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, bottom-left cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 6 and 7 touch only the bottom border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom-right cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 5 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r7
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r7 has a central column 154 wide and full height, flanked by two columns
            // of four cells each.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r7";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                // Left-column cells are 76 wide and 102 tall, since 408 * 0.25f = 102.0f.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.25f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Centre cell, x = 76..230, y = 0..408. It is the only cell in this layout that
                // touches both top and bottom.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                // The right column repeats the left column's row marks at x = 230..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.25f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.5f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );

                trackPointsArray.add( aPoints );

            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Indices 0 to 3 are the left column, index 4 the centre, and 5 to 8 the right
                // column.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 1 and 2 are the inner left cells. They touch only the left border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                // Index 4, the centre column. Its top and bottom are on the border, so the y
                // values are -1 and 1, while both of its x sides stay at 0.5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 5, top-right cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 6 and 7 are the inner right cells.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 8, bottom-right cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 6 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r8
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r8 has left and right columns of three 136-tall cells. Its centre column
            // holds one 272-tall cell over two small cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r8";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 76, 0 ) );
                // Same exact double arithmetic as r5: (int) (408.0 / 3) = 136.
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Centre cell, x = 76..230, y = 0..272. Its bottom at 408 × 2 / 3 lines up with a
                // row boundary of the side columns.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Two small cells fill the centre below it, split at 153 into widths 77 and 77.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Right column, with the same rows as the left one.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 1. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 1. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 2. / 3 ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            // Indices 0 to 2 are the left column, 3 the tall centre cell, 4 and 5 the small centre
            // cells, and 6 to 8 the right column.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                // Index 3, the tall centre cell. Only its top is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 4 and 5, the small centre cells. Only their bottom is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 6, top-right cell.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 7 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r9
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r9 puts a 204 by 204 cell at the top-left with two stacked 102 by 102
            // cells to its right. Below them are two rows of three 102-wide cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r9";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                // Covers two thirds of the width (204) and half of the height (408 * 0.5f = 204).
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The right-hand pair splits at y = 102, from 408 * 0.25f.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.25f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.25f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.5f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Rows y = 204..306 and y = 306..408, each holding three cells of width 102.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.5f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.75f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 102, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 204, 102 * 4 ) );
                aPoints.add( new Point( 102, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.75f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 204, 102 * 4 ) );

                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0, the big cell. Its left and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, upper cell of the right pair. Its right and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 2, lower cell of the pair. Only its right side is on the border, because
                // its bottom at 204 is shared with the row below.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                // Indices 3 to 5 form the first full row, with left border, no border and right
                // border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Indices 6 to 8 form the bottom row.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 8 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r10
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r10 stacks three 136-tall rows holding 2, 3 and 4 cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r10";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 153, 0 ) );
                // 408 * 0.33333334f rounds to exactly 136.0f in float, so the cast gives 136. The
                // cast truncates, so a product that fell even slightly below 136 would give 135
                // and leave a one-pixel seam. Check any new fraction the same way.
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.33333334f ) ) );
                // 408 * 0.6666667f likewise rounds to 272.0f and casts to 272.
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 102, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 204, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Bottom row of four cells with the quarter marks 76, 153 and 230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );

                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Row order: indices 0 and 1 are the top row, 2 to 4 the middle row, and 5 to 8
                // the bottom row.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 1, right half of the top row. Its right and top are on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 9 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r11
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r11 has three 136-tall rows. Its cells are 153, 77 and 76 wide on top, 76,
            // 77 and 153 in the middle, and 153, 77 and 76 at the bottom.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_r11";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                // Top-row middle cell, x = 153..230.
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide middle-right cell, x = 153..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide bottom-left cell, x = 0..153, ending at y = 408.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 230, 102 * 4 ) );
                aPoints.add( new Point( 153, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 230, 102 * 4 ) );

                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Every row here has three cells, so the vectors follow the plain 3 by 3 border
                // pattern: indices 0 to 2 on top, 3 to 5 in the middle, and 6 to 8 at the bottom.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 10 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            //nineframe_r12
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_r12 has three rows of three cells. The middle row is 76, 154 and 76 wide,
            // and the bottom row 76, 115 and 115.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setAspectRatio( 1.3333f );
            templateInfo.setResType( EResType.ASSET );
            // Unlike r4 to r11, this icon path points into photoeditortemplaterect.
            templateInfo.icon = "photoeditortemplaterect/nineframe_2.jpg";
            templateInfo.name = "nineframe_r12";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( (int) ( 102 * 4 * 0.375f ), 0 ) );
                aPoints.add( new Point( 115, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Second cell of the top row, x = 115..230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 115, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 115, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Middle-row centre cell, 154 wide (76..230).
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.33333334f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 230, (int) ( 102 * 4 * 0.6666667f ) ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 76, 102 * 4 ) );
                aPoints.add( new Point( 0, 102 * 4 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The bottom row splits 76..306 at 191, so 191 - 76 = 115 and 306 - 191 = 115.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 191, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 191, 102 * 4 ) );
                aPoints.add( new Point( 76, 102 * 4 ) );

                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 191, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, (int) ( 102 * 4 * 0.6666667f ) ) );
                aPoints.add( new Point( 306, 102 * 4 ) );
                aPoints.add( new Point( 191, 102 * 4 ) );

                trackPointsArray.add( aPoints );

            }

            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Three rows of three again, so the plain border pattern applies by index.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Last append. The result now holds twelve templates at indices 0 to 11.
            arrINFrame.add( templateInfo );
        }

        // No other state is kept, so a second call builds the whole list again.
        return arrINFrame;
    }
    /**
     * Builds eleven layouts on a 306 by 306 square, named nineframe_1, nineframe_2 and nineframe_4
     * to nineframe_12. No block here calls setAspectRatio, unlike the rectangular method.
     * nineframe_1 and nineframe_2 use Rects. The rest use corner polygons with the same corner
     * order and the same vector pattern as getRectNineFrameTemplates.
     */
    static public List<TPhotoCollageComposeInfo> getNineFrameTemplates( ) {
        // Returned in block order, with nineframe_1 at index 0 and nineframe_12 at index 10.
        List<TPhotoCollageComposeInfo> arrINFrame = new ArrayList<TPhotoCollageComposeInfo>( );

        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_1 is a plain 3 by 3 grid of 102-pixel squares, since 3 × 102 = 306 in both
            // directions.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_1.jpg";
            templateInfo.name = "nineframe_1";

            List<Rect> photoFrameArray = new ArrayList<>( );
            // Row-major Rects built with literal sizes. The vectors below use the same order.
            photoFrameArray.add( createRect( 0, 0, 102, 102 ) );
            photoFrameArray.add( createRect( 102, 0, 102, 102 ) );
            photoFrameArray.add( createRect( 204, 0, 102, 102 ) );
            photoFrameArray.add( createRect( 0, 102, 102, 102 ) );
            photoFrameArray.add( createRect( 102, 102, 102, 102 ) );
            photoFrameArray.add( createRect( 204, 102, 102, 102 ) );
            photoFrameArray.add( createRect( 0, 204, 102, 102 ) );
            photoFrameArray.add( createRect( 102, 204, 102, 102 ) );
            photoFrameArray.add( createRect( 204, 204, 102, 102 ) );
            templateInfo.setPhotoFrameArray( photoFrameArray );

            // Identical to the nineframe_r1 vectors, because the cells border each other the same
            // way; only the cell sizes differ.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 0 of the result.
            arrINFrame.add( templateInfo );
        }

        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_2 is the square counterpart of r2: columns of 2, 3 and 4 cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_2";

            List<Rect> photoFrameArray = new ArrayList<>( );
            // Left column cells are 306 / 2 = 153 tall.
            photoFrameArray.add( createRect( 0, 0, 102, 153 ) );
            photoFrameArray.add( createRect( 0, 153, 102, 153 ) );
            // Middle column: three 102-tall cells.
            photoFrameArray.add( createRect( 102, 0, 102, 102 ) );
            photoFrameArray.add( createRect( 102, 102, 102, 102 ) );
            photoFrameArray.add( createRect( 102, 204, 102, 102 ) );
            // 306 / 4 = 76.5 cannot be split evenly in integers. The right column therefore uses
            // heights 76, 77, 77 and 76, with tops at 0, 76, 153 and 230, summing to 306.
            photoFrameArray.add( createRect( 204, 0, 102, 76 ) );
            photoFrameArray.add( createRect( 204, 76, 102, 77 ) );
            photoFrameArray.add( createRect( 204, 153, 102, 77 ) );
            photoFrameArray.add( createRect( 204, 230, 102, 76 ) );
            templateInfo.setPhotoFrameArray( photoFrameArray );

            // Column-major order as in r2, so these lists equal r2's.
            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 1 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_4";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                // Top-left small cell, 76 by 76.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 76, 76 ) );
                aPoints.add( new Point( 0, 76 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 153, 76 ) );
                aPoints.add( new Point( 76, 76 ) );
                trackPointsArray.add( aPoints );
            }

            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 76 ) );
                aPoints.add( new Point( 76, 76 ) );
                aPoints.add( new Point( 76, 153 ) );
                aPoints.add( new Point( 0, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 76 ) );
                aPoints.add( new Point( 153, 76 ) );
                aPoints.add( new Point( 153, 153 ) );
                aPoints.add( new Point( 76, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Large top-right cell, 153 by 153.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 153, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Large bottom-left cell, x = 0..153, y = 153..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 153 ) );
                aPoints.add( new Point( 153, 153 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide cell in the bottom-right quarter, 77 tall, above two small cells.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 153 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 153, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            // Tracks only. The vector lists below match r4's by index.
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Same nine lists as nineframe_r4, in the same order.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 2 of the result, named nineframe_4.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_5 repeats r5 on the square: rows of 3, 2 and 4 cells, each 102 tall.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_5";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                aPoints.add( new Point( 102, 0 ) );
                aPoints.add( new Point( 102, 102 ) );
                aPoints.add( new Point( 0, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, 0 ) );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 204, 102 ) );
                aPoints.add( new Point( 102, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 204, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The middle row splits into halves at 153.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 102 ) );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 0, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 153, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Bottom row with the quarter marks 76, 153 and 230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Row order 0 to 2, 3 and 4, then 5 to 8, the same pattern as r5.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 3 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_6 has a full-width top half 153 tall, with two rows of four cells below,
            // 77 and 76 tall.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_6";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                // Spans x = 0..306 and y = 0..153, so three of its sides are on the border.
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 0, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The second row begins at y = 153 and ends at 230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 153 ) );
                aPoints.add( new Point( 76, 153 ) );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 0, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 153 ) );
                aPoints.add( new Point( 153, 153 ) );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 76, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 153 ) );
                aPoints.add( new Point( 230, 153 ) );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 153, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 153 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 230, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Third row, y = 230..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 230 ) );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Index 0 matches r6 index 0, with left, right and top on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 4 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_7 has a centre column from x = 76 to 230 at full height. On each side is a
            // column of four cells with heights 76, 77, 77 and 76.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_7";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                // Left column, top cell 76 by 76.
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 76, 76 ) );
                aPoints.add( new Point( 0, 76 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 76 ) );
                aPoints.add( new Point( 76, 76 ) );
                aPoints.add( new Point( 76, 153 ) );
                aPoints.add( new Point( 0, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 153 ) );
                aPoints.add( new Point( 76, 153 ) );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 0, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 230 ) );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Centre cell running from y = 0 to 306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The right column repeats the left column's row marks.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 76 ) );
                aPoints.add( new Point( 230, 76 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 76 ) );
                aPoints.add( new Point( 306, 76 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 230, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 153 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 230, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 4, the centre column, which touches both top and bottom.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 5 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_8 has side columns of three 102-tall cells. Its centre column holds a 154
            // by 230 cell over two small cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_8";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 0, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 102 ) );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 0, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The centre cell ends at y = 230. The two 76-tall cells sit below it.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 76, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The small centre cells split at 153.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 230 ) );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 230 ) );
                aPoints.add( new Point( 230, 230 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Right column, x = 230..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 230, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 102 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 230, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                // Index 3, the big centre cell. Only its top is on the border.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 6 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_9 is the square counterpart of r9. A 204 by 153 cell sits at the top-left
            // with two 102-wide cells stacked beside it, above two rows of three.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_9";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                // Spans two thirds of the width and half of the height.
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 204, 153 ) );
                aPoints.add( new Point( 0, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Upper cell of the right-hand pair, y = 0..76. The lower one takes 76..153.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 76 ) );
                aPoints.add( new Point( 204, 76 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 76 ) );
                aPoints.add( new Point( 306, 76 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 204, 153 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Rows y = 153..230 and y = 230..306, with cells 102 wide.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 153 ) );
                aPoints.add( new Point( 102, 153 ) );
                aPoints.add( new Point( 102, 230 ) );
                aPoints.add( new Point( 0, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, 153 ) );
                aPoints.add( new Point( 204, 153 ) );
                aPoints.add( new Point( 204, 230 ) );
                aPoints.add( new Point( 102, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 153 ) );
                aPoints.add( new Point( 306, 153 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 204, 230 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 230 ) );
                aPoints.add( new Point( 102, 230 ) );
                aPoints.add( new Point( 102, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, 230 ) );
                aPoints.add( new Point( 204, 230 ) );
                aPoints.add( new Point( 204, 306 ) );
                aPoints.add( new Point( 102, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 230 ) );
                aPoints.add( new Point( 306, 230 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 204, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Same nine lists in the same order as r9.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }

            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 7 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_10 has rows 102 tall holding 2, 3 and 4 cells.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_10";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );

                // The top row splits into halves at 153.
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 0, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 153, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The middle row splits into thirds at 102 and 204.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 102 ) );
                aPoints.add( new Point( 102, 102 ) );
                aPoints.add( new Point( 102, 204 ) );
                aPoints.add( new Point( 0, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 102, 102 ) );
                aPoints.add( new Point( 204, 102 ) );
                aPoints.add( new Point( 204, 204 ) );
                aPoints.add( new Point( 102, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 204, 102 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 204, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Bottom row with the quarter marks 76, 153 and 230.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );

            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Row order 0 and 1, then 2 to 4, then 5 to 8, as in r10.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 8 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_11 is r11 on the square, with row lines at 102 and 204.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_11";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                aPoints.add( new Point( 153, 0 ) );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 0, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 0 ) );
                // Top-row middle cell, x = 153..230.
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, 102 ) );
                aPoints.add( new Point( 153, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 230, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 102 ) );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 0, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide middle-right cell, x = 153 to 306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 102 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 153, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Wide bottom-left cell, y = 204..306.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 204 ) );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 153, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 153, 204 ) );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 230, 306 ) );
                aPoints.add( new Point( 153, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 230, 306 ) );
                trackPointsArray.add( aPoints );
            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Plain 3 by 3 border pattern.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 9 of the result.
            arrINFrame.add( templateInfo );
        }
        {
            TPhotoCollageComposeInfo templateInfo = new TPhotoCollageComposeInfo( );
            // nineframe_12 is the square counterpart of r12. Its widths are 115, 115 and 76 on
            // top, 76, 154 and 76 in the middle, and 76, 115 and 115 at the bottom.
            templateInfo.setRoundRadius( 10 );
            templateInfo.setResType( EResType.ASSET );
            templateInfo.icon = "photoeditortemplate/nineframe_2.jpg";
            templateInfo.name = "nineframe_12";

            List<List<Point>> trackPointsArray = new ArrayList<List<Point>>( );
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 0 ) );
                // 115 is 306 × 0.375 = 114.75 rounded up, and 115 + 115 + 76 = 306.
                aPoints.add( new Point( 115, 0 ) );
                aPoints.add( new Point( 115, 102 ) );
                aPoints.add( new Point( 0, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 115, 0 ) );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 230, 102 ) );
                aPoints.add( new Point( 115, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 0 ) );
                aPoints.add( new Point( 306, 0 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 230, 102 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 102 ) );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 0, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // Middle cell, x = 76..230, 154 wide.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 102 ) );
                aPoints.add( new Point( 230, 102 ) );
                aPoints.add( new Point( 230, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 230, 102 ) );
                aPoints.add( new Point( 306, 102 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 230, 204 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 0, 204 ) );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 76, 306 ) );
                aPoints.add( new Point( 0, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                // The bottom row splits at 191, giving two 115-wide cells after the 76-wide one.
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 76, 204 ) );
                aPoints.add( new Point( 191, 204 ) );
                aPoints.add( new Point( 191, 306 ) );
                aPoints.add( new Point( 76, 306 ) );
                trackPointsArray.add( aPoints );
            }
            {
                List<Point> aPoints = new ArrayList<Point>( );
                aPoints.add( new Point( 191, 204 ) );
                aPoints.add( new Point( 306, 204 ) );
                aPoints.add( new Point( 306, 306 ) );
                aPoints.add( new Point( 191, 306 ) );
                trackPointsArray.add( aPoints );
            }
            templateInfo.setTrackPointsArray( trackPointsArray );

            List<List<PointF>> vectorPointsArray = new ArrayList<List<PointF>>( );
            {
                // Three rows of three, so the plain border pattern applies by index.
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, -1f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -1f ) );
                aVPoints.add( new PointF( -1f, -1f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 1f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 0.5f ) );
                aVPoints.add( new PointF( 0.5f, 0.5f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 1f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 1f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, -0.5f ) );
                aVPoints.add( new PointF( -0.5f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }
            {
                List<PointF> aVPoints = new ArrayList<PointF>( );
                aVPoints.add( new PointF( 0.5f, -0.5f ) );
                aVPoints.add( new PointF( -1f, -0.5f ) );
                aVPoints.add( new PointF( -1f, 1f ) );
                aVPoints.add( new PointF( 0.5f, 1f ) );
                vectorPointsArray.add( aVPoints );
            }

            templateInfo.setVectorPointsArray( vectorPointsArray );

            templateInfo.setDefaultGap( 5 );
            // Index 10 of the result, the last template.
            arrINFrame.add( templateInfo );
        }
        // Each call returns a new list holding eleven new templates.
        return arrINFrame;
    }

}

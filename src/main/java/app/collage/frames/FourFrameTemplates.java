/*
 * Builds, on every call, fresh lists of four-photo collage templates as TPhotoCollageComposeInfo
 * objects whose geometry is written out as literal numbers. rectFourFrameTemplates places its
 * frames in a 306 by 408 coordinate space and sets aspect ratio 1.333 (408 / 306 ≈ 1.333).
 * fourFrameTemplates places its frames in a 306 by 306 space and sets no aspect ratio. Each
 * template gives its four photo areas either as axis-aligned Rects built through makeRect or as
 * polygons of integer points, never both, and pairs each area with a list of PointF values that
 * matches it vertex for vertex. Templates enter the returned list in code order, so a template's
 * index is its position in the method body.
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
 * Holds no state. Both template methods are static, build everything from constants and share only
 * makeRect, so they can be called in any order and any number of times.
 */
public class FourFrameTemplates {

    /**
     * Returns 21 templates for the portrait 306 by 408 space, each with round radius 10 and aspect
     * ratio 1.333. Every block runs the same steps: create the info, set the scalar fields, attach
     * either a Rect list or a track-point list, attach a vector list with one inner list per photo
     * area in the same order, set the gap, then append. A new info and new lists are made on each
     * call, so a caller can change a returned template without affecting what a later call
     * returns.
     */
    public static List<TPhotoCollageComposeInfo> rectFourFrameTemplates() {
        // Filled in code order by the brace-scoped blocks below. Each block reuses the local names
        // info, photoFrameArray, vectorPointsArray and trackPointsArray, which compiles only
        // because every block is its own scope; removing the braces would give duplicate-variable
        // errors.
        List<TPhotoCollageComposeInfo> fourFrameTemplates = new ArrayList<>();

        {
            // Template r1 is a 2 by 2 grid of 153 by 204 frames. It tiles the whole space exactly,
            // since 2 × 153 = 306 and 2 × 204 = 408, and all four frames meet at the point (153,
            // 204).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            // 1.333 agrees with the extent of every rect and polygon in this method: 408 / 306 =
            // 1.3333… If the coordinates were rescaled to another height, this ratio and the
            // coordinates would no longer agree.
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r1.jpg";
            info.name = "fourframe_r1";

            // The Rects are added in reading order: top-left, top-right, bottom-left,
            // bottom-right. The vector list below is written in that same order, one inner list
            // per Rect, so reordering one list without the other would pair a frame with another
            // frame's vectors.
            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // makeRect takes width and height, not right and bottom. makeRect(0, 0, 153, 204)
            // gives Rect(0, 0, 153, 204), and the next call, makeRect(153, 0, 153, 204), gives
            // Rect(153, 0, 306, 204), so the two frames share the edge x = 153.
            photoFrameArray.add(makeRect(0, 0, 153, 204));
            photoFrameArray.add(makeRect(153, 0, 153, 204));

            // The bottom row starts at y 204, exactly where the top row's bottom edge ends (0 +
            // 204), so the rows share the seam y = 204.
            photoFrameArray.add(makeRect(0, 204, 153, 204));
            photoFrameArray.add(makeRect(153, 204, 153, 204));

            info.setPhotoFrameArray(photoFrameArray);

            // Holds one inner list per frame with four PointF each, one for each corner of the
            // Rect at the same index.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // Read against the corners top-left, top-right, bottom-right and bottom-left of
                // Rect(0, 0, 153, 204), x is +1 where a corner lies on the left border and -0.5 on
                // the inner seam x = 153. y is -1 on the top border and +0.5 on the seam y = 204.
                // So left and top edges get +x and -y, right and bottom edges get -x and +y, with
                // magnitude 1 at the border and 0.5 at a seam.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // For Rect(153, 0, 306, 204), the left side is the seam x = 153, giving +0.5. The
                // right side is the border x = 306, giving -1. The top border gives -1 and the
                // bottom seam gives +0.5, matching the same rule.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // For Rect(0, 204, 153, 408), the top edge is now the seam y = 204, so y becomes
                // -0.5. The bottom edge is the border y = 408, so y becomes +1. The x values
                // repeat frame 0's pattern.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // For the bottom-right frame, both of its inner edges are seams, giving x +0.5 on
                // the left and y -0.5 on the top. Both of its outer edges are borders, giving x -1
                // and y +1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            // Gap 5 is set by every template in this document except r10, which sets 0.
            info.setDefaultGap(5);
            // Appended first, so this template is index 0 of the returned list; later blocks take
            // indices 1 to 20 in code order.
            fourFrameTemplates.add(info);
        }

        {
            // Template r4 has one wide frame, 306 by 225, on top. Below it sit a left column split
            // into heights 91 and 92 and a single right frame 153 by 183. The heights add up to
            // 225 + 91 + 92 = 408, and the right frame's 183 equals 91 + 92.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r4.jpg";
            info.name = "fourframe_r4";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // This frame covers the full width, so it touches the left, top and right borders. Its
            // bottom edge at y 225 is the seam shared with all three lower frames.
            photoFrameArray.add(makeRect(0, 0, 306, 225));
            photoFrameArray.add(makeRect(0, 225, 153, 91));
            // A height of 92 rather than 91 makes 316 + 92 = 408, which closes the left column at
            // the bottom border.
            photoFrameArray.add(makeRect(0, 316, 153, 92));
            // This frame spans y 225 to 408 beside both left frames, so its left edge x = 153 is a
            // seam with two different frames.
            photoFrameArray.add(makeRect(153, 225, 153, 183));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The wide top frame gets x +1 and -1 for its left and right borders, y -1 for the
                // top border, and y +0.5 for the seam below it at y 225.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // Frame (0, 225, 153, 91) touches only the left border, giving x +1 and -0.5. Both
                // of its horizontal edges are seams, at y 225 above and y 316 below, so y is -0.5
                // on top and +0.5 on the bottom.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The lower-left frame has seams on its top (y 316) and right (x 153) and borders
                // on its left and bottom. That gives x +1 / -0.5 and y -0.5 / +1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The right frame has a seam on its left and top, giving +0.5 and -0.5. It has
                // borders on its right and bottom, giving -1 and +1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            // Gap 5, as in r1.
            info.setDefaultGap(5);
            // Index 1 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r5 stacks three bands, each 136 high (3 × 136 = 408). The top and bottom
            // bands are full width, and the middle band is split into two 153-wide halves.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r5.jpg";
            info.name = "fourframe_r5";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The middle and bottom bands start at 136 and 272, which are multiples of 136, so the
            // bands meet without overlap.
            photoFrameArray.add(makeRect(0, 0, 306, 136));
            photoFrameArray.add(makeRect(0, 136, 153, 136));
            photoFrameArray.add(makeRect(153, 136, 153, 136));
            // The bottom band runs from y 272 to 408 at full width.
            photoFrameArray.add(makeRect(0, 272, 306, 136));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The top band touches three borders, giving x ±1 and y -1. Its only seam is the
                // bottom edge at y 136, giving +0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-left half has the left border (x +1), the seam x = 153 (-0.5), and
                // seams above and below (y -0.5 and +0.5).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-right half mirrors the middle-left one, with x +0.5 for the seam at
                // 153 and -1 for the right border. Its y values are the same seam pair, -0.5 and
                // +0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom band uses the full-width x pair ±1, with the top seam at y 272 giving
                // -0.5 and the bottom border giving +1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 2 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r6 is a staggered 2 by 2 layout. The left column splits at y 173 and the
            // right column at y 235, so both columns add up to 408 (173 + 235 and 235 + 173). The
            // horizontal seams do not line up, so no single point is shared by all four frames.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r6.jpg";
            info.name = "fourframe_r6";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 153, 173));
            // The right column's top frame is taller (235) than the left one (173), which offsets
            // the two horizontal seams by 62.
            photoFrameArray.add(makeRect(153, 0, 153, 235));
            photoFrameArray.add(makeRect(0, 173, 153, 235));
            // This frame starts at y 235, right where frame 1 ends (0 + 235), and ends at 235 +
            // 173 = 408.
            photoFrameArray.add(makeRect(153, 235, 153, 173));

            info.setPhotoFrameArray(photoFrameArray);

            // These vector values are identical to r1's grid. The rule depends only on which sides
            // touch the border or a seam, and the staggered seam heights do not change that.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 3 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r10 uses four triangles instead of rects. Each triangle runs from one side
            // of the space toward its centre (153, 204). No photoFrameArray is set; the geometry
            // comes only from the track points.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r10.jpg";
            info.name = "fourframe_r10.jpg";

            // Each inner list is one polygon given vertex by vertex in the same 306 by 408
            // coordinates the rect templates use. Here each polygon has three vertices.
            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // Triangle 0 spans the whole top edge, from (0, 0) to (306, 0).
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(306, 0));
                // The apex stops at (153, 199), 5 above the centre. The other apexes are also 5
                // short of it, at (158, 204), (153, 209) and (148, 204), so the four triangles do
                // not meet at the middle.
                trackPoints.add(new Point(153, 199));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // Triangle 1 spans the right edge from (306, 0) to (306, 408), with its apex 5 to
                // the right of the centre.
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 408));
                trackPoints.add(new Point(158, 204));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // Triangle 2 spans the bottom edge from right to left, with its apex 5 below the
                // centre at y 209.
                trackPoints.add(new Point(306, 408));
                trackPoints.add(new Point(0, 408));
                trackPoints.add(new Point(153, 209));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // Triangle 3 spans the left edge, with its apex 5 to the left of the centre at x
                // 148.
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(148, 204));
                trackPoints.add(new Point(0, 408));
                trackPointsArray.add(trackPoints);
            }

            // Attached in place of a Rect list. Each of the four triangles is paired with the
            // vector list at the same index.
            info.setTrackPointsArray(trackPointsArray);

            // Three PointF per triangle, one for each of its vertices. The magnitude 1.5 appears
            // only in this template's vectors, and the apexes get 0.5 along a single axis, such as
            // (-0.5, 0) for triangle 0's apex.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1.5f));
                vectorPoints.add(new PointF(1, 1.5f));
                // The apex of triangle 0 sits on the centre's vertical line, and its vector (-0.5,
                // 0) has no y part. Triangle 1's apex vector, two entries below, is (0, 0.5), with
                // no x part.
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1.5f));
                vectorPoints.add(new PointF(-1, -1.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(-1, -1.5f));
                vectorPoints.add(new PointF(-1, 1.5f));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(-1, 1.5f));
                vectorPoints.add(new PointF(1, 1.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPointsArray.add(vectorPoints);
            }

            info.setVectorPointsArray(vectorPointsArray);

            // Alone among all templates in this document, this one sets gap 0. Compare the 5-unit
            // offsets written into the apex coordinates above.
            info.setDefaultGap(0);
            // Index 4 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r12 divides the space into four quadrants with a vertical and a horizontal
            // zigzag seam that cross at (153, 207). The quadrants are given as 13-vertex polygons
            // rather than rects.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r12.jpg";
            info.name = "fourframe_r12.jpg";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                // Quadrant 0 goes along the top border to x 147. It then follows the vertical seam
                // down, with x alternating between 147 and 159 every 34 units, to the junction
                // (153, 207). From there it follows the horizontal seam left, with y alternating
                // between 198 and 210, and ends at (0, 198).
                List<Point> trackPoints = new ArrayList<>();
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(147, 0));
                trackPoints.add(new Point(159, 34));
                trackPoints.add(new Point(147, 68));
                trackPoints.add(new Point(159, 102));
                trackPoints.add(new Point(147, 136));
                trackPoints.add(new Point(159, 170));
                // (153, 207) is the shared junction. It appears in all four quadrant lists, so
                // moving it means editing all four.
                trackPoints.add(new Point(153, 207));
                trackPoints.add(new Point(122, 198));
                trackPoints.add(new Point(91, 210));
                trackPoints.add(new Point(61, 198));
                trackPoints.add(new Point(31, 210));
                trackPoints.add(new Point(0, 198));
                trackPointsArray.add(trackPoints);
            }
            {
                // Quadrant 1 repeats the vertical seam points of quadrant 0 exactly, so the two
                // polygons share that boundary. It then runs right along a mirrored horizontal
                // seam at x 181, 211, 241, 273 to the right border at (306, 198) and back up to
                // (306, 0).
                List<Point> trackPoints = new ArrayList<>();
                trackPoints.add(new Point(147, 0));
                trackPoints.add(new Point(159, 34));
                trackPoints.add(new Point(147, 68));
                trackPoints.add(new Point(159, 102));
                trackPoints.add(new Point(147, 136));
                trackPoints.add(new Point(159, 170));
                trackPoints.add(new Point(153, 207));
                trackPoints.add(new Point(181, 198));
                trackPoints.add(new Point(211, 210));
                trackPoints.add(new Point(241, 198));
                trackPoints.add(new Point(273, 210));
                trackPoints.add(new Point(306, 198));
                trackPoints.add(new Point(306, 0));
                trackPointsArray.add(trackPoints);
            }
            {
                // Quadrant 2 starts on the left border at y 198 and retraces quadrant 0's
                // horizontal seam to the junction. It then goes down the lower half of the
                // vertical seam (159, 238 … 147, 408) and back along the bottom border to (0,
                // 408).
                List<Point> trackPoints = new ArrayList<>();
                trackPoints.add(new Point(0, 198));
                trackPoints.add(new Point(31, 210));
                trackPoints.add(new Point(61, 198));
                trackPoints.add(new Point(91, 210));
                trackPoints.add(new Point(122, 198));
                trackPoints.add(new Point(153, 207));
                trackPoints.add(new Point(159, 238));
                trackPoints.add(new Point(147, 268));
                trackPoints.add(new Point(159, 302));
                trackPoints.add(new Point(147, 336));
                trackPoints.add(new Point(159, 370));
                trackPoints.add(new Point(147, 408));
                trackPoints.add(new Point(0, 408));
                trackPointsArray.add(trackPoints);
            }
            {
                // Quadrant 3 starts at the junction and goes down the same lower seam as quadrant
                // 2. It crosses to the bottom-right corner and up to (306, 198), then returns left
                // along quadrant 1's horizontal seam points, so each boundary is shared point for
                // point.
                List<Point> trackPoints = new ArrayList<>();
                trackPoints.add(new Point(153, 207));
                trackPoints.add(new Point(159, 238));
                trackPoints.add(new Point(147, 268));
                trackPoints.add(new Point(159, 302));
                trackPoints.add(new Point(147, 336));
                trackPoints.add(new Point(159, 370));
                trackPoints.add(new Point(147, 408));
                trackPoints.add(new Point(306, 408));
                trackPoints.add(new Point(306, 198));
                trackPoints.add(new Point(273, 210));
                trackPoints.add(new Point(241, 198));
                trackPoints.add(new Point(211, 210));
                trackPoints.add(new Point(181, 198));
                trackPointsArray.add(trackPoints);
            }

            // Attached in place of a Rect list. All four polygons have 13 vertices, and each
            // vector list below has 13 entries.
            info.setTrackPointsArray(trackPointsArray);

            // Border corners get ±1 on the axes where they touch the border. Seam points get a
            // value only across their seam: (±0.5, 0) on the vertical seam and (0, ±0.5) on the
            // horizontal one. The junction gets ±0.5 on both axes.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // Traced for quadrant 0: (1, -1) is (0, 0) and (-0.5, -1) is (147, 0). The five
                // (-0.5, 0) entries are the seam points (159, 34) to (159, 170), and (-0.5, 0.5)
                // is the junction. The four (0, 0.5) entries are (122, 198) to (31, 210), and (1,
                // 0.5) is (0, 198).
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // For quadrant 1: (0.5, -1) is (147, 0), five (0.5, 0) entries cover the vertical
                // seam, and (0.5, 0.5) is the junction. Four (0, 0.5) entries cover the right-hand
                // horizontal seam, then (-1, 0.5) is (306, 198) and (-1, -1) is (306, 0).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(-1, -1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // For quadrant 2: (1, -0.5) is (0, 198), four (0, -0.5) entries cover the
                // horizontal seam, and (-0.5, -0.5) is the junction. Five (-0.5, 0) entries cover
                // the lower vertical seam, then (-0.5, 1) is (147, 408) and (1, 1) is (0, 408).
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 0));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // For quadrant 3: (0.5, -0.5) is the junction, five (0.5, 0) entries cover the
                // lower seam, and (0.5, 1) and (-1, 1) are the bottom corners. (-1, -0.5) is (306,
                // 198), and the four (0, -0.5) entries are (273, 210) back to (181, 198).
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 0));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            // Gap 5 again, even though the seams here are zigzags.
            info.setDefaultGap(5);
            // Index 5 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r50 uses four rects that none of them reaches the border. They are arranged
            // around the seams x 153 and y 204 with uneven margins.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r50.jpg";
            info.name = "fourframe_r50.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // Right edge 5 + 148 = 153 and bottom edge 5 + 199 = 204 put this frame's inner corner
            // on the point where the two seams cross.
            photoFrameArray.add(makeRect(5, 5, 148, 199));
            // This frame spans x 153 to 286 and y 40 to 153. Its bottom edge is the top edge of
            // frame 3, at y 153.
            photoFrameArray.add(makeRect(153, 40, 133, 113));
            // This frame spans x 25 to 153 and y 204 to 354, directly below frame 0 and sharing
            // the seam x 153.
            photoFrameArray.add(makeRect(25, 204, 128, 150));
            // This frame spans x 153 to 301 and y 153 to 403, which is 5 short of the right and
            // bottom borders.
            photoFrameArray.add(makeRect(153, 153, 148, 250));

            info.setPhotoFrameArray(photoFrameArray);

            // These values are the same as r1's grid, although none of the frames here touches the
            // border. The vectors therefore follow each frame's place in the 2 by 2 arrangement,
            // not its actual coordinates.
            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 6 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r7 has a wide top frame, 306 by 255, over three bottom frames, each 102 by
            // 153. The sizes add up to 255 + 153 = 408 and 3 × 102 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r7.jpg";
            info.name = "fourframe_r7";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 255));
            // The bottom thirds start at x 0, 102 and 204. Each one ends where the next begins (0
            // + 102, 102 + 102), so their vertical seams are shared.
            photoFrameArray.add(makeRect(0, 255, 102, 153));
            photoFrameArray.add(makeRect(102, 255, 102, 153));
            photoFrameArray.add(makeRect(204, 255, 102, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The top frame has borders on the left, top and right, giving ±1 and -1. Its
                // bottom edge at y 255 is a seam, giving +0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom-left third has the left border (+1), the seam x 102 (-0.5), the top
                // seam y 255 (-0.5) and the bottom border (+1).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle third has seams on both sides, so its x values are +0.5 and -0.5. It
                // reaches only the bottom border, giving y +1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom-right third has the seam x 204 (+0.5) and the right border (-1), with
                // the same top-seam and bottom-border y values as its neighbours.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 7 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r9 has a left half that runs the full 408 height and a right half split
            // into three frames of 136 each (3 × 136 = 408).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r9.jpg";
            info.name = "fourframe_r9";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 153, 408));
            // The right column starts at x 153, where the left frame ends (0 + 153), and its
            // pieces start at y 0, 136 and 272.
            photoFrameArray.add(makeRect(153, 0, 153, 136));
            photoFrameArray.add(makeRect(153, 136, 153, 136));
            photoFrameArray.add(makeRect(153, 272, 153, 136));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The full-height left frame touches the left, top and bottom borders. That gives
                // x +1, y -1 and y +1, with -0.5 for its right seam.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The top-right frame has the seam x 153 (+0.5), the right border (-1), the top
                // border (-1) and a seam at y 136 (+0.5).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-right frame touches only the right border, so its left, top and
                // bottom values are all seam magnitudes of 0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom-right frame has seams at its left and top (+0.5 and -0.5) and borders
                // at its right and bottom (-1 and +1).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 8 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r13 has three top frames of 102 by 115 over one bottom frame of 306 by 293.
            // The sizes add up to 115 + 293 = 408 and 3 × 102 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r13.jpg";
            info.name = "fourframe_r13";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 115));
            photoFrameArray.add(makeRect(102, 0, 102, 115));
            photoFrameArray.add(makeRect(204, 0, 102, 115));
            // The bottom frame starts at y 115, right under the top row, and spans the full width.
            photoFrameArray.add(makeRect(0, 115, 306, 293));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The top-left third has the left and top borders, giving +1 and -1, and seams at
                // x 102 and y 115, giving -0.5 and +0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The top-middle third touches only the top border, so x is +0.5 and -0.5 for the
                // seams at 102 and 204, and y is +0.5 for the seam below.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The top-right third has the seam x 204 (+0.5), the right border (-1), the top
                // border (-1) and the seam y 115 (+0.5).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom frame uses the full-width x pair ±1, with -0.5 for the seam above and
                // +1 for the bottom border.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 9 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_40 in its portrait form. The vertical seam sits at x 200 in the
            // top row (200 + 106 = 306) and moves to x 130 in the bottom row (130 + 176 = 306).
            // The rows split at y 180 (180 + 228 = 408).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            // This icon path is under photoeditortemplate/ rather than photoeditortemplaterect/.
            // The same holds for the next three blocks, and fourFrameTemplates also has entries
            // named fourframe_40 to fourframe_44.
            info.icon = "photoeditortemplate/fourframe_40.jpg";
            info.name = "fourframe_40";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // Rect order is top-left, top-right, bottom-left, bottom-right, which matches the
            // vector lists below.
            photoFrameArray.add(makeRect(0, 0, 200, 180));
            photoFrameArray.add(makeRect(200, 0, 106, 180));
            photoFrameArray.add(makeRect(0, 180, 130, 228));
            photoFrameArray.add(makeRect(130, 180, 176, 228));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These values are the same as r1's. Only seam and border membership matters, so
                // the shifted vertical seam needs no change here.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 10 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_42 in its portrait form has a full-width top frame 158 high.
            // Below it, on the left, two 122 by 125 frames are stacked (158 + 125 + 125 = 408). On
            // the right is one 184 by 250 frame (122 + 184 = 306).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_42.jpg";
            info.name = "fourframe_42.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 158));
            photoFrameArray.add(makeRect(0, 158, 122, 125));
            // This frame starts at y 283, which is 158 + 125, directly under frame 1.
            photoFrameArray.add(makeRect(0, 283, 122, 125));
            // The right frame spans the height of both left frames, 250 = 125 + 125, so its left
            // seam x 122 borders two frames.
            photoFrameArray.add(makeRect(122, 158, 184, 250));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The top frame has borders on three sides (±1 and -1) and the seam y 158 below it
                // (+0.5).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The upper-left frame touches only the left border; its right, top and bottom
                // edges are seams with magnitude 0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The lower-left frame adds the bottom border, so its last two entries carry y +1
                // instead of +0.5.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The right frame has seams at its left and top (+0.5 and -0.5) and borders at its
                // right and bottom.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 11 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_43 in its portrait form uses a staggered 2 by 2 layout. The left
            // column, 115 wide, splits 232 over 176. The right column, 191 wide, splits 176 over
            // 232. Both columns add up to 408, and 115 + 191 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_43.jpg";
            info.name = "fourframe_43.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The list goes down the left column first and then the right column, so index 1 is
            // bottom-left rather than top-right. The vector lists below follow this order.
            photoFrameArray.add(makeRect(0, 0, 115, 232));
            photoFrameArray.add(makeRect(0, 232, 115, 176));
            photoFrameArray.add(makeRect(115, 0, 191, 176));
            photoFrameArray.add(makeRect(115, 176, 191, 232));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // Entry 0 is the top-left frame: left and top borders (+1, -1), with seams at x
                // 115 and y 232.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // Entry 1 is the bottom-left frame: left and bottom borders (+1, +1), with seams
                // on its top at y 232 and its right at x 115.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // Entry 2 is the top-right frame: right and top borders (-1, -1), with seams at
                // its left (+0.5) and its bottom at y 176 (+0.5).
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // Entry 3 is the bottom-right frame: right and bottom borders, with seams at its
                // left and top.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 12 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_44 in its portrait form has three bands: a 107-high full-width
            // top, a 194-high middle split into 153-wide halves, and a 107-high full-width bottom.
            // The heights add up to 107 + 194 + 107 = 408.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_44.jpg";
            info.name = "fourframe_44.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 107));
            photoFrameArray.add(makeRect(0, 107, 153, 194));
            photoFrameArray.add(makeRect(153, 107, 153, 194));
            // The bottom band starts at 107 + 194 = 301 and ends at the border, 301 + 107 = 408.
            photoFrameArray.add(makeRect(0, 301, 306, 107));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The top band uses the full-width x pair ±1, with -1 for the top border and +0.5
                // for the seam at y 107.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-left half has the left border and seams on the other three sides, at
                // x 153, y 107 and y 301.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-right half mirrors the middle-left one, with the right border giving
                // -1.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom band uses the full-width x pair ±1, with -0.5 for its top seam and +1
                // for the bottom border.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 13 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r52 has top and bottom frames that span x 100 to 306 and a middle row split
            // at x 145 that reaches the left border. The areas x 0 to 100 above y 145 and below y
            // 263 are not covered by any rect.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r52.jpg";
            info.name = "fourframe_r52.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // This frame spans x 100 to 306 and y 0 to 145. Its bottom edge meets the middle row
            // at y 145.
            photoFrameArray.add(makeRect(100, 0, 206, 145));
            // The middle row is 118 high (145 to 263). Its left frame is 145 wide and its right
            // frame is 161 wide, and 145 + 161 = 306.
            photoFrameArray.add(makeRect(0, 145, 145, 118));
            photoFrameArray.add(makeRect(145, 145, 161, 118));
            // This frame mirrors frame 0 in the band y 263 to 408 (263 + 145 = 408).
            photoFrameArray.add(makeRect(100, 263, 206, 145));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These values are the same as a full-width band's, such as r5's top band,
                // although this rect's left edge is at x 100.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-left frame has the left border and seams at x 145, y 145 and y 263.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The middle-right frame has the right border and seams on its left, top and
                // bottom.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom frame uses the full-width x pair, with -0.5 for the seam y 263 and +1
                // for the bottom border.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 14 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r53 has a full-width top band 136 high over a staircase of three frames
            // that alternate left and right: 30 to 163, then 163 to 306, then 30 to 163. Their
            // heights are 91, 91 and 90, and 136 + 91 + 91 + 90 = 408.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r53.jpg";
            info.name = "fourframe_r53.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 136));
            // This frame spans y 136 to 227, with its right edge at x 163.
            photoFrameArray.add(makeRect(30, 136, 133, 91));
            // This frame starts at x 163 and y 227, which are frame 1's right and bottom edges, so
            // the two touch only at the corner (163, 227).
            photoFrameArray.add(makeRect(163, 227, 143, 91));
            // This frame returns to x 30 for y 318 to 408. A height of 90 rather than 91 makes it
            // end on the border.
            photoFrameArray.add(makeRect(30, 318, 133, 90));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top band uses the full-width x pair ±1, with -1 for the top border and +0.5
                // for the seam y 136.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The first step frame is treated as touching the left border, although its rect
                // starts at x 30. Its other three sides get 0.5 magnitudes.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle step frame has the right border, giving -1, and 0.5 magnitudes
                // elsewhere.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The last step frame has the left and bottom borders, giving +1 and +1.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 15 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r54 has a left column 140 wide, split at y 160, and a right column 166 wide
            // (140 + 166 = 306) with two frames from y 60 to 220 and 220 to 350. The right column
            // leaves y 0 to 60 and 350 to 408 uncovered.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r54.jpg";
            info.name = "fourframe_r54.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The list goes down the left column first, so index 1 is the lower-left frame. The
            // vector lists follow this order.
            photoFrameArray.add(makeRect(0, 0, 140, 160));
            photoFrameArray.add(makeRect(0, 160, 140, 248));
            // This frame spans y 60 to 220, which is 60 below the top border.
            photoFrameArray.add(makeRect(140, 60, 166, 160));
            // This frame spans y 220 to 350, ending 58 above the bottom border.
            photoFrameArray.add(makeRect(140, 220, 166, 130));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has the left and top borders (+1, -1) and seams at x 140 and
                // y 160.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-left frame has the left and bottom borders and seams at its top and
                // right.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The upper-right frame gets values for the right and top borders (-1, -1) even
                // though its rect starts at y 60.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-right frame gets values for the right and bottom borders even though
                // its rect ends at y 350.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 16 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r55 has two top frames that both end on the line y 204 and two bottom
            // frames that start on it. The top row's vertical seam is at x 134, while the bottom
            // row's is at x 153, so the seams do not line up.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r55.jpg";
            info.name = "fourframe_r55.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // This frame spans x 0 to 134 and y 70 to 204, a square of 134.
            photoFrameArray.add(makeRect(0, 70, 134, 134));
            // This frame spans x 134 to 306 and y 20 to 204, so it is 50 taller than frame 0.
            photoFrameArray.add(makeRect(134, 20, 172, 184));
            // This frame spans x 0 to 153 and y 204 to 388, which is 20 above the bottom border.
            photoFrameArray.add(makeRect(0, 204, 153, 184));
            // This frame spans x 153 to 293 and y 204 to 334.
            photoFrameArray.add(makeRect(153, 204, 140, 130));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These values are the same as r1's grid: each frame is treated by its quadrant,
                // whatever its exact edges.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 17 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r56 has a frame at the upper right from x 140 to 300, a full-width band
            // from y 120 to 257, and below that a small frame from x 5 to 130 beside a large one
            // from x 130 to 306 that reaches the bottom.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r56.jpg";
            info.name = "fourframe_r56.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // This frame spans x 140 to 300 and y 0 to 120. Its bottom edge is the top of the
            // full-width band.
            photoFrameArray.add(makeRect(140, 0, 160, 120));
            // The band spans the whole width and y 120 to 257 (120 + 137).
            photoFrameArray.add(makeRect(0, 120, 306, 137));
            // This frame spans x 5 to 130 and y 257 to 342.
            photoFrameArray.add(makeRect(5, 257, 125, 85));
            // This frame spans x 130 to 306 and y 257 to 408, so it reaches both the right and
            // bottom borders.
            photoFrameArray.add(makeRect(130, 257, 176, 151));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top frame gets the values of a full-width band, ±1 in x, with -1 for the top
                // and +0.5 for the seam y 120.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle band has borders on the left and right (±1) and seams above and below
                // (∓0.5).
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-left frame has values for the left and bottom borders and seams at its
                // right and top.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-right frame has the seam x 130 and the top seam, plus the right and
                // bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 18 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r57 uses four parallelograms whose top edge is shifted 30 to the right of
            // the bottom edge. They form two full-width rows and a bottom row of two, with 5-unit
            // gaps between them.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r57.jpg";
            info.name = "fourframe_r57.jpg";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // The first row runs from y 10 to 140. The top edge spans x 40 to 256 and the
                // bottom edge x 10 to 226, both 216 long, which gives the 30-unit slant.
                trackPoints.add(new Point(40, 10));
                trackPoints.add(new Point(256, 10));
                trackPoints.add(new Point(226, 140));
                trackPoints.add(new Point(10, 140));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // The second row runs from y 145 to 275, 5 below the first, and is shifted 40 to
                // the right of it.
                trackPoints.add(new Point(80, 145));
                trackPoints.add(new Point(296, 145));
                trackPoints.add(new Point(266, 275));
                trackPoints.add(new Point(50, 275));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // The bottom-left shape runs from y 280 to 398, with its top from x 35 to 153 and
                // its bottom from x 5 to 123.
                trackPoints.add(new Point(35, 280));
                trackPoints.add(new Point(153, 280));
                trackPoints.add(new Point(123, 398));
                trackPoints.add(new Point(5, 398));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // The bottom-right shape starts at x 158, 5 right of the bottom-left shape's top
                // corner at 153, and keeps the same 30-unit slant.
                trackPoints.add(new Point(158, 280));
                trackPoints.add(new Point(301, 280));
                trackPoints.add(new Point(271, 398));
                trackPoints.add(new Point(128, 398));
                trackPointsArray.add(trackPoints);
            }

            // Attached in place of a Rect list. Each shape has four vertices, and the vector lists
            // below each have four entries.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The first row gets full-width band values, with -1 for the top and +0.5 for the
                // bottom.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The second row is treated as a middle band, with ±1 in x and ∓0.5 in y.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left shape gets values for the left and bottom borders and seams at
                // its right and top.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right shape gets values for the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 19 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template r58 uses polygons that share vertices exactly. The point (160, 0) divides
            // the top edge, (306, 204) divides the right edge, and (140, 408) divides the bottom
            // edge, and (0, 188) divides the left edge. The inner points (120, 190) and (165, 220)
            // join the four pieces.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setAspectRatio(1.333f);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplaterect/fourframe_r58.jpg";
            info.name = "fourframe_r58.jpg";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // Quadrilateral from the top-left corner to (160, 0), down to the inner point
                // (120, 190), and to (0, 188) on the left border.
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(160, 0));
                trackPoints.add(new Point(120, 190));
                trackPoints.add(new Point(0, 188));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This is a five-vertex piece covering the top right down to (306, 204). It
                // includes both inner points (165, 220) and (120, 190), in that order.
                trackPoints.add(new Point(160, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 204));
                trackPoints.add(new Point(165, 220));
                trackPoints.add(new Point(120, 190));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece starts at the inner point (165, 220) and goes to (306, 204), the
                // bottom-right corner and (140, 408).
                trackPoints.add(new Point(165, 220));
                trackPoints.add(new Point(306, 204));
                trackPoints.add(new Point(306, 408));
                trackPoints.add(new Point(140, 408));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This is a five-vertex piece on the lower left. It passes through both inner
                // points, (120, 190) and then (165, 220), before going down to (140, 408).
                trackPoints.add(new Point(0, 188));
                trackPoints.add(new Point(120, 190));
                trackPoints.add(new Point(165, 220));
                trackPoints.add(new Point(140, 408));
                trackPoints.add(new Point(0, 408));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list. The vertex counts are 4, 5, 4 and 5, and the
            // vector lists below have the same counts.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The last two entries, both (0.25, 0.25), belong to the inner points (165, 220)
                // and (120, 190).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.25f, 0.25f));
                vectorPoints.add(new PointF(0.25f, 0.25f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                // For piece 2, the x value of -1 and y values of 1 correspond to its right and
                // bottom border vertices, and (0.5, -0.5) is the inner point (165, 220).
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                // The two (-0.25, -0.25) entries belong to the inner points (120, 190) and (165,
                // 220). They are opposite in sign to piece 1's (0.25, 0.25) for the same points.
                vectorPoints.add(new PointF(-0.25f, -0.25f));
                vectorPoints.add(new PointF(-0.25f, -0.25f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 20 and the last entry of the returned list.
            fourFrameTemplates.add(info);
        }

        // Returns a list of 21 entries with no shared instances between calls.
        return fourFrameTemplates;
    }

    /**
     * Returns 28 templates for the square 306 by 306 space. No block here calls setAspectRatio, so
     * that field keeps whatever value TPhotoCollageComposeInfo starts with. The blocks follow the
     * same build steps and corner-vector rules as rectFourFrameTemplates, with 153 as the halfway
     * seam and 102 and 204 as the thirds.
     */
    public static List<TPhotoCollageComposeInfo> fourFrameTemplates() {
        // Filled in code order, so the first template below is index 0 and the last is index 27.
        List<TPhotoCollageComposeInfo> fourFrameTemplates = new ArrayList<>();

        {
            // Template fourframe_1 is a 2 by 2 grid of 153 by 153 squares, and 2 × 153 = 306 in
            // both directions.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_1.jpg";
            info.name = "fourframe_1.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // makeRect(153, 0, 153, 153) on the next line gives Rect(153, 0, 306, 153), which
            // shares the edge x = 153 with this one.
            photoFrameArray.add(makeRect(0, 0, 153, 153));
            photoFrameArray.add(makeRect(153, 0, 153, 153));

            photoFrameArray.add(makeRect(0, 153, 153, 153));
            photoFrameArray.add(makeRect(153, 153, 153, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These are the same four vector lists as r1. The layout differs only in height,
                // and the vectors record border and seam sides, not sizes.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 0 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_2 has three top frames of 102 by 153 over one bottom frame of 306
            // by 153.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_2.jpg";
            info.name = "fourframe_2.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 153));
            photoFrameArray.add(makeRect(102, 0, 102, 153));
            photoFrameArray.add(makeRect(204, 0, 102, 153));
            // The bottom frame starts at y 153, under all three top frames, and spans the full
            // width.
            photoFrameArray.add(makeRect(0, 153, 306, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left third has the left and top borders and seams at x 102 and y 153.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-middle third touches only the top border, so its x values are ±0.5.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right third has the seam x 204 (+0.5) and the right border (-1).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom frame uses ±1 in x, with -0.5 for the seam above and +1 for the
                // bottom border.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 1 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_20 has a full-height left column 102 wide. To its right are two
            // 102 by 153 frames on top and one 204 by 153 frame below (102 + 204 = 306).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_20.jpg";
            info.name = "fourframe_20.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 306));
            photoFrameArray.add(makeRect(102, 0, 102, 153));
            photoFrameArray.add(makeRect(204, 0, 102, 153));
            // This frame starts at x 102, so its left edge is the same seam as the left column's
            // right edge.
            photoFrameArray.add(makeRect(102, 153, 204, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The left column touches the left, top and bottom borders, giving +1, -1 and +1,
                // with -0.5 for its right seam.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-middle frame touches only the top border, with seams at x 102, x 204 and
                // y 153.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right frame has the right and top borders and seams at x 204 and y 153.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right frame has the right and bottom borders and seams at x 102 and y
                // 153.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 2 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_12 has four full-height vertical strips with widths 76, 77, 77
            // and 76. The sum is 306, so the widths differ by one to absorb the remainder of 306 /
            // 4 = 76.5.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_12.jpg";
            info.name = "fourframe_12.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 76, 306));
            // This strip starts at x 76 and ends at 76 + 77 = 153, the centre line.
            photoFrameArray.add(makeRect(76, 0, 77, 306));
            photoFrameArray.add(makeRect(153, 0, 77, 306));
            // The last strip spans x 230 to 306.
            photoFrameArray.add(makeRect(230, 0, 76, 306));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // Every strip touches the top and bottom borders, so all four lists have y -1 and
                // +1. Only the x values change from strip to strip.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The two inner strips have seams on both sides, so their x values are +0.5 and
                // -0.5.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right strip has the seam x 230 (+0.5) and the right border (-1).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 3 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_55 is a 2 by 2 layout in which the top-right and bottom-left
            // frames are full 153 squares. The top-left frame is 133 square and inset 20 from the
            // top-left corner, and the bottom-right frame is 123 square.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_55.jpg";
            info.name = "fourframe_55.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // This frame spans x 20 to 153 and y 20 to 153, so its inner corner is the centre
            // (153, 153).
            photoFrameArray.add(makeRect(20, 20, 133, 133));
            photoFrameArray.add(makeRect(153, 0, 153, 153));
            photoFrameArray.add(makeRect(0, 153, 153, 153));
            // This frame spans x 153 to 276 and y 153 to 276, which is 30 short of the right and
            // bottom borders.
            photoFrameArray.add(makeRect(153, 153, 123, 123));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These values are the same as fourframe_1's grid, even though two frames do not
                // reach the border.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 4 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_61 uses four quadrilaterals cut by diagonals. Their inner
            // vertices (76, 153), (153, 76), (230, 153) and (153, 230) each lie 77 from the centre
            // (153, 153).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_61.jpg";
            info.name = "fourframe_61.jpg";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece runs from the top-left corner along the top to (230, 0), diagonally
                // to (76, 153), and up to (0, 76) on the left border.
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(230, 0));
                trackPoints.add(new Point(76, 153));
                trackPoints.add(new Point(0, 76));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece covers the top-right corner from (230, 0) to (306, 230) and goes in
                // to (153, 76).
                trackPoints.add(new Point(230, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 230));
                trackPoints.add(new Point(153, 76));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece is listed starting at (76, 306) on the bottom border and runs to
                // (230, 153) and the bottom-right corner.
                trackPoints.add(new Point(76, 306));
                trackPoints.add(new Point(230, 153));
                trackPoints.add(new Point(306, 230));
                trackPoints.add(new Point(306, 306));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece runs from (0, 76) in to (153, 230) and down to (76, 306).
                trackPoints.add(new Point(0, 76));
                trackPoints.add(new Point(153, 230));
                trackPoints.add(new Point(76, 306));
                trackPoints.add(new Point(0, 306));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list. Each piece has four vertices, matching the
            // four-entry vector lists below.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The entry (0.5, 0.6) belongs to the inner vertex (76, 153). Values of 0.6 appear
                // only in this template and in fourframe_32.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(0.5f, 0.6f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The last entry, (0.6, -0.5), belongs to the inner vertex (153, 76).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.6f, -0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The list begins with (0.5, 1) for (76, 306), in the same order as its polygon,
                // and (-0.5, -0.6) is the inner vertex (230, 153).
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPoints.add(new PointF(-0.5f, -0.6f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // (-0.6, 0.5) belongs to the inner vertex (153, 230).
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.6f, 0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 5 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_31 is a pinwheel. All four quadrilaterals share the centre (153,
            // 153), and each one's border points are pushed 22 off the midlines: (175, 0), (306,
            // 175), (131, 306) and (0, 131).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_31.jpg";
            info.name = "fourframe_31";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(175, 0));
                // The centre point is listed in every piece, so moving it means editing all four
                // lists.
                trackPoints.add(new Point(153, 153));
                trackPoints.add(new Point(0, 131));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece takes the top edge from x 175 to the corner and the right edge down
                // to y 175.
                trackPoints.add(new Point(175, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 175));
                trackPoints.add(new Point(153, 153));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece shares the edge from (0, 131) to (153, 153) with piece 0.
                trackPoints.add(new Point(0, 131));
                trackPoints.add(new Point(153, 153));
                trackPoints.add(new Point(131, 306));
                trackPoints.add(new Point(0, 306));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece shares the edge from (153, 153) to (306, 175) with piece 1 and the
                // edge to (131, 306) with piece 2.
                trackPoints.add(new Point(153, 153));
                trackPoints.add(new Point(306, 175));
                trackPoints.add(new Point(306, 306));
                trackPoints.add(new Point(131, 306));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list, with four vertices per piece.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // These are the same vector lists as the 2 by 2 rect grids: each vertex is treated
                // as a corner of its quadrant.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 6 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_32 uses four irregular quadrilaterals. Pieces 0 and 2 share the
            // edge from (0, 140) to (139, 115), pieces 1 and 3 share the edge from (158, 180) to
            // (306, 161), and the vertical boundaries end at (105, 0) and (196, 306).
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_32.jpg";
            info.name = "fourframe_32";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece is the top-left corner area, bounded by (105, 0), (139, 115) and (0,
                // 140).
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(105, 0));
                trackPoints.add(new Point(139, 115));
                trackPoints.add(new Point(0, 140));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece starts at (105, 0), the same point where piece 0's top edge ends.
                trackPoints.add(new Point(105, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 161));
                trackPoints.add(new Point(158, 180));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece runs from (0, 140) through (139, 115) down to (196, 306) and the
                // bottom-left corner.
                trackPoints.add(new Point(0, 140));
                trackPoints.add(new Point(139, 115));
                trackPoints.add(new Point(196, 306));
                trackPoints.add(new Point(0, 306));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece starts at (158, 180) and shares the point (196, 306) on the bottom
                // border with piece 2.
                trackPoints.add(new Point(158, 180));
                trackPoints.add(new Point(306, 161));
                trackPoints.add(new Point(306, 306));
                trackPoints.add(new Point(196, 306));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list, with four vertices per piece.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // This template uses 0.4 in place of 0.5 for the y values on the horizontal seam.
                // The entry (-0.6, 0.4) belongs to the inner vertex (139, 115).
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.6f, 0.4f));
                vectorPoints.add(new PointF(1, 0.4f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The last two entries, both with y 0.4, belong to (306, 161) and (158, 180).
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.4f));
                vectorPoints.add(new PointF(0.5f, 0.4f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The first two entries, with y -0.4, belong to (0, 140) and (139, 115).
                vectorPoints.add(new PointF(1, -0.4f));
                vectorPoints.add(new PointF(-0.5f, -0.4f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // (0.6, -0.4) belongs to the inner vertex (158, 180).
                vectorPoints.add(new PointF(0.6f, -0.4f));
                vectorPoints.add(new PointF(-1, -0.4f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 7 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_13 has three columns of width 102. Only the middle column is
            // split, at y 153, into two frames.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_13.jpg";
            info.name = "fourframe_13.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 306));
            // The middle column's frames span y 0 to 153 and 153 to 306.
            photoFrameArray.add(makeRect(102, 0, 102, 153));
            photoFrameArray.add(makeRect(102, 153, 102, 153));
            photoFrameArray.add(makeRect(204, 0, 102, 306));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The left column touches the left, top and bottom borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The upper-middle frame touches only the top border, with seams on its left,
                // right and bottom.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-middle frame touches only the bottom border.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right column touches the right, top and bottom borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 8 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_37 has four full-width horizontal bands with heights 76, 76, 77
            // and 77. The sum is 306, so two bands are one taller to absorb the remainder of 306 /
            // 4 = 76.5.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_37.jpg";
            info.name = "fourframe_37";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 76));
            photoFrameArray.add(makeRect(0, 76, 306, 76));
            photoFrameArray.add(makeRect(0, 152, 306, 77));
            photoFrameArray.add(makeRect(0, 229, 306, 77));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // All four bands span the full width, so every list has x +1 and -1. Only the y
                // values differ from band to band.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The two inner bands have seams above and below, giving -0.5 and +0.5.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom band has the seam y 229 above (-0.5) and the border below (+1).
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 9 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_40 in its square form: the top row splits at x 180 and the bottom
            // row at x 126, with the rows meeting at y 170. It shares its name and icon with the
            // portrait entry in rectFourFrameTemplates, but its coordinates stay within 306 by
            // 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_40.jpg";
            info.name = "fourframe_40";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The list order is top-left, bottom-left, top-right, bottom-right, going down each
            // column. The vector lists below follow this order.
            photoFrameArray.add(makeRect(0, 0, 180, 170));
            photoFrameArray.add(makeRect(0, 170, 126, 136));
            photoFrameArray.add(makeRect(180, 0, 126, 170));
            photoFrameArray.add(makeRect(126, 170, 180, 136));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has borders on the left and top and seams at x 180 and y 170.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left frame has borders on the left and bottom.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right frame has borders on the right and top.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right frame has borders on the right and bottom.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 10 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_35 has a full-height left half and a right half split into three
            // frames of 102 each.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_35.jpg";
            info.name = "fourframe_35";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 153, 306));
            photoFrameArray.add(makeRect(153, 0, 153, 102));
            photoFrameArray.add(makeRect(153, 102, 153, 102));
            photoFrameArray.add(makeRect(153, 204, 153, 102));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The left half touches the left, top and bottom borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right frame has the right and top borders and seams at x 153 and y 102.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle-right frame touches only the right border.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right frame has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 11 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_38 has four full-width bands with slanted seams. The seams run
            // from (0, 51) to (306, 76), from (0, 160) to (306, 150), and from (0, 210) to (306,
            // 230), and each band repeats the seam points of its neighbours.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_38.jpg";
            info.name = "fourframe_38";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // The top band is 51 high on the left and 76 high on the right.
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 76));
                trackPoints.add(new Point(0, 51));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This band reuses the top band's lower edge as its upper edge.
                trackPoints.add(new Point(0, 51));
                trackPoints.add(new Point(306, 76));
                trackPoints.add(new Point(306, 150));
                trackPoints.add(new Point(0, 160));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This band spans the seams at 160 / 150 and 210 / 230.
                trackPoints.add(new Point(0, 160));
                trackPoints.add(new Point(306, 150));
                trackPoints.add(new Point(306, 230));
                trackPoints.add(new Point(0, 210));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // The bottom band runs from the last seam to the bottom border.
                trackPoints.add(new Point(0, 210));
                trackPoints.add(new Point(306, 230));
                trackPoints.add(new Point(306, 306));
                trackPoints.add(new Point(0, 306));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list, with four vertices per band.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // These vectors are the same as fourframe_37's straight bands; the slant of the
                // seams does not change them.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 12 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_3 has a small 110 square at the top left, a 196 by 110 frame
            // beside it, a 196 square below, and a 110 by 196 frame at the bottom right. 110 + 196
            // = 306 in both directions.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_3.jpg";
            info.name = "fourframe_3.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 110, 110));
            photoFrameArray.add(makeRect(110, 0, 196, 110));
            // This frame spans x 0 to 196 and y 110 to 306, so its right seam x 196 differs from
            // the top row's seam x 110.
            photoFrameArray.add(makeRect(0, 110, 196, 196));
            photoFrameArray.add(makeRect(196, 110, 110, 196));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // These are the same vector lists as the 2 by 2 grid, since each frame still
                // touches the same borders as a quadrant.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 13 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_14 is a pinwheel of four rects. Each has a long side of 196 and a
            // short side of 110, and they leave the 86 by 86 square from x 110 to 196 and y 110 to
            // 196 uncovered.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_14.jpg";
            info.name = "fourframe_14.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The rects are listed clockwise from the left: left (0..110, 0..196), bottom (0..196,
            // 196..306), right (196..306, 110..306) and top (110..306, 0..110).
            photoFrameArray.add(makeRect(0, 0, 110, 196));
            photoFrameArray.add(makeRect(0, 196, 196, 110));
            photoFrameArray.add(makeRect(196, 110, 110, 196));
            photoFrameArray.add(makeRect(110, 0, 196, 110));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The left rect has the left and top borders and seams at x 110 and y 196.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom rect has the left and bottom borders and seams at its top and right.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right rect has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top rect, listed last, has the right and top borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 14 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_15 is a staggered 2 by 2 layout. The left column splits 112 over
            // 194, the right column splits 194 over 112, and both columns are 153 wide.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_15.jpg";
            info.name = "fourframe_15.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 153, 112));
            // The right column's taller frame is on top, so its seam at y 194 is 82 below the left
            // column's seam at y 112.
            photoFrameArray.add(makeRect(153, 0, 153, 194));
            photoFrameArray.add(makeRect(0, 112, 153, 194));
            photoFrameArray.add(makeRect(153, 194, 153, 112));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // These values are the same as the 2 by 2 grid; the staggered seams do not change
                // them.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 15 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_23 is staggered in both directions. The top row splits at x 162
            // and the bottom row at x 144, and the left column splits at y 112 while the right
            // column splits at y 194.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_23.jpg";
            info.name = "fourframe_23.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 162, 112));
            // This frame spans x 162 to 306 and y 0 to 194.
            photoFrameArray.add(makeRect(162, 0, 144, 194));
            // This frame spans x 0 to 144 and y 112 to 306.
            photoFrameArray.add(makeRect(0, 112, 144, 194));
            // This frame spans x 144 to 306 and y 194 to 306.
            photoFrameArray.add(makeRect(144, 194, 162, 112));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // These values are the same as the 2 by 2 grid.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 16 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_5 has a left column of three 102 squares and a right frame of 204
            // by 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_5.jpg";
            info.name = "fourframe_5.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 102));
            photoFrameArray.add(makeRect(0, 102, 102, 102));
            photoFrameArray.add(makeRect(0, 204, 102, 102));
            // The right frame starts at x 102 and covers the full height.
            photoFrameArray.add(makeRect(102, 0, 204, 306));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left square has the left and top borders and seams on its right and
                // bottom.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle-left square touches only the left border.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left square has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right frame touches the right, top and bottom borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 17 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_6 has a full-width top frame 153 high over three bottom frames,
            // each 102 by 153.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_6.jpg";
            info.name = "fourframe_6.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 153));
            photoFrameArray.add(makeRect(0, 153, 102, 153));
            photoFrameArray.add(makeRect(102, 153, 102, 153));
            photoFrameArray.add(makeRect(204, 153, 102, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top frame touches the left, top and right borders, with a seam at y 153.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left third has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-middle third has seams on its left, right and top.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right third has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 18 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_47 splits the square along a diagonal seam from (204, 102) to
            // (102, 204). The two large pieces are pentagons and the two corner pieces are
            // quadrilaterals.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_47.jpg";
            info.name = "fourframe_47.jpg";

            List<List<Point>> trackPointsArray = new ArrayList<>();
            {
                List<Point> trackPoints = new ArrayList<>();
                // This is a five-vertex piece whose edges run along the top border to x 204, down
                // to (204, 102), along the diagonal to (102, 204), and back to (0, 102).
                trackPoints.add(new Point(0, 0));
                trackPoints.add(new Point(204, 0));
                trackPoints.add(new Point(204, 102));
                trackPoints.add(new Point(102, 204));
                trackPoints.add(new Point(0, 102));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece is the top-right corner area from x 204, closed by the diagonal back
                // to (204, 102).
                trackPoints.add(new Point(204, 0));
                trackPoints.add(new Point(306, 0));
                trackPoints.add(new Point(306, 204));
                trackPoints.add(new Point(204, 102));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This piece is the bottom-left area from (0, 102) down to the corner.
                trackPoints.add(new Point(0, 102));
                trackPoints.add(new Point(102, 204));
                trackPoints.add(new Point(102, 306));
                trackPoints.add(new Point(0, 306));
                trackPointsArray.add(trackPoints);
            }
            {
                List<Point> trackPoints = new ArrayList<>();
                // This is a five-vertex piece that shares the diagonal seam with piece 0 and
                // covers the bottom right.
                trackPoints.add(new Point(102, 204));
                trackPoints.add(new Point(204, 102));
                trackPoints.add(new Point(306, 204));
                trackPoints.add(new Point(306, 306));
                trackPoints.add(new Point(102, 306));
                trackPointsArray.add(trackPoints);
            }
            // Attached in place of a Rect list. The vertex counts 5, 4, 4 and 5 match the vector
            // lists below.
            info.setTrackPointsArray(trackPointsArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                // (0, 0.5) belongs to the diagonal's lower end (102, 204).
                vectorPoints.add(new PointF(0, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                // (0, -0.5) belongs to (204, 102), the upper end of the diagonal.
                vectorPoints.add(new PointF(0, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 19 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_41 has a 184 square at the top left, two 122 by 92 frames stacked
            // beside it (92 + 92 = 184), and a full-width bottom frame 122 high. 184 + 122 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_41.jpg";
            info.name = "fourframe_41.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 184, 184));
            photoFrameArray.add(makeRect(184, 0, 122, 92));
            photoFrameArray.add(makeRect(184, 92, 122, 92));
            // The bottom frame starts at y 184, under both the square and the stacked pair.
            photoFrameArray.add(makeRect(0, 184, 306, 122));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                // The square has the left and top borders.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The upper-right frame has the right and top borders.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The lower-right frame touches only the right border.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                // The bottom frame touches the left, right and bottom borders.
                List<PointF> vectorPoints = new ArrayList<>();
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 20 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_42 in its square form mirrors fourframe_41. It has a full-width
            // top frame 122 high, two 122 by 92 frames stacked at the left, and a 184 square at
            // the bottom right.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_42.jpg";
            info.name = "fourframe_42.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 122));
            // The two left frames span y 122 to 214 and 214 to 306.
            photoFrameArray.add(makeRect(0, 122, 122, 92));
            photoFrameArray.add(makeRect(0, 214, 122, 92));
            photoFrameArray.add(makeRect(122, 122, 184, 184));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top frame has borders on three sides and a seam at y 122.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The upper-left frame touches only the left border.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The lower-left frame has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The square has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 21 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_43 in its square form has a left column 115 wide split at y 179
            // and a right column 191 wide split at y 127. 115 + 191 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_43.jpg";
            info.name = "fourframe_43.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            // The list goes down the left column and then the right, as in the portrait version.
            photoFrameArray.add(makeRect(0, 0, 115, 179));
            photoFrameArray.add(makeRect(0, 179, 115, 127));
            photoFrameArray.add(makeRect(115, 0, 191, 127));
            photoFrameArray.add(makeRect(115, 127, 191, 179));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has the left and top borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left frame has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right frame has the right and top borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right frame has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 22 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_44 in its square form has bands of 83, 140 and 83 (sum 306). The
            // middle band is split into 153-wide halves.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_44.jpg";
            info.name = "fourframe_44.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 306, 83));
            photoFrameArray.add(makeRect(0, 83, 153, 140));
            photoFrameArray.add(makeRect(153, 83, 153, 140));
            photoFrameArray.add(makeRect(0, 223, 306, 83));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top band has borders on three sides.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle-left half touches only the left border.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle-right half touches only the right border.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom band has borders on three sides.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 23 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_45 has two 115 by 102 frames stacked on the left, a 191 by 204
            // frame beside them, and a full-width bottom frame 102 high. 102 + 102 + 102 = 306.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_45.jpg";
            info.name = "fourframe_45.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 115, 102));
            photoFrameArray.add(makeRect(0, 102, 115, 102));
            photoFrameArray.add(makeRect(115, 0, 191, 204));
            // The bottom frame starts at y 204, under the stacked pair and the large frame.
            photoFrameArray.add(makeRect(0, 204, 306, 102));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has the left and top borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle-left frame touches only the left border.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The large right frame has the right and top borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom frame touches the left, right and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 24 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_48 has two 102 by 153 frames on the top left, a 204 by 153 frame
            // under them, and a full-height right column 102 wide.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_48.jpg";
            info.name = "fourframe_48.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 153));
            photoFrameArray.add(makeRect(102, 0, 102, 153));
            photoFrameArray.add(makeRect(0, 153, 204, 153));
            // The right column spans the whole height from x 204.
            photoFrameArray.add(makeRect(204, 0, 102, 306));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has the left and top borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-middle frame touches only the top border.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left frame has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right column touches the right, top and bottom borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 25 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_49 has a left column split at y 153 and two full-height columns,
            // each 102 wide.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_49.jpg";
            info.name = "fourframe_49.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 153));
            // The lower-left frame spans y 153 to 306.
            photoFrameArray.add(makeRect(0, 153, 102, 153));
            photoFrameArray.add(makeRect(102, 0, 102, 306));
            photoFrameArray.add(makeRect(204, 0, 102, 306));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-left frame has the left and top borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 0.5f));
                vectorPoints.add(new PointF(1, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-left frame has the left and bottom borders.
                vectorPoints.add(new PointF(1, -0.5f));
                vectorPoints.add(new PointF(-0.5f, -0.5f));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle column touches the top and bottom borders, with seams on both sides.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The right column touches the right, top and bottom borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 26 in the returned list.
            fourFrameTemplates.add(info);
        }

        {
            // Template fourframe_50 mirrors fourframe_49. It has two full-height columns of 102
            // and a right column split at y 153.
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            info.setRoundRadius(10);
            info.setResType(EResType.ASSET);
            info.icon = "photoeditortemplate/fourframe_50.jpg";
            info.name = "fourframe_50.jpg";

            List<Rect> photoFrameArray = new ArrayList<Rect>();
            photoFrameArray.add(makeRect(0, 0, 102, 306));
            photoFrameArray.add(makeRect(102, 0, 102, 306));
            photoFrameArray.add(makeRect(204, 0, 102, 153));
            photoFrameArray.add(makeRect(204, 153, 102, 153));

            info.setPhotoFrameArray(photoFrameArray);

            List<List<PointF>> vectorPointsArray = new ArrayList<>();
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The left column touches the left, top and bottom borders.
                vectorPoints.add(new PointF(1, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(1, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The middle column has seams at x 102 and x 204.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, -1));
                vectorPoints.add(new PointF(-0.5f, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The top-right frame has the right and top borders.
                vectorPoints.add(new PointF(0.5f, -1));
                vectorPoints.add(new PointF(-1, -1));
                vectorPoints.add(new PointF(-1, 0.5f));
                vectorPoints.add(new PointF(0.5f, 0.5f));
                vectorPointsArray.add(vectorPoints);
            }
            {
                List<PointF> vectorPoints = new ArrayList<>();
                // The bottom-right frame has the right and bottom borders.
                vectorPoints.add(new PointF(0.5f, -0.5f));
                vectorPoints.add(new PointF(-1, -0.5f));
                vectorPoints.add(new PointF(-1, 1));
                vectorPoints.add(new PointF(0.5f, 1));
                vectorPointsArray.add(vectorPoints);
            }
            info.setVectorPointsArray(vectorPointsArray);

            info.setDefaultGap(5);
            // Index 27 and the last entry of the returned list.
            fourFrameTemplates.add(info);
        }

        // Returns a list of 28 entries, built fresh on each call.
        return fourFrameTemplates;
    }

    /**
     * Converts x, y, width and height to Rect's left, top, right and bottom by adding each size to
     * its origin. For example, makeRect(102, 153, 204, 153) gives Rect(102, 153, 306, 306).
     * Nothing is validated: a negative width or height gives right < left or bottom < top.
     */
    public static Rect makeRect(int x, int y, int width, int height) {
        return new Rect(x, y, x + width, y + height);
    }
}

/*
 * Builds a fresh list of 29 five-frame collage templates on every call, each a new
 * TPhotoCollageComposeInfo, in the fixed order the blocks below append them. Each template gets a
 * corner radius, the EResType.ASSET resource type, an icon path, a name, five frame shapes, five
 * matching vector-point lists and a default gap. Frame shapes take one of two forms: axis-aligned
 * rectangles converted by makeRect and passed to setPhotoFrameArray, or explicit vertex polygons
 * passed to setTrackPointsArray. All coordinates share one 306-by-306 unit space. Index i of the
 * shapes, of the vector lists and, where present, of the mask map all describe the same frame.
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
 * Holds no state and has two static methods: buildFiveFrameTemplates declares every layout, and
 * calls makeRect to turn each rectangle given as origin and size into an Android Rect.
 */
public class FiveFrameTemplates {
	
	/**
	 * Returns a new ArrayList of 29 templates. Each bare block keeps its locals in its own scope,
	 * so names such as tPhotoCollageComposeInfo, pArray, vArray and poly1 can be reused by every
	 * template without clashing. List position follows the order of the blocks, not the number in
	 * each template name: fiveframe_8, for example, is added last.
	 */
	public static List<TPhotoCollageComposeInfo> buildFiveFrameTemplates() {
		List<TPhotoCollageComposeInfo> templates = new ArrayList<TPhotoCollageComposeInfo>();
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			// Radius 10 is used by every template in this method except fiveframe_mask_1, which
			// sets 0.
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			// Every template here sets EResType.ASSET before its icon path and name are filled in.
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_1.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_1";
	
			// Rectangles are written as (left, top, width, height) and converted by makeRect. Here
			// they tile the whole 306 square with no overlap: 0..102 and 102..204 across the top
			// row, 204..306 by 0..153 on the right, 0..204 by 102..306 bottom-left, and 204..306
			// by 153..306 bottom-right.
			List<Rect> pArray = new ArrayList<Rect>();
			// makeRect(0, 0, 102, 102) gives Rect(0, 0, 102, 102), and the next frame starts at x
			// = 102. Neighbouring rectangles therefore share an edge exactly, and the rectangles
			// themselves leave no space between frames; the gap value is set separately, below.
			pArray.add(makeRect(0, 0, 102, 102));
			pArray.add(makeRect(102, 0, 102, 102));
			pArray.add(makeRect(204, 0, 102, 153));
			pArray.add(makeRect(0, 102, 204, 204));
			pArray.add(makeRect(204, 153, 102, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			// One vector list per frame, in the same order as pArray, with four PointF entries per
			// rectangle. Entries 1 and 4 carry the left side in x and entries 2 and 3 the right
			// side; entries 1 and 2 carry the top side in y and entries 3 and 4 the bottom. A side
			// lying on the 306 border gets magnitude 1 and a side facing another frame gets 0.5.
			// Left and bottom sides are positive, right and top sides negative.
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			// Frame 0 spans (0,0)-(102,102) and touches the left and top border, so x is 1 in
			// entries 1 and 4 and y is -1 in entries 1 and 2. Its right side at x = 102 and bottom
			// side at y = 102 face other frames, giving -0.5 and 0.5.
			list.add(new PointF(1, -1));
			list.add(new PointF(-0.5f, -1));
			list.add(new PointF(-0.5f, 0.5f));
			list.add(new PointF(1, 0.5f));
			vArray.add(list);
	
			List<PointF> list1 = new ArrayList<PointF>();
			// Frame 1 (102..204 by 0..102) touches only the top border, so only the two top y
			// values are -1 and every other value has magnitude 0.5.
			list1.add(new PointF(0.5f, -1));
			list1.add(new PointF(-0.5f, -1));
			list1.add(new PointF(-0.5f, 0.5f));
			list1.add(new PointF(0.5f, 0.5f));
			vArray.add(list1);
			
			List<PointF> list2 = new ArrayList<PointF>();
			// Frame 2 (204..306 by 0..153) touches the top and right border, so the right-side x
			// in entries 2 and 3 becomes -1 while the left side stays 0.5.
			list2.add(new PointF(0.5f, -1));
			list2.add(new PointF(-1, -1));
			list2.add(new PointF(-1, 0.5f));
			list2.add(new PointF(0.5f, 0.5f));			
			vArray.add(list2);
	
			List<PointF> poly3 = new ArrayList<PointF>();
			// Frame 3 (0..204 by 102..306) touches the left and bottom border: x is 1 in entries 1
			// and 4 and y is 1 in entries 3 and 4.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// Frame 4 (204..306 by 153..306) touches the right and bottom border, giving -1 for
			// the right x and 1 for the bottom y.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1.0f, -0.5f));
			poly4.add(new PointF(-1.0f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);	
	
			// Five vector lists for five rectangles, aligned with pArray by index.
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			// Gap 5 is used by every template in this method except fiveframe_mask_1, which sets
			// 0.
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// First block, so this template sits at index 0 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_mask_1
			// The only template in this method with a mask map. It has four 151-unit quadrant
			// frames plus a fifth, centred frame that overlaps all four.
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			// Radius 0 here, and gap 0 below, in place of the 10 and 5 used by every other
			// template.
			tPhotoCollageComposeInfo.setRoundRadius(0f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			// Unlike the others, the icon comes from frame/ as a PNG rather than from
			// photoeditortemplate/ as a JPEG.
			tPhotoCollageComposeInfo.icon = "frame/icon_5_1.png";
			tPhotoCollageComposeInfo.name = "fiveframe_mask_1";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// The quadrants start at 0 and 155, so each 151-wide frame leaves a 4-unit strip to
			// its neighbour: 151 + 4 + 151 = 306 in both directions.
			pArray.add(makeRect(0, 0, 151, 151));
			pArray.add(makeRect(155, 0, 151, 151));
			pArray.add(makeRect(0, 155, 151, 151));
			pArray.add(makeRect(155, 155, 151, 151));
			// makeRect(70, 80, 166, 146) spans x 70..236 and y 80..226. It covers the inner
			// corners of all four quadrants and is listed last, at index 4, after the frames it
			// overlaps.
			pArray.add(makeRect(70, 80, 166, 146));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			// The quadrant lists put magnitude 1 on all four sides, including sides that face
			// another frame. The 1-for-border, 0.5-for-inner pattern of the grid templates
			// therefore does not hold in this block.
			List<PointF> list = new ArrayList<PointF>();
			list.add(new PointF(1, -1));
			list.add(new PointF(-1, -1));
			list.add(new PointF(-1, 1));
			list.add(new PointF(1, 1));
			vArray.add(list);
	
			List<PointF> list1 = new ArrayList<PointF>();
			list1.add(new PointF(1, -1));
			list1.add(new PointF(-1, -1));
			list1.add(new PointF(-1, 1));
			list1.add(new PointF(1, 1));
			vArray.add(list1);
			
			List<PointF> list2 = new ArrayList<PointF>();
			list2.add(new PointF(1, -1));
			list2.add(new PointF(-1, -1));
			list2.add(new PointF(-1, 1));
			list2.add(new PointF(1, 1));			
			vArray.add(list2);
	
			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -1));
			poly3.add(new PointF(-1, -1));	
			poly3.add(new PointF(-1, 1));
			poly3.add(new PointF(1, 1));			
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// These literals carry more digits than a float can hold. Java rounds each one to the
			// nearest float, so only about seven significant digits reach the PointF.
			poly4.add(new PointF(1.0993377483443708609271523178808f, -0.96688741721854304635761589403974f));
			poly4.add(new PointF(-1.0993377483443708609271523178808f, -0.96688741721854304635761589403974f));
			poly4.add(new PointF(-1.0993377483443708609271523178808f, 0.96688741721854304635761589403974f));
			poly4.add(new PointF(1.0993377483443708609271523178808f, 0.96688741721854304635761589403974f));					
			vArray.add(poly4);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(0);
			
			// Keys 0 to 4 match the frame indices of pArray and vArray, one mask PNG per frame.
			// The int keys are autoboxed to Integer by put.
			HashMap<Integer, String> maskMap = new HashMap<Integer, String>();
			maskMap.put(0, "frame/mask_5_1_1.png");
			maskMap.put(1, "frame/mask_5_1_2.png");
			maskMap.put(2, "frame/mask_5_1_3.png");
			maskMap.put(3, "frame/mask_5_1_4.png");
			maskMap.put(4, "frame/mask_5_1_5.png");
			tPhotoCollageComposeInfo.setMaskMap(maskMap);
			
			// Index 1 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_2.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_2";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A top row of three 102-wide frames, each 153 tall (3 x 102 = 306 across), over a
			// bottom row of two 153-unit squares (2 x 153 = 306).
			pArray.add(makeRect(0, 0, 102, 153));
			pArray.add(makeRect(102, 0, 102, 153));
			pArray.add(makeRect(204, 0, 102, 153));
			pArray.add(makeRect(0, 153, 153, 153));
			pArray.add(makeRect(153, 153, 153, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			// Written with 1.0f and -1.0f, but the values equal fiveframe_1's frame 0 list,
			// because this frame also touches only the left and top border.
			list.add(new PointF(1.0f, -1.0f));
			list.add(new PointF(-0.5f, -1.0f));
			list.add(new PointF(-0.5f, 0.5f));
			list.add(new PointF(1.0f, 0.5f));
			vArray.add(list);
	
			List<PointF> list1 = new ArrayList<PointF>();
			// The middle top frame touches only the top border, so its left and right x values are
			// both 0.5 in magnitude.
			list1.add(new PointF(0.5f, -1));
			list1.add(new PointF(-0.5f, -1));
			list1.add(new PointF(-0.5f, 0.5f));
			list1.add(new PointF(0.5f, 0.5f));
			vArray.add(list1);
			
			List<PointF> list2 = new ArrayList<PointF>();
			// The top-right frame touches the top and right border, so x is -1 in entries 2 and 3.
			list2.add(new PointF(0.5f, -1));
			list2.add(new PointF(-1, -1));
			list2.add(new PointF(-1, 0.5f));
			list2.add(new PointF(0.5f, 0.5f));			
			vArray.add(list2);
	
			List<PointF> poly3 = new ArrayList<PointF>();
			// The bottom-left square (0..153 by 153..306) touches the left and bottom border; its
			// right side at x = 153 and top side at y = 153 are inner.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom-right square touches the right and bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1.0f, -0.5f));
			poly4.add(new PointF(-1.0f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 2 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_14.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_14";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A left column of three 102-unit squares beside a 204-unit square at the top right
			// and a 204 by 102 strip at the bottom right. Together they cover the full 306 square.
			pArray.add(makeRect(0, 0, 102, 102));
			pArray.add(makeRect(0, 102, 102, 102));
			pArray.add(makeRect(0, 204, 102, 102));
			pArray.add(makeRect(102, 0, 204, 204));
			pArray.add(makeRect(102, 204, 204, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			// Same values as fiveframe_1's frame 0, because this top-left square also touches only
			// the left and top border.
			list.add(new PointF(1, -1));
			list.add(new PointF(-0.5f, -1));
			list.add(new PointF(-0.5f, 0.5f));
			list.add(new PointF(1, 0.5f));
			vArray.add(list);
	
			List<PointF> list1 = new ArrayList<PointF>();
			// The middle-left square touches only the left border, so x = 1 appears in entries 1
			// and 4 while both y values are ±0.5.
			list1.add(new PointF(1, -0.5f));
			list1.add(new PointF(-0.5f, -0.5f));
			list1.add(new PointF(-0.5f, 0.5f));
			list1.add(new PointF(1, 0.5f));
			vArray.add(list1);
			
			List<PointF> list2 = new ArrayList<PointF>();
			// The bottom-left square touches the left and bottom border.
			list2.add(new PointF(1, -0.5f));
			list2.add(new PointF(-0.5f, -0.5f));
			list2.add(new PointF(-0.5f, 1));
			list2.add(new PointF(1, 1));			
			vArray.add(list2);
	
			List<PointF> poly3 = new ArrayList<PointF>();
			// The 204 square at (102,0) touches the top and right border, giving -1 in y for
			// entries 1 and 2 and in x for entries 2 and 3.
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-1, -1));
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom-right strip touches the right and bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1.0f, -0.5f));
			poly4.add(new PointF(-1.0f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 3 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_37.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_37";
	
			// Polygon layout: each frame is a vertex list in the same 306 space, passed to
			// setTrackPointsArray below. This block makes no setPhotoFrameArray call.
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// The left strip narrows from 102 wide at the top to 78 at the bottom. Its right edge
			// slants from (102,0) to (78,306), and the vertices run clockwise on screen from the
			// top-left.
			list.add(new Point(0, 0));
			list.add(new Point(102, 0));
			list.add(new Point(78, 306));
			list.add(new Point(0, 306));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// Three stacked middle frames share horizontal edges at y = 102 and y = 204. Their
			// left edge follows the strip's slant, x 102 to 94 to 86 to 78, moving 8 units per 102
			// rows. Their right edge slants the other way, 204 to 212 to 220 to 228.
			list1.add(new Point(102, 0));
			list1.add(new Point(204, 0));
			list1.add(new Point(212, 102));
			list1.add(new Point(94, 102));
			pArray.add(list1);
			
			List<Point> list2 = new ArrayList<Point>();			
			// This frame's top two vertices repeat the bottom two of the previous frame, so the
			// frames meet without a gap or overlap.
			list2.add(new Point(94, 102));
			list2.add(new Point(212, 102));
			list2.add(new Point(220, 204));
			list2.add(new Point(86, 204));
			pArray.add(list2);
			
			List<Point> list3 = new ArrayList<Point>();			
			list3.add(new Point(86, 204));
			list3.add(new Point(220, 204));
			list3.add(new Point(228, 306));
			list3.add(new Point(78, 306));
			pArray.add(list3);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The right strip fills what is left, from the slanted line (204,0)-(228,306) to x =
			// 306.
			list4.add(new Point(204, 0));
			list4.add(new Point(306, 0));
			list4.add(new Point(306, 306));
			list4.add(new Point(228, 306));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();			
			List<PointF> poly1 = new ArrayList<PointF>();
			// Each vector list here has four entries for its polygon's four vertices, in the same
			// vertex order. The left strip touches the left, top and bottom border, so only its
			// right side is inner, giving -0.5 in entries 2 and 3.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 1));
			poly1.add(new PointF(1, 1));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The top middle frame touches only the top border.
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-0.5f, -1.0f));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The centre middle frame has no side on the border, so all eight values have
			// magnitude 0.5.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom middle frame touches only the bottom border, so y is 1 in entries 3 and
			// 4.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The right strip touches the top, right and bottom border; only its left side, the
			// slanted line, is inner.
			poly5.add(new PointF(0.5f, -1));
			poly5.add(new PointF(-1.0f, -1));
			poly5.add(new PointF(-1.0f, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 4 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_38.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_38";
	
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// The top band spans the full width, and its bottom edge slants from (0,78) down to
			// (306,102).
			list.add(new Point(0, 0));
			list.add(new Point(306, 0));
			list.add(new Point(306, 102));
			list.add(new Point(0, 78));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// The left middle frame's right edge runs (153,90)-(137,198) and continues to
			// (121,306) through the bottom-left frame, so the left column narrows as it descends.
			list1.add(new Point(0, 78));
			list1.add(new Point(153, 90));
			list1.add(new Point(137, 198));
			list1.add(new Point(0, 240));
			pArray.add(list1);
			
			List<Point> list2 = new ArrayList<Point>();			
			list2.add(new Point(0, 240));
			list2.add(new Point(137, 198));
			list2.add(new Point(121, 306));
			list2.add(new Point(0, 306));
			pArray.add(list2);
			
			List<Point> list3 = new ArrayList<Point>();			
			// The right middle frame's lower edge starts at (145,144), the midpoint of (153,90)
			// and (137,198). The right frames therefore meet the left column's slanted edge
			// exactly.
			list3.add(new Point(153, 90));
			list3.add(new Point(306, 102));
			list3.add(new Point(306, 210));
			list3.add(new Point(145, 144));
			pArray.add(list3);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The bottom-right frame fills from that midpoint and the (306,210) point down to the
			// bottom border, meeting the left column at (121,306).
			list4.add(new Point(145, 144));
			list4.add(new Point(306, 210));
			list4.add(new Point(306, 306));
			list4.add(new Point(121, 306));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();			
			List<PointF> poly1 = new ArrayList<PointF>();
			// The top band touches the left, top and right border, so both x sides are ±1 and only
			// its bottom side is 0.5.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-1, -1));	
			poly1.add(new PointF(-1, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The left middle frame touches only the left border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(1, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The bottom-left frame touches the left and bottom border.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The right middle frame touches only the right border, giving -1 in x for entries 2
			// and 3.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The bottom-right frame touches the right and bottom border.
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1.0f, -0.5f));
			poly5.add(new PointF(-1.0f, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 5 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_48
			
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_48.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_48";
	
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// A five-vertex corner piece: the top-left quadrant with its inner corner cut off by
			// the diagonal from (153,78) to (78,153).
			list.add(new Point(0, 0));
			list.add(new Point(153, 0));
			list.add(new Point(153, 78));
			list.add(new Point(78, 153));
			list.add(new Point(0, 153));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// The top-right quadrant, mirrored, with its inner corner cut by the diagonal from
			// (228,153) to (153,78).
			list1.add(new Point(153, 0));
			list1.add(new Point(306, 0));
			list1.add(new Point(306, 153));
			list1.add(new Point(228, 153));
			list1.add(new Point(153, 78));
			pArray.add(list1);
			
			List<Point> list2 = new ArrayList<Point>();			
			// The centre diamond, whose vertices are the cut points: left (78,153), top (153,78),
			// right (228,153) and bottom (153,228).
			list2.add(new Point(78, 153));
			list2.add(new Point(153, 78));
			list2.add(new Point(228, 153));
			list2.add(new Point(153, 228));
			pArray.add(list2);
			
			List<Point> list3 = new ArrayList<Point>();			
			// The bottom-left quadrant, cut by the diagonal from (78,153) to (153,228).
			list3.add(new Point(0, 153));
			list3.add(new Point(78, 153));
			list3.add(new Point(153, 228));
			list3.add(new Point(153, 306));
			list3.add(new Point(0, 306));
			pArray.add(list3);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The bottom-right quadrant, starting at the diamond's bottom vertex and cut by the
			// diagonal to (228,153).
			list4.add(new Point(153, 228));
			list4.add(new Point(228, 153));
			list4.add(new Point(306, 153));
			list4.add(new Point(306, 306));
			list4.add(new Point(153, 306));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();			
			List<PointF> poly1 = new ArrayList<PointF>();
			// Five entries for five vertices. Entries 3 and 4 repeat (-0.5, 0.5) for the two ends
			// of the diagonal cut, (153,78) and (78,153).
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(-0.5f, 0.5f));	
			poly1.add(new PointF(1, 0.5f));	
			vArray.add(poly1);
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// For vertices (153,0), (306,0), (306,153), (228,153) and (153,78), the last two both
			// take (0.5, 0.5).
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1.0f, -1));	
			poly2.add(new PointF(-1.0f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));	
			poly2.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// Diamond entries follow the side signs vertex by vertex: the left vertex gets x +0.5,
			// the top y -0.5, the right x -0.5 and the bottom y +0.5, with 0 on the other axis.
			// With ==, -0.0f compares equal to 0.0f.
			poly3.add(new PointF(0.5f, -0.0f));	
			poly3.add(new PointF(-0.0f, -0.5f));
			poly3.add(new PointF(-0.5f, 0.0f));	
			poly3.add(new PointF(0.0f, 0.5f));	
			vArray.add(poly3);
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// For vertices (0,153), (78,153), (153,228), (153,306) and (0,306), the two cut ends,
			// entries 2 and 3, share (-0.5, -0.5).
			poly4.add(new PointF(1, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(1, 1));					
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// Here the first two vertices, (153,228) and (228,153), are the cut ends and share
			// (0.5, -0.5).
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1.0f, -0.5f));
			poly5.add(new PointF(-1.0f, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 6 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_3.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_3";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Three 102-wide columns. The outer columns split at y = 153 into two frames each, and
			// the middle column is a single 102 by 306 frame, listed third at index 2.
			pArray.add(makeRect(0, 0, 102, 153));
			pArray.add(makeRect(0, 153, 102, 153));
			pArray.add(makeRect(102, 0, 102, 306));
			pArray.add(makeRect(204, 0, 102, 153));
			pArray.add(makeRect(204, 153, 102, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			list.add(new PointF(1, -1));
			list.add(new PointF(-0.5f, -1));
			list.add(new PointF(-0.5f, 0.5f));
			list.add(new PointF(1, 0.5f));
			vArray.add(list);

			List<PointF> poly2 = new ArrayList<PointF>();
			// The bottom-left frame touches the left and bottom border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(1, 1));	
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			// The middle column touches the top and bottom border, so both y sides are ±1 and both
			// x sides ±0.5.
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-0.5f, -1));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(0.5f, 1));	
			vArray.add(poly3);
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The top-right frame touches the top and right border.
			poly4.add(new PointF(0.5f, -1));
			poly4.add(new PointF(-1, -1));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1.0f, -0.5f));
			poly5.add(new PointF(-1.0f, 1));
			poly5.add(new PointF(0.5f, 1));	
			vArray.add(poly5);
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 7 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_10.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_10";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Same column structure as fiveframe_3, but the outer columns split unevenly in
			// opposite directions: left 125 over 181, right 181 over 125, each pair summing to
			// 306.
			pArray.add(makeRect(0, 0, 102, 125));
			pArray.add(makeRect(0, 125, 102, 181));
			pArray.add(makeRect(102, 0, 102, 306));
			pArray.add(makeRect(204, 0, 102, 181));
			pArray.add(makeRect(204, 181, 102, 125));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			// All five vector lists equal those of fiveframe_3, because each frame touches the
			// same border sides.
			list.add(new PointF(1, -1));
			list.add(new PointF(-0.5f, -1));
			list.add(new PointF(-0.5f, 0.5f));
			list.add(new PointF(1, 0.5f));
			vArray.add(list);

			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(1, 1));	
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-0.5f, -1));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(0.5f, 1));	
			vArray.add(poly3);
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -1));
			poly4.add(new PointF(-1, -1));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1.0f, -0.5f));
			poly5.add(new PointF(-1.0f, 1));
			poly5.add(new PointF(0.5f, 1));	
			vArray.add(poly5);
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 8 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_4.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_4";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Full-height 102-wide outer columns, with the middle column split into three 102
			// squares. Indices 1 to 3 run down the middle stack, and index 4 is the right column.
			pArray.add(makeRect(0, 0, 102, 306));
			pArray.add(makeRect(102, 0, 102, 102));
			pArray.add(makeRect(102, 102, 102, 102));
			pArray.add(makeRect(102, 204, 102, 102));
			pArray.add(makeRect(204, 0, 102, 306));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();
			
			List<PointF> list = new ArrayList<PointF>();
			// The left column touches the left, top and bottom border; only its right side is
			// inner.
			list.add(new PointF(1, -1));
			list.add(new PointF(-0.5f, -1));
			list.add(new PointF(-0.5f, 1));
			list.add(new PointF(1, 1));
			vArray.add(list);

			List<PointF> poly2 = new ArrayList<PointF>();
			// The top middle square touches only the top border.
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-0.5f, -1));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			// The centre square touches no border, so every value is ±0.5.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom middle square touches only the bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));	
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -1));
			poly5.add(new PointF(-1, -1));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));	
			vArray.add(poly5);
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 9 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_49.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_49";
	
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// Six-vertex L-shaped frames wrap around a central 170 by 136 rectangle from (68,85)
			// to (238,221), since 238 - 68 = 170 and 221 - 85 = 136. Each L covers one 153-unit
			// quadrant minus the part the centre takes.
			list.add(new Point(0, 0));
			list.add(new Point(153, 0));
			list.add(new Point(153, 85));
			list.add(new Point(68, 85));
			list.add(new Point(68, 153));
			list.add(new Point(0, 153));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// The top-right L, from the top border down to (306,153), with its inner notch at
			// (238,85).
			list1.add(new Point(153, 0));
			list1.add(new Point(306, 0));
			list1.add(new Point(306, 153));
			list1.add(new Point(238, 153));
			list1.add(new Point(238, 85));
			list1.add(new Point(153, 85));
			pArray.add(list1);
			
			List<Point> list2 = new ArrayList<Point>();			
			// The bottom-left L, with its inner notch at (68,221).
			list2.add(new Point(0, 153));
			list2.add(new Point(68, 153));
			list2.add(new Point(68, 221));
			list2.add(new Point(153, 221));
			list2.add(new Point(153, 306));
			list2.add(new Point(0, 306));
			pArray.add(list2);
			
			List<Point> list3 = new ArrayList<Point>();			
			// The bottom-right L begins at its inner vertex (238,153) rather than at a canvas
			// corner.
			list3.add(new Point(238, 153));
			list3.add(new Point(306, 153));
			list3.add(new Point(306, 306));
			list3.add(new Point(153, 306));
			list3.add(new Point(153, 221));
			list3.add(new Point(238, 221));
			pArray.add(list3);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The centre rectangle comes last, at index 4, after the four frames around it.
			list4.add(new Point(68, 85));
			list4.add(new Point(238, 85));
			list4.add(new Point(238, 221));
			list4.add(new Point(68, 221));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();		
			
			List<PointF> poly1 = new ArrayList<PointF>();
			// Six entries for six vertices. The three inner vertices (153,85), (68,85) and
			// (68,153) all take (-0.5, 0.5).
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(-0.5f, 0.5f));	
			poly1.add(new PointF(-0.5f, 0.5f));					
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The last three vertices, (238,153), (238,85) and (153,85), are inner corners and all
			// take (0.5, 0.5).
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1.0f, -1));
			poly2.add(new PointF(-1.0f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));	
			poly2.add(new PointF(0.5f, 0.5f));					
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// Vertices 2 to 4, (68,153), (68,221) and (153,221), sit on the centre's edge and
			// share (-0.5, -0.5).
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The inner vertices (238,153), (153,221) and (238,221), which are entries 1, 5 and 6,
			// share (0.5, -0.5).
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 1));
			poly4.add(new PointF(0.5f, 1));
			poly4.add(new PointF(0.5f, -0.5f));	
			poly4.add(new PointF(0.5f, -0.5f));	
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The centre rectangle touches no border, so all four entries are ±0.5.
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, 0.5f));
			poly5.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 10 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_52
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_52.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_52";
	
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// A large L in the top-left, 216 long along the top and down the left with arms 90
			// thick. It wraps around a 126-unit centre square from (90,90) to (216,216), since 216
			// - 90 = 126.
			list.add(new Point(0, 0));
			list.add(new Point(216, 0));
			list.add(new Point(216, 90));
			list.add(new Point(90, 90));
			list.add(new Point(90, 216));
			list.add(new Point(0, 216));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// A 90-unit square fills the top-right corner beside the L's top arm.
			list1.add(new Point(216, 0));
			list1.add(new Point(306, 0));
			list1.add(new Point(306, 90));
			list1.add(new Point(216, 90));
			pArray.add(list1);
			
			List<Point> list2 = new ArrayList<Point>();			
			// A 90-unit square fills the bottom-left corner under the L's left arm.
			list2.add(new Point(0, 216));
			list2.add(new Point(90, 216));
			list2.add(new Point(90, 306));
			list2.add(new Point(0, 306));
			pArray.add(list2);
			
			List<Point> list3 = new ArrayList<Point>();			
			// A mirrored L covers the right and bottom, from (216,90) around to (90,216).
			list3.add(new Point(216, 90));
			list3.add(new Point(306, 90));
			list3.add(new Point(306, 306));
			list3.add(new Point(90, 306));
			list3.add(new Point(90, 216));
			list3.add(new Point(216, 216));
			pArray.add(list3);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The centre square is index 4.
			list4.add(new Point(90, 90));
			list4.add(new Point(216, 90));
			list4.add(new Point(216, 216));
			list4.add(new Point(90, 216));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();		
			
			List<PointF> poly1 = new ArrayList<PointF>();
			// Same six values as fiveframe_49's first L, with the three inner vertices sharing
			// (-0.5, 0.5).
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(-0.5f, 0.5f));	
			poly1.add(new PointF(-0.5f, 0.5f));					
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The top-right square has four vertices and four entries, and touches the top and
			// right border.
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1.0f, -1));
			poly2.add(new PointF(-1.0f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The bottom-left square touches the left and bottom border.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// Identical to fiveframe_49's bottom-right L list: vertices (216,90), (90,216) and
			// (216,216) share (0.5, -0.5).
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 1));
			poly4.add(new PointF(0.5f, 1));
			poly4.add(new PointF(0.5f, -0.5f));	
			poly4.add(new PointF(0.5f, -0.5f));	
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, -0.5f));
			// The centre square touches no border.
			poly5.add(new PointF(-0.5f, 0.5f));
			poly5.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 11 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_50
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_50.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_50";
			// The only template in this method that calls setIrregular(true). Its four outer
			// frames are trapezoids meeting along the diagonals from the canvas corners to the
			// central square.
			tPhotoCollageComposeInfo.setIrregular(true);
	
			List<List<Point>> pArray = new ArrayList<List<Point>>();
			
			List<Point> list = new ArrayList<Point>();			
			// The top trapezoid: the full top edge narrowing to the centre square's top edge, x
			// 90..216 at y = 90.
			list.add(new Point(0, 0));
			list.add(new Point(306, 0));
			list.add(new Point(216, 90));
			list.add(new Point(90, 90));
			pArray.add(list);
	
			List<Point> list1 = new ArrayList<Point>();			
			// The left trapezoid: the full left edge narrowing to the centre's left edge, y
			// 90..216 at x = 90.
			list1.add(new Point(0, 0));
			list1.add(new Point(90, 90));
			list1.add(new Point(90, 216));
			list1.add(new Point(0, 306));
			pArray.add(list1);							
			
			// Named list3 but added third, so the bottom trapezoid is index 2. Its vector list is
			// poly3, the third added to vArray.
			List<Point> list3 = new ArrayList<Point>();			
			list3.add(new Point(0, 306));
			list3.add(new Point(90, 216));
			list3.add(new Point(216, 216));
			list3.add(new Point(306, 306));
			pArray.add(list3);
			
			List<Point> list2 = new ArrayList<Point>();			
			// Named list2 but added fourth, so the right trapezoid is index 3, matched by poly4.
			// Its vertices start at (306,0) and run counter-clockwise on screen.
			list2.add(new Point(306, 0));
			list2.add(new Point(216, 90));
			list2.add(new Point(216, 216));
			list2.add(new Point(306, 306));
			pArray.add(list2);
			
			List<Point> list4 = new ArrayList<Point>();			
			// The centre square from (90,90) to (216,216) is index 4.
			list4.add(new Point(90, 90));
			list4.add(new Point(216, 90));
			list4.add(new Point(216, 216));
			list4.add(new Point(90, 216));
			pArray.add(list4);
			
			tPhotoCollageComposeInfo.setTrackPointsArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();		
			
			List<PointF> poly1 = new ArrayList<PointF>();
			// The two canvas-corner vertices carry ±1.5 in x, outside the ±1 range used elsewhere,
			// while the inner vertices (216,90) and (90,90) keep ±0.5.
			poly1.add(new PointF(1.5f, -1));
			poly1.add(new PointF(-1.5f, -1));
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(0.5f, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// On the left trapezoid, the corner vertices (0,0) and (0,306) carry ±1.5 in y.
			poly2.add(new PointF(1, -1.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(1, 1.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The bottom trapezoid's corners (0,306) and (306,306) get x = 1.5 and -1.5; the inner
			// vertices (90,216) and (216,216) get ±0.5.
			poly3.add(new PointF(1.5f, 1));
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-1.5f, 1));
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// Entries follow the right trapezoid's counter-clockwise order: (306,0) takes (-1,
			// -1.5) and (306,306) takes (-1, 1.5).
			poly4.add(new PointF(-1, -1.5f));
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(0.5f, 0.5f));
			poly4.add(new PointF(-1, 1.5f));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The centre square keeps ±0.5 on all sides.
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, 0.5f));
			poly5.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 12 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_5.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_5";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A pinwheel: four 102 by 204 or 204 by 102 rectangles turn around a central 102
			// square, listed last at (102,102). They tile the full 306 square.
			pArray.add(makeRect(0, 0, 102, 204));
			pArray.add(makeRect(102, 0, 204, 102));
			pArray.add(makeRect(0, 204, 204, 102));
			pArray.add(makeRect(204, 102, 102, 204));
			pArray.add(makeRect(102, 102, 102, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			// The tall top-left frame touches the left and top border.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The wide top-right frame touches the top and right border.
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1.0f, -1));
			poly2.add(new PointF(-1.0f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The wide bottom-left frame touches the left and bottom border.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The tall bottom-right frame touches the right and bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 1));
			poly4.add(new PointF(0.5f, 1));				
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The centre square touches no border.
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, -0.5f));
			poly5.add(new PointF(-0.5f, 0.5f));
			poly5.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
						
			// Index 13 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		 
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();   
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			 
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_6.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_6";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A left column of two 153 squares beside a right column of three 153 by 102 frames (3
			// x 102 = 306).
			pArray.add(makeRect(0, 0, 153, 153));
			pArray.add(makeRect(0, 153, 153, 153));
			pArray.add(makeRect(153, 0, 153, 102));
			pArray.add(makeRect(153, 102, 153, 102));
			pArray.add(makeRect(153, 204, 153, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The bottom-left square touches the left and bottom border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(1, 1));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-1, -1));	
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The right middle frame touches only the right border, so only x in entries 2 and 3
			// is -1.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 14 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_24.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_24";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A full-height left column, then two 102-wide columns each split at y = 153. Indices
			// run down the middle column first (1, 2) and then the right column (3, 4).
			pArray.add(makeRect(0, 0, 102, 306));
			pArray.add(makeRect(102, 0, 102, 153));
			pArray.add(makeRect(102, 153, 102, 153));
			pArray.add(makeRect(204, 0, 102, 153));
			pArray.add(makeRect(204, 153, 102, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			// The left column touches the left, top and bottom border.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 1));
			poly1.add(new PointF(1, 1));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-0.5f, -1));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			// The middle bottom frame touches only the bottom border.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(0.5f, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -1));
			poly4.add(new PointF(-1, -1));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 15 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_25.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_25";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// The mirror of fiveframe_24: two split columns on the left and the full-height right
			// column as index 4.
			pArray.add(makeRect(0, 0, 102, 153));
			pArray.add(makeRect(0, 153, 102, 153));
			pArray.add(makeRect(102, 0, 102, 153));
			pArray.add(makeRect(102, 153, 102, 153));
			pArray.add(makeRect(204, 0, 102, 306));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(1, 1));					
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-0.5f, -1));	
			poly3.add(new PointF(-0.5f, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The right column touches the top, right and bottom border; only its left side is
			// inner.
			poly5.add(new PointF(0.5f, -1));
			poly5.add(new PointF(-1, -1));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 16 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_27.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_27";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Two rows of two 153 by 102 frames above a full-width 306 by 102 strip at index 4.
			pArray.add(makeRect(0, 0, 153, 102));
			pArray.add(makeRect(153, 0, 153, 102));
			pArray.add(makeRect(0, 102, 153, 102));
			pArray.add(makeRect(153, 102, 153, 102));
			pArray.add(makeRect(0, 204, 306, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The second-row left frame touches only the left border.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 0.5f));
			poly3.add(new PointF(1, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The bottom strip touches the left, right and bottom border.
			poly5.add(new PointF(1, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(1, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 17 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_28.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_28";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A left column of three 153 by 102 frames and a right column of two 153 squares.
			pArray.add(makeRect(0, 0, 153, 102));
			pArray.add(makeRect(0, 102, 153, 102));
			pArray.add(makeRect(0, 204, 153, 102));
			pArray.add(makeRect(153, 0, 153, 153));
			pArray.add(makeRect(153, 153, 153, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The middle left frame touches only the left border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(1, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The top-right square touches the top and right border.
			poly4.add(new PointF(0.5f, -1));
			poly4.add(new PointF(-1, -1));
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 18 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_29.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_29";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Two 153 squares on top, with three 102 by 153 frames along the bottom.
			pArray.add(makeRect(0, 0, 153, 153));
			pArray.add(makeRect(153, 0, 153, 153));
			pArray.add(makeRect(0, 153, 102, 153));
			pArray.add(makeRect(102, 153, 102, 153));
			pArray.add(makeRect(204, 153, 102, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom middle frame touches only the bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 19 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_30.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_30";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Two 153 by 102 frames, a full-width band at index 2, and two more 153 by 102 frames
			// below it.
			pArray.add(makeRect(0, 0, 153, 102));
			pArray.add(makeRect(153, 0, 153, 102));
			pArray.add(makeRect(0, 102, 306, 102));
			pArray.add(makeRect(0, 204, 153, 102));
			pArray.add(makeRect(153, 204, 153, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The band touches only the left and right border, so x is ±1 and y is ±0.5.
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-1, -0.5f));	
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(1, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(1, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(1, 1));
			vArray.add(poly4);	
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 20 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_35
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_35.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_35";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A 204 square at the top-left with a 102 by 204 frame beside it, over a row of three
			// 102 squares.
			pArray.add(makeRect(0, 0, 204, 204));
			pArray.add(makeRect(204, 0, 102, 204));
			pArray.add(makeRect(0, 204, 102, 102));
			pArray.add(makeRect(102, 204, 102, 102));
			pArray.add(makeRect(204, 204, 102, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));					
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The bottom middle square touches only the bottom border.
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 21 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_36
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_36.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_36";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A 190-wide left column. The 116-wide right column is cut into heights 76, 77, 77 and
			// 76, starting at y = 0, 76, 153 and 230, so the four parts add up to exactly 306.
			pArray.add(makeRect(0, 0, 190, 306));
			pArray.add(makeRect(190, 0, 116, 76));
			pArray.add(makeRect(190, 76, 116, 77));
			pArray.add(makeRect(190, 153, 116, 77));
			pArray.add(makeRect(190, 230, 116, 76));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			// The left column touches the left, top and bottom border; only its right side at x =
			// 190 is inner.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 1));
			poly1.add(new PointF(1, 1));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The two middle right frames each touch only the right border, so this list and the
			// next are identical.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-1, -0.5f));	
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));	
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 22 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_41
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_41.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_41";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Two full-height 102-wide columns, then a right column of three 102 squares.
			pArray.add(makeRect(0, 0, 102, 306));
			pArray.add(makeRect(102, 0, 102, 306));
			pArray.add(makeRect(204, 0, 102, 102));
			pArray.add(makeRect(204, 102, 102, 102));
			pArray.add(makeRect(204, 204, 102, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 1));
			poly1.add(new PointF(1, 1));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The second column touches only the top and bottom border.
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-0.5f, -1));
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(0.5f, 1));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-1, -1));	
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-1, -0.5f));	
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 23 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_42
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_42.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_42";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// The mirror of fiveframe_41: three 102 squares on the left and two full-height
			// columns, at indices 3 and 4.
			pArray.add(makeRect(0, 0, 102, 102));
			pArray.add(makeRect(0, 102, 102, 102));
			pArray.add(makeRect(0, 204, 102, 102));
			pArray.add(makeRect(102, 0, 102, 306));
			pArray.add(makeRect(204, 0, 102, 306));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The middle left square touches only the left border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));	
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(1, 0.5f));					
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The middle column touches only the top and bottom border.
			poly4.add(new PointF(0.5f, -1));
			poly4.add(new PointF(-0.5f, -1));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -1));
			poly5.add(new PointF(-1, -1));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 24 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_43
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_43.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_43";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Two full-width 306 by 102 bands over a row of three 102 squares.
			pArray.add(makeRect(0, 0, 306, 102));
			pArray.add(makeRect(0, 102, 306, 102));
			pArray.add(makeRect(0, 204, 102, 102));
			pArray.add(makeRect(102, 204, 102, 102));
			pArray.add(makeRect(204, 204, 102, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			// The top band touches the left, top and right border.
			poly1.add(new PointF(-1, -1));	
			poly1.add(new PointF(-1, 0.5f));
			poly1.add(new PointF(1, 0.5f));					
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			// The second band touches only the left and right border.
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-1, -0.5f));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(1, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(1, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(1, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 25 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_44
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_44.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_44";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A row of three 102 squares above two full-width bands: fiveframe_43 turned upside
			// down.
			pArray.add(makeRect(0, 0, 102, 102));
			pArray.add(makeRect(102, 0, 102, 102));
			pArray.add(makeRect(204, 0, 102, 102));
			pArray.add(makeRect(0, 102, 306, 102));
			pArray.add(makeRect(0, 204, 306, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-0.5f, -1));
			poly2.add(new PointF(-0.5f, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			poly3.add(new PointF(0.5f, -1));
			poly3.add(new PointF(-1, -1));	
			poly3.add(new PointF(-1, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			// The middle band touches only the left and right border.
			poly4.add(new PointF(1, -0.5f));
			poly4.add(new PointF(-1, -0.5f));	
			poly4.add(new PointF(-1, 0.5f));
			poly4.add(new PointF(1, 0.5f));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			// The bottom band touches the left, right and bottom border.
			poly5.add(new PointF(1, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(1, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 26 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{//fiveframe_45
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_45.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_45";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// A full-width top half, 306 by 153, over four columns of widths 76, 77, 77 and 76
			// starting at x = 0, 76, 153 and 230.
			pArray.add(makeRect(0, 0, 306, 153));
			pArray.add(makeRect(0, 153, 76, 153));
			pArray.add(makeRect(76, 153, 77, 153));
			pArray.add(makeRect(153, 153, 77, 153));
			pArray.add(makeRect(230, 153, 76, 153));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-1, -1));	
			poly1.add(new PointF(-1, 0.5f));
			poly1.add(new PointF(1, 0.5f));		
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(1, -0.5f));
			poly2.add(new PointF(-0.5f, -0.5f));	
			poly2.add(new PointF(-0.5f, 1));
			poly2.add(new PointF(1, 1));					
			vArray.add(poly2);
			
			List<PointF> poly3 = new ArrayList<PointF>();
			// The two inner bottom frames each touch only the bottom border, so this list and the
			// next are identical.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 1));
			poly3.add(new PointF(0.5f, 1));		
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(0.5f, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(0.5f, 1));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Index 27 of the returned list.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		{
			TPhotoCollageComposeInfo tPhotoCollageComposeInfo = new TPhotoCollageComposeInfo();
			tPhotoCollageComposeInfo.setRoundRadius(10f);     
			
			tPhotoCollageComposeInfo.setResType(EResType.ASSET); 
			tPhotoCollageComposeInfo.icon = "photoeditortemplate/fiveframe_8.jpg";
			tPhotoCollageComposeInfo.name = "fiveframe_8";
	
			List<Rect> pArray = new ArrayList<Rect>();
			// Only five of the nine 102 cells are used, in an X: the four corners and the centre.
			// No rectangle covers the four edge-middle cells.
			pArray.add(makeRect(0, 0, 102, 102));			
			pArray.add(makeRect(204, 0, 102, 102));
			pArray.add(makeRect(102, 102, 102, 102));
			pArray.add(makeRect(0, 204, 102, 102));
			pArray.add(makeRect(204, 204, 102, 102));
			tPhotoCollageComposeInfo.setPhotoFrameArray(pArray);
			
			List<List<PointF>> vArray = new ArrayList<List<PointF>>();						
			List<PointF> poly1 = new ArrayList<PointF>();
			// Sides of the corner frames that face an empty cell still take 0.5, the inner value,
			// because they do not lie on the 306 border.
			poly1.add(new PointF(1, -1));
			poly1.add(new PointF(-0.5f, -1));	
			poly1.add(new PointF(-0.5f, 0.5f));
			poly1.add(new PointF(1, 0.5f));				
			vArray.add(poly1);	
			
			List<PointF> poly2 = new ArrayList<PointF>();
			poly2.add(new PointF(0.5f, -1));
			poly2.add(new PointF(-1, -1));
			poly2.add(new PointF(-1, 0.5f));
			poly2.add(new PointF(0.5f, 0.5f));					
			vArray.add(poly2);

			List<PointF> poly3 = new ArrayList<PointF>();
			// The centre square takes ±0.5 on all sides.
			poly3.add(new PointF(0.5f, -0.5f));
			poly3.add(new PointF(-0.5f, -0.5f));	
			poly3.add(new PointF(-0.5f, 0.5f));
			poly3.add(new PointF(0.5f, 0.5f));	
			vArray.add(poly3);	
			
			List<PointF> poly4 = new ArrayList<PointF>();
			poly4.add(new PointF(1, -0.5f));
			poly4.add(new PointF(-0.5f, -0.5f));	
			poly4.add(new PointF(-0.5f, 1));
			poly4.add(new PointF(1, 1));					
			vArray.add(poly4);
			
			List<PointF> poly5 = new ArrayList<PointF>();
			poly5.add(new PointF(0.5f, -0.5f));
			poly5.add(new PointF(-1, -0.5f));	
			poly5.add(new PointF(-1, 1));
			poly5.add(new PointF(0.5f, 1));					
			vArray.add(poly5);	
	
			tPhotoCollageComposeInfo.setVectorPointsArray(vArray); 
			tPhotoCollageComposeInfo.setDefaultGap(5);
			
			// Last block, so this template is index 28.
			templates.add(tPhotoCollageComposeInfo);
		}
		
		// Returns the list built above, with its 29 entries in block order.
		return templates;
	} 
	
    // Builds a Rect from its left/top corner and its size
    public static Rect makeRect(int x, int y,
            int width, int height) { 
        // Converts to Android's (left, top, right, bottom) form by adding the size to the origin:
        // makeRect(204, 153, 102, 153) gives Rect(204, 153, 306, 306). Sizes are not checked, so a
        // negative width gives right < left, and the sums use int arithmetic that wraps on
        // overflow.
        return new Rect(x, y, width + x, height + y);
    }

}

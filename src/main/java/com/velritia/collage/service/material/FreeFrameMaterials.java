/*
 * Builds an in-memory catalog of photo layout presets and answers queries on it by placement
 * count. Each preset is a TPhotoFreeFrameLayoutInfo marked ASSET, with an icon path under
 * freestyle/ and a name. It holds one TPhotoFreeComposeLayoutInfo per placement, carrying a Point
 * position, a center-align flag, rotateRadius and scale. getInstance lazily creates one shared
 * object whose constructor runs initIfEmpty, which loads twenty hard-coded presets into frames;
 * callers can then append or prepend more and filter them with getFramesByLayoutCount. A second
 * builder fills rectFrames with isRect copies of the same presets, kept apart from the list the
 * query reads.
 */
package com.velritia.collage.service.material;

import android.graphics.Point;

import com.velritia.collage.model.EResType;
import com.velritia.collage.model.TPhotoFreeComposeLayoutInfo;
import com.velritia.collage.model.TPhotoFreeFrameLayoutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset lists belong to each instance, not to the class, so the shared object from getInstance
 * and any object made with the public constructor each carry their own copies of the defaults.
 */
public class FreeFrameMaterials {

    /**
     * Shared object created on the first getInstance call; it stays null until then and is
     * assigned inside the class lock.
     */
    private static FreeFrameMaterials instance;
    /**
     * Presets that getFramesByLayoutCount searches, in list order: the twenty defaults first,
     * addFrame entries after them, and each addFrameToFront entry ahead of everything already
     * present. It is initialised at declaration, so it exists before the constructor calls
     * initIfEmpty.
     */
    private  List<TPhotoFreeFrameLayoutInfo> frames = new ArrayList<TPhotoFreeFrameLayoutInfo>();
    /**
     * Receives the isRect variants built by addDefaultRectFrames. getFramesByLayoutCount reads
     * only frames, so entries here do not show up in its results.
     */
    private List<TPhotoFreeFrameLayoutInfo> rectFrames = new ArrayList<TPhotoFreeFrameLayoutInfo>();

    /**
     * Loads the defaults right away, so a fresh object already holds twenty presets; this happens
     * for every instance, including ones built outside getInstance.
     */
    public FreeFrameMaterials() {
        this.initIfEmpty();
    }

    /**
     * Returns the one shared object and builds it on first use. The outer null check lets later
     * calls skip the lock. The inner check runs while holding the class lock, so a thread that
     * waited behind the creator finds the object already set and does not build and assign a
     * second one. The first call also pays for constructing the twenty default presets.
     */
    public static FreeFrameMaterials getInstance() {
        if (null == instance) {
            synchronized (FreeFrameMaterials.class) {
                if (null == instance) {
                    instance = new FreeFrameMaterials();
                }
            }
        }

        return instance;
    }

    /**
     * Appends to the end of frames and checks for neither duplicates nor null. The same object
     * added twice is returned twice by getFramesByLayoutCount. A null entry makes that method
     * throw NullPointerException when it reads layoutInfos.
     */
    public void addFrame(TPhotoFreeFrameLayoutInfo frame) {
        this.frames.add(frame);
    }

    /**
     * Inserts at index 0 and shifts the existing presets back one place. The newest front
     * insertion therefore comes first in any later getFramesByLayoutCount result that matches its
     * size. Each ArrayList insertion at the head copies the rest of the list.
     */
    public void addFrameToFront(TPhotoFreeFrameLayoutInfo frame) {
        this.frames.add(0, frame);
    }

    public void release() {

    }

    public void reset() {

    }

    /**
     * Loads the defaults only when frames holds nothing. The constructor already calls it, so a
     * later call on a populated object adds nothing and the twenty defaults are not doubled.
     * Presets added through addFrame also make the list non-empty and so block reloading.
     */
    public void initIfEmpty() {
        if (this.frames.size() == 0) {
            this.addDefaultFrames();
        }
    }

    /**
     * Returns a new list of the presets in frames whose layoutInfos size equals count, keeping
     * their order. The list is new on each call but holds the same preset objects, so changing a
     * returned preset changes the catalog. Zero, negative or unmatched counts give an empty list
     * rather than null. If addLayoutInfo adds one entry per call, count 2 on the defaults yields
     * freetwoframe_1 through freetwoframe_4, count 4 yields the five fourframe presets, and count
     * 9 yields only freenineframe_1.
     */
    public List<TPhotoFreeFrameLayoutInfo> getFramesByLayoutCount(int count) {
        // This local list shadows the field of the same name, which is why the loop reaches the
        // catalog through this.frames. Dropping that qualifier would make the loop walk the empty
        // result list instead.
        List<TPhotoFreeFrameLayoutInfo> frames = new ArrayList<TPhotoFreeFrameLayoutInfo>();
        for (int i = 0; i < this.frames.size(); i++) {
            TPhotoFreeFrameLayoutInfo frame = this.frames.get(i);
            // Requires an exact size match, so a preset with more placements than the requested
            // count is not offered for that count.
            if (frame.layoutInfos.size() == count) {
                frames.add(frame);
            }

        }
        return frames;
    }

    /**
     * Builds the twenty default presets and appends them to frames. Each preset follows the same
     * steps: create it, mark it ASSET, set icon and name, then create one placement per photo.
     * Each placement gets its position, center-align flag, rotateRadius and scale before it goes
     * to addLayoutInfo, and the finished preset is appended last. Placement counts run from one to
     * nine. Every placement sets isCenterAlignMode to true, scales lie between 0.6 and 1.5, and
     * all coordinates fall between 50 and 247.
     */
    private void addDefaultFrames() {
        new TPhotoFreeFrameLayoutInfo();
        new TPhotoFreeComposeLayoutInfo();
        // First one-placement preset: a single photo at (153,153), turned by -0.3 and enlarged to
        // 1.5. freeoneframe_2 below repeats it with the rotation sign flipped, so the two presets
        // differ only in the direction of the tilt.
        TPhotoFreeFrameLayoutInfo frame1 = new TPhotoFreeFrameLayoutInfo();
        frame1.setResType(EResType.ASSET);
        frame1.icon = "freestyle/oneframe_1.jpg";
        frame1.name = "freeoneframe_1";
        TPhotoFreeComposeLayoutInfo layout_1 = new TPhotoFreeComposeLayoutInfo();
        layout_1.position = new Point(153, 153);
        layout_1.isCenterAlignMode = true;
        layout_1.rotateRadius = -0.3F;
        layout_1.scale = 1.5F;
        frame1.addLayoutInfo(layout_1);
        frames.add(frame1);

        // Mirror of the previous preset: same position and 1.5 scale, with rotateRadius +0.3
        // instead of -0.3. With one placement each, these two are the count-1 presets, and this
        // one is listed second.
        TPhotoFreeFrameLayoutInfo frame2 = new TPhotoFreeFrameLayoutInfo();
        frame2.setResType(EResType.ASSET);
        frame2.icon = "freestyle/oneframe_2.jpg";
        frame2.name = "freeoneframe_2";
        TPhotoFreeComposeLayoutInfo layout_2 = new TPhotoFreeComposeLayoutInfo();
        layout_2.position = new Point(153, 153);
        layout_2.isCenterAlignMode = true;
        layout_2.rotateRadius = 0.3F;
        layout_2.scale = 1.5F;
        frame2.addLayoutInfo(layout_2);
        frames.add(frame2);

        // Two placements at scale 1.1 with opposite tilts of 0.2 and -0.2. The first is at
        // (100,200) and the second at (206,106), so the photos sit on a diagonal. The rect copy
        // moves the first placement to x = 90.
        TPhotoFreeFrameLayoutInfo frame3 = new TPhotoFreeFrameLayoutInfo();
        frame3.setResType(EResType.ASSET);
        frame3.icon = "freestyle/twoframe_1.jpg";
        frame3.name = "freetwoframe_1";
        TPhotoFreeComposeLayoutInfo layout_3 = new TPhotoFreeComposeLayoutInfo();
        layout_3.position = new Point(100, 200);
        layout_3.isCenterAlignMode = true;
        layout_3.rotateRadius = 0.2F;
        layout_3.scale = 1.1F;
        frame3.addLayoutInfo(layout_3);

        TPhotoFreeComposeLayoutInfo layout_4 = new TPhotoFreeComposeLayoutInfo();
        layout_4.position = new Point(206, 106);
        layout_4.isCenterAlignMode = true;
        layout_4.rotateRadius = -0.2F;
        layout_4.scale = 1.1F;
        frame3.addLayoutInfo(layout_4);
        frames.add(frame3);

        // Two placements at scale 1.1 on the other diagonal: the first at (206,206) with 0.1 and
        // the second at (106,106) with -0.2. Here the tilts are not equal and opposite, unlike
        // freetwoframe_1 and freetwoframe_3.
        TPhotoFreeFrameLayoutInfo frame4 = new TPhotoFreeFrameLayoutInfo();
        frame4.setResType(EResType.ASSET);
        frame4.icon = "freestyle/twoframe_2.jpg";
        frame4.name = "freetwoframe_2";
        TPhotoFreeComposeLayoutInfo layout_5 = new TPhotoFreeComposeLayoutInfo();
        layout_5.position = new Point(206, 206);
        layout_5.isCenterAlignMode = true;
        layout_5.rotateRadius = 0.1F;
        layout_5.scale = 1.1F;
        frame4.addLayoutInfo(layout_5);

        TPhotoFreeComposeLayoutInfo layout_6 = new TPhotoFreeComposeLayoutInfo();
        layout_6.position = new Point(106, 106);
        layout_6.isCenterAlignMode = true;
        layout_6.rotateRadius = -0.2F;
        layout_6.scale = 1.1F;
        frame4.addLayoutInfo(layout_6);
        frames.add(frame4);


        // Side-by-side pair on y = 153, both scaled 1.1, with tilts 0.2 and -0.2. The x values are
        // balanced around 153: 153 - 82 = 71 and 224 - 153 = 71.
        TPhotoFreeFrameLayoutInfo frame5 = new TPhotoFreeFrameLayoutInfo();
        frame5.setResType(EResType.ASSET);
        frame5.icon = "freestyle/twoframe_3.jpg";
        frame5.name = "freetwoframe_3";
        TPhotoFreeComposeLayoutInfo layout_7 = new TPhotoFreeComposeLayoutInfo();
        layout_7.position = new Point(82, 153);
        layout_7.isCenterAlignMode = true;
        layout_7.rotateRadius = 0.2F;
        layout_7.scale = 1.1F;
        frame5.addLayoutInfo(layout_7);

        TPhotoFreeComposeLayoutInfo layout_8 = new TPhotoFreeComposeLayoutInfo();
        layout_8.position = new Point(224, 153);
        layout_8.isCenterAlignMode = true;
        layout_8.rotateRadius = -0.2F;
        layout_8.scale = 1.1F;
        frame5.addLayoutInfo(layout_8);
        frames.add(frame5);

        // Uneven pair: a large photo at (115,180) with scale 1.3 and tilt 0.2, and a smaller one
        // at (230,80) with scale 0.8 and tilt -0.3. It is the only two-placement default with
        // unequal scales.
        TPhotoFreeFrameLayoutInfo frame6 = new TPhotoFreeFrameLayoutInfo();
        frame6.setResType(EResType.ASSET);
        frame6.icon = "freestyle/twoframe_4.jpg";
        frame6.name = "freetwoframe_4";
        TPhotoFreeComposeLayoutInfo layout_9 = new TPhotoFreeComposeLayoutInfo();
        layout_9.position = new Point(115, 180);
        layout_9.isCenterAlignMode = true;
        layout_9.rotateRadius = 0.2F;
        layout_9.scale = 1.3F;
        frame6.addLayoutInfo(layout_9);

        TPhotoFreeComposeLayoutInfo layout_10 = new TPhotoFreeComposeLayoutInfo();
        layout_10.position = new Point(230, 80);
        layout_10.rotateRadius = -0.3F;
        layout_10.isCenterAlignMode = true;
        layout_10.scale = 0.8F;
        frame6.addLayoutInfo(layout_10);
        frames.add(frame6);

        // One large untilted placement at (96,153) with scale 1.2, then two at scale 0.8 that
        // share x = 230. Those two sit 78 on either side of y = 153, at 75 and 231, and carry
        // opposite tilts of -0.2 and 0.2.
        TPhotoFreeFrameLayoutInfo frame7 = new TPhotoFreeFrameLayoutInfo();
        frame7.setResType(EResType.ASSET);
        frame7.icon = "freestyle/threeframe_1.jpg";
        frame7.name = "freethreeframe_1";
        TPhotoFreeComposeLayoutInfo layout_11 = new TPhotoFreeComposeLayoutInfo();
        layout_11.position = new Point(96, 153);
        layout_11.isCenterAlignMode = true;
        layout_11.rotateRadius = 0.0F;
        layout_11.scale = 1.2F;
        frame7.addLayoutInfo(layout_11);

        TPhotoFreeComposeLayoutInfo layout_12 = new TPhotoFreeComposeLayoutInfo();
        layout_12.position = new Point(230, 75);
        layout_12.isCenterAlignMode = true;
        layout_12.rotateRadius = -0.2F;
        layout_12.scale = 0.8F;
        frame7.addLayoutInfo(layout_12);

        TPhotoFreeComposeLayoutInfo layout_13 = new TPhotoFreeComposeLayoutInfo();
        layout_13.position = new Point(230, 231);
        layout_13.isCenterAlignMode = true;
        layout_13.rotateRadius = 0.2F;
        layout_13.scale = 0.8F;
        frame7.addLayoutInfo(layout_13);
        frames.add(frame7);

        // Large untilted placement at (210,130) with scale 1.2, then two on x = 80 at y 70 and
        // 210. The two smaller photos differ in size, 0.7 and 0.9, as well as in tilt, -0.2 and
        // 0.2.
        TPhotoFreeFrameLayoutInfo frame8 = new TPhotoFreeFrameLayoutInfo();
        frame8.setResType(EResType.ASSET);
        frame8.icon = "freestyle/threeframe_2.jpg";
        frame8.name = "freethreeframe_2";
        TPhotoFreeComposeLayoutInfo layout_14 = new TPhotoFreeComposeLayoutInfo();
        layout_14.position = new Point(210, 130);
        layout_14.isCenterAlignMode = true;
        layout_14.rotateRadius = 0.0F;
        layout_14.scale = 1.2F;
        frame8.addLayoutInfo(layout_14);

        TPhotoFreeComposeLayoutInfo layout_15 = new TPhotoFreeComposeLayoutInfo();
        layout_15.position = new Point(80, 70);
        layout_15.isCenterAlignMode = true;
        layout_15.rotateRadius = -0.2F;
        layout_15.scale = 0.7F;
        frame8.addLayoutInfo(layout_15);

        TPhotoFreeComposeLayoutInfo layout_16 = new TPhotoFreeComposeLayoutInfo();
        layout_16.position = new Point(80, 210);
        layout_16.isCenterAlignMode = true;
        layout_16.rotateRadius = 0.2F;
        layout_16.scale = 0.9F;
        frame8.addLayoutInfo(layout_16);
        frames.add(frame8);


        // Three placements, all at scale 0.9, spread over (85,85), (140,221) and (230,100) with
        // tilts 0.2, -0.2 and -0.1. For the third placement rotateRadius is written before
        // isCenterAlignMode; these are plain field writes, so their order does not change the
        // result.
        TPhotoFreeFrameLayoutInfo frame9 = new TPhotoFreeFrameLayoutInfo();
        frame9.setResType(EResType.ASSET);
        frame9.icon = "freestyle/threeframe_3.jpg";
        frame9.name = "freethreeframe_3";
        TPhotoFreeComposeLayoutInfo layout_17 = new TPhotoFreeComposeLayoutInfo();
        layout_17.position = new Point(85, 85);
        layout_17.isCenterAlignMode = true;
        layout_17.rotateRadius = 0.2F;
        layout_17.scale = 0.9F;
        frame9.addLayoutInfo(layout_17);

        TPhotoFreeComposeLayoutInfo layout_18 = new TPhotoFreeComposeLayoutInfo();
        layout_18.position = new Point(140, 221);
        layout_18.isCenterAlignMode = true;
        layout_18.rotateRadius = -0.2F;
        layout_18.scale = 0.9F;
        frame9.addLayoutInfo(layout_18);

        TPhotoFreeComposeLayoutInfo layout_19 = new TPhotoFreeComposeLayoutInfo();
        layout_19.position = new Point(230, 100);
        layout_19.rotateRadius = -0.1F;
        layout_19.isCenterAlignMode = true;
        layout_19.scale = 0.9F;
        frame9.addLayoutInfo(layout_19);
        frames.add(frame9);


        // A small placement at (60,60) with scale 0.6 and tilt 0.3 comes first. It is followed by
        // two untilted 1.2 placements whose coordinates are swapped copies of each other,
        // (100,206) and (206,100).
        TPhotoFreeFrameLayoutInfo frame10 = new TPhotoFreeFrameLayoutInfo();
        frame10.setResType(EResType.ASSET);
        frame10.icon = "freestyle/threeframe_4.jpg";
        frame10.name = "freethreeframe_4";
        TPhotoFreeComposeLayoutInfo layout_20 = new TPhotoFreeComposeLayoutInfo();
        layout_20.position = new Point(60, 60);
        layout_20.isCenterAlignMode = true;
        layout_20.rotateRadius = 0.3F;
        layout_20.scale = 0.6F;
        frame10.addLayoutInfo(layout_20);

        TPhotoFreeComposeLayoutInfo layout_21 = new TPhotoFreeComposeLayoutInfo();
        layout_21.position = new Point(100, 206);
        layout_21.isCenterAlignMode = true;
        layout_21.rotateRadius = 0.0F;
        layout_21.scale = 1.2F;
        frame10.addLayoutInfo(layout_21);

        TPhotoFreeComposeLayoutInfo layout_22 = new TPhotoFreeComposeLayoutInfo();
        layout_22.position = new Point(206, 100);
        layout_22.isCenterAlignMode = true;
        layout_22.rotateRadius = 0.0F;
        layout_22.scale = 1.2F;
        frame10.addLayoutInfo(layout_22);
        frames.add(frame10);


        // Two scale 1.0 placements at (90,216) and (210,95) are listed before two 0.7 ones at
        // (71,71) and (235,235). Tilts alternate in sign: 0.1, -0.15, 0.15, -0.1.
        TPhotoFreeFrameLayoutInfo frame11 = new TPhotoFreeFrameLayoutInfo();
        frame11.setResType(EResType.ASSET);
        frame11.icon = "freestyle/fourframe_1.jpg";
        frame11.name = "freefourframe_1";
        TPhotoFreeComposeLayoutInfo layout_23 = new TPhotoFreeComposeLayoutInfo();
        layout_23.position = new Point(90, 216);
        layout_23.isCenterAlignMode = true;
        layout_23.rotateRadius = 0.1F;
        layout_23.scale = 1.0F;
        frame11.addLayoutInfo(layout_23);

        TPhotoFreeComposeLayoutInfo layout_24 = new TPhotoFreeComposeLayoutInfo();
        layout_24.position = new Point(210, 95);
        layout_24.isCenterAlignMode = true;
        layout_24.rotateRadius = -0.15F;
        layout_24.scale = 1.0F;
        frame11.addLayoutInfo(layout_24);

        TPhotoFreeComposeLayoutInfo layout_25 = new TPhotoFreeComposeLayoutInfo();
        layout_25.isCenterAlignMode = true;
        layout_25.position = new Point(71, 71);
        layout_25.rotateRadius = 0.15F;
        layout_25.scale = 0.7F;
        frame11.addLayoutInfo(layout_25);

        TPhotoFreeComposeLayoutInfo layout_26 = new TPhotoFreeComposeLayoutInfo();
        layout_26.isCenterAlignMode = true;
        layout_26.position = new Point(235, 235);
        layout_26.rotateRadius = -0.1F;
        layout_26.scale = 0.7F;
        frame11.addLayoutInfo(layout_26);
        frames.add(frame11);


        // Reuses freethreeframe_1's large placement, (96,153) at scale 1.2 with no tilt. It then
        // adds three 0.6 placements in a column at y 60, 153 and 246. The middle one steps in to x
        // = 225, while the outer two sit at 234.
        TPhotoFreeFrameLayoutInfo frame12 = new TPhotoFreeFrameLayoutInfo();
        frame12.setResType(EResType.ASSET);
        frame12.icon = "freestyle/fourframe_2.jpg";
        frame12.name = "freefourframe_2";
        TPhotoFreeComposeLayoutInfo layout_27 = new TPhotoFreeComposeLayoutInfo();
        layout_27.position = new Point(96, 153);
        layout_27.isCenterAlignMode = true;
        layout_27.rotateRadius = 0.0F;
        layout_27.scale = 1.2F;
        frame12.addLayoutInfo(layout_27);

        TPhotoFreeComposeLayoutInfo layout_28 = new TPhotoFreeComposeLayoutInfo();
        layout_28.position = new Point(234, 60);
        layout_28.isCenterAlignMode = true;
        layout_28.rotateRadius = 0.15F;
        layout_28.scale = 0.6F;
        frame12.addLayoutInfo(layout_28);

        TPhotoFreeComposeLayoutInfo layout_29 = new TPhotoFreeComposeLayoutInfo();
        layout_29.isCenterAlignMode = true;
        layout_29.position = new Point(225, 153);
        layout_29.rotateRadius = -0.2F;
        layout_29.scale = 0.6F;
        frame12.addLayoutInfo(layout_29);

        TPhotoFreeComposeLayoutInfo layout_30 = new TPhotoFreeComposeLayoutInfo();
        layout_30.isCenterAlignMode = true;
        layout_30.position = new Point(234, 246);
        layout_30.rotateRadius = 0.1F;
        layout_30.scale = 0.6F;
        frame12.addLayoutInfo(layout_30);
        frames.add(frame12);


        // Rough two-by-two grid with columns near x 86 and 220. The two placements at y 86 and 96
        // use scale 0.9, and the two at y 220 and 230 use 0.8. In adding order the tilts are -0.1,
        // 0.2, 0.15 and -0.1.
        TPhotoFreeFrameLayoutInfo frame13 = new TPhotoFreeFrameLayoutInfo();
        frame13.setResType(EResType.ASSET);
        frame13.icon = "freestyle/fourframe_3.jpg";
        frame13.name = "freefourframe_3";
        TPhotoFreeComposeLayoutInfo layout_31 = new TPhotoFreeComposeLayoutInfo();
        layout_31.isCenterAlignMode = true;
        layout_31.position = new Point(86, 86);
        layout_31.rotateRadius = -0.1F;
        layout_31.scale = 0.9F;
        frame13.addLayoutInfo(layout_31);

        TPhotoFreeComposeLayoutInfo layout_32 = new TPhotoFreeComposeLayoutInfo();
        layout_32.isCenterAlignMode = true;
        layout_32.position = new Point(220, 96);
        layout_32.rotateRadius = 0.2F;
        layout_32.scale = 0.9F;
        frame13.addLayoutInfo(layout_32);

        TPhotoFreeComposeLayoutInfo layout_33 = new TPhotoFreeComposeLayoutInfo();
        layout_33.isCenterAlignMode = true;
        layout_33.position = new Point(86, 220);
        layout_33.rotateRadius = 0.15F;
        layout_33.scale = 0.8F;
        frame13.addLayoutInfo(layout_33);

        TPhotoFreeComposeLayoutInfo layout_34 = new TPhotoFreeComposeLayoutInfo();
        layout_34.isCenterAlignMode = true;
        layout_34.position = new Point(220, 230);
        layout_34.rotateRadius = -0.1F;
        layout_34.scale = 0.8F;
        frame13.addLayoutInfo(layout_34);
        frames.add(frame13);


        // One untilted 1.2 placement at (153,100), followed by a row of three 0.6 placements at y
        // = 247. The row is evenly spaced 83 apart, at x 70, 153 and 236.
        TPhotoFreeFrameLayoutInfo frame14 = new TPhotoFreeFrameLayoutInfo();
        frame14.setResType(EResType.ASSET);
        frame14.icon = "freestyle/fourframe_4.jpg";
        frame14.name = "freefourframe_4";
        TPhotoFreeComposeLayoutInfo layout_35 = new TPhotoFreeComposeLayoutInfo();
        layout_35.position = new Point(153, 100);
        layout_35.isCenterAlignMode = true;
        layout_35.rotateRadius = 0.0F;
        layout_35.scale = 1.2F;
        frame14.addLayoutInfo(layout_35);

        TPhotoFreeComposeLayoutInfo layout_36 = new TPhotoFreeComposeLayoutInfo();
        layout_36.position = new Point(70, 247);
        layout_36.isCenterAlignMode = true;
        layout_36.rotateRadius = 0.15F;
        layout_36.scale = 0.6F;
        frame14.addLayoutInfo(layout_36);

        TPhotoFreeComposeLayoutInfo layout_37 = new TPhotoFreeComposeLayoutInfo();
        layout_37.isCenterAlignMode = true;
        layout_37.position = new Point(153, 247);
        layout_37.rotateRadius = -0.2F;
        layout_37.scale = 0.6F;
        frame14.addLayoutInfo(layout_37);

        TPhotoFreeComposeLayoutInfo layout_38 = new TPhotoFreeComposeLayoutInfo();
        layout_38.isCenterAlignMode = true;
        layout_38.position = new Point(236, 247);
        layout_38.rotateRadius = 0.1F;
        layout_38.scale = 0.6F;
        frame14.addLayoutInfo(layout_38);

        frames.add(frame14);


        // Four 0.8 placements in a diamond around (153,153), each offset by 83 along a single
        // axis: (70,153), (153,70), (236,153) and (153,236). In that order the tilts are 0.1,
        // -0.15, 0.12 and -0.1.
        TPhotoFreeFrameLayoutInfo frame15 = new TPhotoFreeFrameLayoutInfo();
        frame15.setResType(EResType.ASSET);
        frame15.icon = "freestyle/fourframe_5.jpg";
        frame15.name = "freefourframe_5";
        TPhotoFreeComposeLayoutInfo layout_39 = new TPhotoFreeComposeLayoutInfo();
        layout_39.position = new Point(70, 153);
        layout_39.isCenterAlignMode = true;
        layout_39.rotateRadius = 0.1F;
        layout_39.scale = 0.8F;
        frame15.addLayoutInfo(layout_39);

        TPhotoFreeComposeLayoutInfo layout_40 = new TPhotoFreeComposeLayoutInfo();
        layout_40.position = new Point(153, 70);
        layout_40.isCenterAlignMode = true;
        layout_40.rotateRadius = -0.15F;
        layout_40.scale = 0.8F;
        frame15.addLayoutInfo(layout_40);

        TPhotoFreeComposeLayoutInfo layout_41 = new TPhotoFreeComposeLayoutInfo();
        layout_41.isCenterAlignMode = true;
        layout_41.position = new Point(236, 153);
        layout_41.rotateRadius = 0.12F;
        layout_41.scale = 0.8F;
        frame15.addLayoutInfo(layout_41);

        TPhotoFreeComposeLayoutInfo layout_42 = new TPhotoFreeComposeLayoutInfo();
        layout_42.isCenterAlignMode = true;
        layout_42.position = new Point(153, 236);
        layout_42.rotateRadius = -0.1F;
        layout_42.scale = 0.8F;
        frame15.addLayoutInfo(layout_42);

        frames.add(frame15);

        // The only five-placement default, so a count of 5 matches just this preset. All five use
        // scale 0.8, at (60,143), (143,50), (246,123), (103,246) and (230,240), with tilts
        // alternating between positive and negative.
        TPhotoFreeFrameLayoutInfo frame16 = new TPhotoFreeFrameLayoutInfo();
        frame16.setResType(EResType.ASSET);
        frame16.icon = "freestyle/fiveframe_1.jpg";
        frame16.name = "freefiveframe_1";
        TPhotoFreeComposeLayoutInfo layout_43 = new TPhotoFreeComposeLayoutInfo();
        layout_43.position = new Point(60, 143);
        layout_43.isCenterAlignMode = true;
        layout_43.rotateRadius = 0.1F;
        layout_43.scale = 0.8F;
        frame16.addLayoutInfo(layout_43);

        TPhotoFreeComposeLayoutInfo layout_44 = new TPhotoFreeComposeLayoutInfo();
        layout_44.position = new Point(143, 50);
        layout_44.isCenterAlignMode = true;
        layout_44.rotateRadius = -0.15F;
        layout_44.scale = 0.8F;
        frame16.addLayoutInfo(layout_44);

        TPhotoFreeComposeLayoutInfo layout_45 = new TPhotoFreeComposeLayoutInfo();
        layout_45.isCenterAlignMode = true;
        layout_45.position = new Point(246, 123);
        layout_45.rotateRadius = 0.12F;
        layout_45.scale = 0.8F;
        frame16.addLayoutInfo(layout_45);

        TPhotoFreeComposeLayoutInfo layout_46 = new TPhotoFreeComposeLayoutInfo();
        layout_46.isCenterAlignMode = true;
        layout_46.position = new Point(103, 246);
        layout_46.rotateRadius = -0.1F;
        layout_46.scale = 0.8F;
        frame16.addLayoutInfo(layout_46);

        TPhotoFreeComposeLayoutInfo layout_47 = new TPhotoFreeComposeLayoutInfo();
        layout_47.isCenterAlignMode = true;
        layout_47.position = new Point(230, 240);
        layout_47.rotateRadius = 0.1F;
        layout_47.scale = 0.8F;
        frame16.addLayoutInfo(layout_47);
        frames.add(frame16);

        // Six 0.8 placements on a two-column grid, x 75 and 225 by y 75, 150 and 225. They are
        // added column by column: the x = 75 column first, from the smallest y, then the x = 225
        // column.
        TPhotoFreeFrameLayoutInfo frame17 = new TPhotoFreeFrameLayoutInfo();
        frame17.setResType(EResType.ASSET);
        frame17.icon = "freestyle/sixframe_1.jpg";
        frame17.name = "freesixframe_1";
        TPhotoFreeComposeLayoutInfo layout_48 = new TPhotoFreeComposeLayoutInfo();
        layout_48.position = new Point(75, 75);
        layout_48.isCenterAlignMode = true;
        layout_48.rotateRadius = 0.1F;
        layout_48.scale = 0.8F;
        frame17.addLayoutInfo(layout_48);

        TPhotoFreeComposeLayoutInfo layout_49 = new TPhotoFreeComposeLayoutInfo();
        layout_49.isCenterAlignMode = true;
        layout_49.position = new Point(75, 150);
        layout_49.rotateRadius = -0.15F;
        layout_49.scale = 0.8F;
        frame17.addLayoutInfo(layout_49);

        TPhotoFreeComposeLayoutInfo layout_50 = new TPhotoFreeComposeLayoutInfo();
        layout_50.isCenterAlignMode = true;
        layout_50.position = new Point(75, 225);
        layout_50.rotateRadius = 0.12F;
        layout_50.scale = 0.8F;
        frame17.addLayoutInfo(layout_50);

        TPhotoFreeComposeLayoutInfo layout_51 = new TPhotoFreeComposeLayoutInfo();
        layout_51.isCenterAlignMode = true;
        layout_51.position = new Point(225, 75);
        layout_51.rotateRadius = -0.1F;
        layout_51.scale = 0.8F;
        frame17.addLayoutInfo(layout_51);

        TPhotoFreeComposeLayoutInfo layout_52 = new TPhotoFreeComposeLayoutInfo();
        layout_52.isCenterAlignMode = true;
        layout_52.position = new Point(225, 150);
        layout_52.rotateRadius = 0.1F;
        layout_52.scale = 0.8F;
        frame17.addLayoutInfo(layout_52);

        TPhotoFreeComposeLayoutInfo layout_53 = new TPhotoFreeComposeLayoutInfo();
        layout_53.isCenterAlignMode = true;
        layout_53.position = new Point(225, 225);
        layout_53.rotateRadius = 0.1F;
        layout_53.scale = 0.8F;
        frame17.addLayoutInfo(layout_53);
        frames.add(frame17);

        // Seven placements: a six-cell grid like freesixframe_1 with the columns pushed out to x
        // 60 and 240, plus a seventh untilted placement at (153,153) added last. The grid cell at
        // (240,225) has tilt 0, where the six-placement preset uses 0.1.
        TPhotoFreeFrameLayoutInfo frame18 = new TPhotoFreeFrameLayoutInfo();
        frame18.setResType(EResType.ASSET);
        frame18.icon = "freestyle/sevenframe_1.jpg";
        frame18.name = "freesevenframe_1";
        TPhotoFreeComposeLayoutInfo layout_54 = new TPhotoFreeComposeLayoutInfo();
        layout_54.position = new Point(60, 75);
        layout_54.isCenterAlignMode = true;
        layout_54.rotateRadius = 0.1F;
        layout_54.scale = 0.8F;
        frame18.addLayoutInfo(layout_54);

        TPhotoFreeComposeLayoutInfo layout_55 = new TPhotoFreeComposeLayoutInfo();
        layout_55.isCenterAlignMode = true;
        layout_55.position = new Point(60, 150);
        layout_55.rotateRadius = -0.15F;
        layout_55.scale = 0.8F;
        frame18.addLayoutInfo(layout_55);

        TPhotoFreeComposeLayoutInfo layout_56 = new TPhotoFreeComposeLayoutInfo();
        layout_56.isCenterAlignMode = true;
        layout_56.position = new Point(60, 225);
        layout_56.rotateRadius = 0.12F;
        layout_56.scale = 0.8F;
        frame18.addLayoutInfo(layout_56);

        TPhotoFreeComposeLayoutInfo layout_57 = new TPhotoFreeComposeLayoutInfo();
        layout_57.isCenterAlignMode = true;
        layout_57.position = new Point(240, 75);
        layout_57.rotateRadius = -0.1F;
        layout_57.scale = 0.8F;
        frame18.addLayoutInfo(layout_57);

        TPhotoFreeComposeLayoutInfo layout_58 = new TPhotoFreeComposeLayoutInfo();
        layout_58.isCenterAlignMode = true;
        layout_58.position = new Point(240, 150);
        layout_58.rotateRadius = 0.1F;
        layout_58.scale = 0.8F;
        frame18.addLayoutInfo(layout_58);

        TPhotoFreeComposeLayoutInfo layout_59 = new TPhotoFreeComposeLayoutInfo();
        layout_59.isCenterAlignMode = true;
        layout_59.position = new Point(240, 225);
        layout_59.rotateRadius = 0.0F;
        layout_59.scale = 0.8F;
        frame18.addLayoutInfo(layout_59);

        TPhotoFreeComposeLayoutInfo layout_60 = new TPhotoFreeComposeLayoutInfo();
        layout_60.isCenterAlignMode = true;
        layout_60.position = new Point(153, 153);
        layout_60.rotateRadius = 0.0F;
        layout_60.scale = 0.8F;
        frame18.addLayoutInfo(layout_60);
        frames.add(frame18);


        // Eight placements: the same six grid cells and tilts as freesevenframe_1, except that the
        // cell at (240,225) uses 0.1 in place of that preset's zero. Two untilted placements on x
        // = 153, at y 100 and 200, follow.
        TPhotoFreeFrameLayoutInfo frame19 = new TPhotoFreeFrameLayoutInfo();
        frame19.setResType(EResType.ASSET);
        frame19.icon = "freestyle/eightframe_1.jpg";
        frame19.name = "freeeightframe_1";
        TPhotoFreeComposeLayoutInfo layout_61 = new TPhotoFreeComposeLayoutInfo();
        layout_61.position = new Point(60, 75);
        layout_61.isCenterAlignMode = true;
        layout_61.rotateRadius = 0.1F;
        layout_61.scale = 0.8F;
        frame19.addLayoutInfo(layout_61);

        TPhotoFreeComposeLayoutInfo layout_62 = new TPhotoFreeComposeLayoutInfo();
        layout_62.isCenterAlignMode = true;
        layout_62.position = new Point(60, 150);
        layout_62.rotateRadius = -0.15F;
        layout_62.scale = 0.8F;
        frame19.addLayoutInfo(layout_62);

        TPhotoFreeComposeLayoutInfo layout_63 = new TPhotoFreeComposeLayoutInfo();
        layout_63.isCenterAlignMode = true;
        layout_63.position = new Point(60, 225);
        layout_63.rotateRadius = 0.12F;
        layout_63.scale = 0.8F;
        frame19.addLayoutInfo(layout_63);

        TPhotoFreeComposeLayoutInfo layout_64 = new TPhotoFreeComposeLayoutInfo();
        layout_64.isCenterAlignMode = true;
        layout_64.position = new Point(240, 75);
        layout_64.rotateRadius = -0.1F;
        layout_64.scale = 0.8F;
        frame19.addLayoutInfo(layout_64);

        TPhotoFreeComposeLayoutInfo layout_65 = new TPhotoFreeComposeLayoutInfo();
        layout_65.isCenterAlignMode = true;
        layout_65.position = new Point(240, 150);
        layout_65.rotateRadius = 0.1F;
        layout_65.scale = 0.8F;
        frame19.addLayoutInfo(layout_65);

        TPhotoFreeComposeLayoutInfo layout_66 = new TPhotoFreeComposeLayoutInfo();
        layout_66.isCenterAlignMode = true;
        layout_66.position = new Point(240, 225);
        layout_66.rotateRadius = 0.1F;
        layout_66.scale = 0.8F;
        frame19.addLayoutInfo(layout_66);

        TPhotoFreeComposeLayoutInfo layout_67 = new TPhotoFreeComposeLayoutInfo();
        layout_67.isCenterAlignMode = true;
        layout_67.position = new Point(153, 100);
        layout_67.rotateRadius = 0.0F;
        layout_67.scale = 0.8F;
        frame19.addLayoutInfo(layout_67);

        TPhotoFreeComposeLayoutInfo layout_68 = new TPhotoFreeComposeLayoutInfo();
        layout_68.isCenterAlignMode = true;
        layout_68.position = new Point(153, 200);
        layout_68.rotateRadius = 0.0F;
        layout_68.scale = 0.8F;
        frame19.addLayoutInfo(layout_68);
        frames.add(frame19);


        // Nine placements forming a three-by-three grid, with columns x 60, 240 and 153 in adding
        // order and rows y 75, 150 and 225. The two outer columns copy freeeightframe_1's six
        // cells. The three on x = 153 are untilted and are the last three passed to addLayoutInfo.
        TPhotoFreeFrameLayoutInfo frame20 = new TPhotoFreeFrameLayoutInfo();
        frame20.setResType(EResType.ASSET);
        frame20.icon = "freestyle/nineframe_1.jpg";
        frame20.name = "freenineframe_1";
        TPhotoFreeComposeLayoutInfo layout_69 = new TPhotoFreeComposeLayoutInfo();
        layout_69.position = new Point(60, 75);
        layout_69.isCenterAlignMode = true;
        layout_69.rotateRadius = 0.1F;
        layout_69.scale = 0.8F;
        frame20.addLayoutInfo(layout_69);

        TPhotoFreeComposeLayoutInfo layout_70 = new TPhotoFreeComposeLayoutInfo();
        layout_70.isCenterAlignMode = true;
        layout_70.position = new Point(60, 150);
        layout_70.rotateRadius = -0.15F;
        layout_70.scale = 0.8F;
        frame20.addLayoutInfo(layout_70);

        TPhotoFreeComposeLayoutInfo layout_71 = new TPhotoFreeComposeLayoutInfo();
        layout_71.isCenterAlignMode = true;
        layout_71.position = new Point(60, 225);
        layout_71.rotateRadius = 0.12F;
        layout_71.scale = 0.8F;
        frame20.addLayoutInfo(layout_71);

        TPhotoFreeComposeLayoutInfo layout_72 = new TPhotoFreeComposeLayoutInfo();
        layout_72.isCenterAlignMode = true;
        layout_72.position = new Point(240, 75);
        layout_72.rotateRadius = -0.1F;
        layout_72.scale = 0.8F;
        frame20.addLayoutInfo(layout_72);

        TPhotoFreeComposeLayoutInfo layout_73 = new TPhotoFreeComposeLayoutInfo();
        layout_73.isCenterAlignMode = true;
        layout_73.position = new Point(240, 150);
        layout_73.rotateRadius = 0.1F;
        layout_73.scale = 0.8F;
        frame20.addLayoutInfo(layout_73);

        TPhotoFreeComposeLayoutInfo layout_74 = new TPhotoFreeComposeLayoutInfo();
        layout_74.isCenterAlignMode = true;
        layout_74.position = new Point(240, 225);
        layout_74.rotateRadius = 0.1F;
        layout_74.scale = 0.8F;
        frame20.addLayoutInfo(layout_74);


        TPhotoFreeComposeLayoutInfo layout_75 = new TPhotoFreeComposeLayoutInfo();
        layout_75.isCenterAlignMode = true;
        layout_75.position = new Point(153, 75);
        layout_75.rotateRadius = 0.0F;
        layout_75.scale = 0.8F;
        frame20.addLayoutInfo(layout_75);

        TPhotoFreeComposeLayoutInfo layout_76 = new TPhotoFreeComposeLayoutInfo();
        layout_76.isCenterAlignMode = true;
        layout_76.position = new Point(153, 150);
        layout_76.rotateRadius = 0.0F;
        layout_76.scale = 0.8F;
        frame20.addLayoutInfo(layout_76);

        TPhotoFreeComposeLayoutInfo layout_77 = new TPhotoFreeComposeLayoutInfo();
        layout_77.isCenterAlignMode = true;
        layout_77.position = new Point(153, 225);
        layout_77.rotateRadius = 0.0F;
        layout_77.scale = 0.8F;
        frame20.addLayoutInfo(layout_77);
        frames.add(frame20);
    }


    /**
     * Builds isRect variants of the twenty defaults into rectFrames rather than frames. Each
     * preset repeats its counterpart from addDefaultFrames with the same icon path, placement
     * count, scales and tilts, and adds isRect = true. Positions match except in the first three
     * presets. The builder appends without checking, so running it twice would leave each variant
     * in rectFrames two times.
     */
    private void addDefaultRectFrames() {
        new TPhotoFreeFrameLayoutInfo();
        new TPhotoFreeComposeLayoutInfo();
        // Differs from the square-list freeoneframe_1 only in isRect, in its name, and in the
        // placement's y, which is 204 instead of 153 while x stays 153.
        TPhotoFreeFrameLayoutInfo frame1 = new TPhotoFreeFrameLayoutInfo();
        frame1.setResType(EResType.ASSET);
        // Sets the per-preset flag that separates these variants from the entries in frames; the
        // builder for frames leaves it unset.
        frame1.isRect = true;
        frame1.icon = "freestyle/oneframe_1.jpg";
        frame1.name = "freeoneframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_1 = new TPhotoFreeComposeLayoutInfo();
        layout_1.position = new Point(153, 204);
        layout_1.isCenterAlignMode = true;
        layout_1.rotateRadius = -0.3F;
        layout_1.scale = 1.5F;
        frame1.addLayoutInfo(layout_1);
        // Every preset in this builder is appended to rectFrames through this.rectFrames, not to
        // frames.
        this.rectFrames.add(frame1);

        // Rect counterpart of freeoneframe_2: the placement moves to (153,204), and its +0.3 tilt
        // mirrors the previous preset's -0.3.
        TPhotoFreeFrameLayoutInfo frame2 = new TPhotoFreeFrameLayoutInfo();
        frame2.setResType(EResType.ASSET);
        frame2.isRect = true;
        frame2.icon = "freestyle/oneframe_2.jpg";
        frame2.name = "freeoneframe_rect_2";
        TPhotoFreeComposeLayoutInfo layout_2 = new TPhotoFreeComposeLayoutInfo();
        layout_2.position = new Point(153, 204);
        layout_2.isCenterAlignMode = true;
        layout_2.rotateRadius = 0.3F;
        layout_2.scale = 1.5F;
        frame2.addLayoutInfo(layout_2);
        this.rectFrames.add(frame2);

        // Matches freetwoframe_1 except that the first placement sits at x = 90 rather than 100;
        // the second stays at (206,106).
        TPhotoFreeFrameLayoutInfo frame3 = new TPhotoFreeFrameLayoutInfo();
        frame3.setResType(EResType.ASSET);
        frame3.isRect = true;
        frame3.icon = "freestyle/twoframe_1.jpg";
        frame3.name = "freetwoframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_3 = new TPhotoFreeComposeLayoutInfo();
        layout_3.position = new Point(90, 200);
        layout_3.isCenterAlignMode = true;
        layout_3.rotateRadius = 0.2F;
        layout_3.scale = 1.1F;
        frame3.addLayoutInfo(layout_3);

        TPhotoFreeComposeLayoutInfo layout_4 = new TPhotoFreeComposeLayoutInfo();
        layout_4.position = new Point(206, 106);
        layout_4.isCenterAlignMode = true;
        layout_4.rotateRadius = -0.2F;
        layout_4.scale = 1.1F;
        frame3.addLayoutInfo(layout_4);
        this.rectFrames.add(frame3);

        // Same two diagonal placements as freetwoframe_2, (206,206) and (106,106), with tilts 0.1
        // and -0.2; only isRect and the name differ.
        TPhotoFreeFrameLayoutInfo frame4 = new TPhotoFreeFrameLayoutInfo();
        frame4.setResType(EResType.ASSET);
        frame4.isRect = true;
        frame4.icon = "freestyle/twoframe_2.jpg";
        frame4.name = "freetwoframe_rect_2";
        TPhotoFreeComposeLayoutInfo layout_5 = new TPhotoFreeComposeLayoutInfo();
        layout_5.position = new Point(206, 206);
        layout_5.isCenterAlignMode = true;
        layout_5.rotateRadius = 0.1F;
        layout_5.scale = 1.1F;
        frame4.addLayoutInfo(layout_5);

        TPhotoFreeComposeLayoutInfo layout_6 = new TPhotoFreeComposeLayoutInfo();
        layout_6.position = new Point(106, 106);
        layout_6.isCenterAlignMode = true;
        layout_6.rotateRadius = -0.2F;
        layout_6.scale = 1.1F;
        frame4.addLayoutInfo(layout_6);
        this.rectFrames.add(frame4);


        // Same placements as freetwoframe_3: the pair on y = 153 at x 82 and 224, each 71 from x =
        // 153.
        TPhotoFreeFrameLayoutInfo frame5 = new TPhotoFreeFrameLayoutInfo();
        frame5.setResType(EResType.ASSET);
        frame5.isRect = true;
        frame5.icon = "freestyle/twoframe_3.jpg";
        frame5.name = "freetwoframe_rect_3";
        TPhotoFreeComposeLayoutInfo layout_7 = new TPhotoFreeComposeLayoutInfo();
        layout_7.position = new Point(82, 153);
        layout_7.isCenterAlignMode = true;
        layout_7.rotateRadius = 0.2F;
        layout_7.scale = 1.1F;
        frame5.addLayoutInfo(layout_7);

        TPhotoFreeComposeLayoutInfo layout_8 = new TPhotoFreeComposeLayoutInfo();
        layout_8.position = new Point(224, 153);
        layout_8.isCenterAlignMode = true;
        layout_8.rotateRadius = -0.2F;
        layout_8.scale = 1.1F;
        frame5.addLayoutInfo(layout_8);
        this.rectFrames.add(frame5);

        // Copies freetwoframe_4 apart from isRect and the name: the 1.3 placement at (115,180) and
        // the 0.8 one at (230,80).
        TPhotoFreeFrameLayoutInfo frame6 = new TPhotoFreeFrameLayoutInfo();
        frame6.setResType(EResType.ASSET);
        frame6.isRect = true;
        frame6.icon = "freestyle/twoframe_4.jpg";
        frame6.name = "freetwoframe_rect_4";
        TPhotoFreeComposeLayoutInfo layout_9 = new TPhotoFreeComposeLayoutInfo();
        layout_9.position = new Point(115, 180);
        layout_9.isCenterAlignMode = true;
        layout_9.rotateRadius = 0.2F;
        layout_9.scale = 1.3F;
        frame6.addLayoutInfo(layout_9);

        TPhotoFreeComposeLayoutInfo layout_10 = new TPhotoFreeComposeLayoutInfo();
        layout_10.position = new Point(230, 80);
        layout_10.rotateRadius = -0.3F;
        layout_10.isCenterAlignMode = true;
        layout_10.scale = 0.8F;
        frame6.addLayoutInfo(layout_10);
        this.rectFrames.add(frame6);

        // Same three placements as freethreeframe_1: the 1.2 photo at (96,153) and the 0.8 pair on
        // x = 230 at y 75 and 231.
        TPhotoFreeFrameLayoutInfo frame7 = new TPhotoFreeFrameLayoutInfo();
        frame7.setResType(EResType.ASSET);
        frame7.isRect = true;
        frame7.icon = "freestyle/threeframe_1.jpg";
        frame7.name = "freethreeframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_11 = new TPhotoFreeComposeLayoutInfo();
        layout_11.position = new Point(96, 153);
        layout_11.isCenterAlignMode = true;
        layout_11.rotateRadius = 0.0F;
        layout_11.scale = 1.2F;
        frame7.addLayoutInfo(layout_11);

        TPhotoFreeComposeLayoutInfo layout_12 = new TPhotoFreeComposeLayoutInfo();
        layout_12.position = new Point(230, 75);
        layout_12.isCenterAlignMode = true;
        layout_12.rotateRadius = -0.2F;
        layout_12.scale = 0.8F;
        frame7.addLayoutInfo(layout_12);

        TPhotoFreeComposeLayoutInfo layout_13 = new TPhotoFreeComposeLayoutInfo();
        layout_13.position = new Point(230, 231);
        layout_13.isCenterAlignMode = true;
        layout_13.rotateRadius = 0.2F;
        layout_13.scale = 0.8F;
        frame7.addLayoutInfo(layout_13);
        this.rectFrames.add(frame7);

        // Repeats freethreeframe_2's placements: (210,130) at 1.2, then (80,70) at 0.7 and
        // (80,210) at 0.9.
        TPhotoFreeFrameLayoutInfo frame8 = new TPhotoFreeFrameLayoutInfo();
        frame8.setResType(EResType.ASSET);
        frame8.isRect = true;
        frame8.icon = "freestyle/threeframe_2.jpg";
        frame8.name = "freethreeframe_rect_2";
        TPhotoFreeComposeLayoutInfo layout_14 = new TPhotoFreeComposeLayoutInfo();
        layout_14.position = new Point(210, 130);
        layout_14.isCenterAlignMode = true;
        layout_14.rotateRadius = 0.0F;
        layout_14.scale = 1.2F;
        frame8.addLayoutInfo(layout_14);

        TPhotoFreeComposeLayoutInfo layout_15 = new TPhotoFreeComposeLayoutInfo();
        layout_15.position = new Point(80, 70);
        layout_15.isCenterAlignMode = true;
        layout_15.rotateRadius = -0.2F;
        layout_15.scale = 0.7F;
        frame8.addLayoutInfo(layout_15);

        TPhotoFreeComposeLayoutInfo layout_16 = new TPhotoFreeComposeLayoutInfo();
        layout_16.position = new Point(80, 210);
        layout_16.isCenterAlignMode = true;
        layout_16.rotateRadius = 0.2F;
        layout_16.scale = 0.9F;
        frame8.addLayoutInfo(layout_16);
        this.rectFrames.add(frame8);


        // Repeats freethreeframe_3: three 0.9 placements at (85,85), (140,221) and (230,100).
        TPhotoFreeFrameLayoutInfo frame9 = new TPhotoFreeFrameLayoutInfo();
        frame9.setResType(EResType.ASSET);
        frame9.isRect = true;
        frame9.icon = "freestyle/threeframe_3.jpg";
        frame9.name = "freethreeframe_rect_3";
        TPhotoFreeComposeLayoutInfo layout_17 = new TPhotoFreeComposeLayoutInfo();
        layout_17.position = new Point(85, 85);
        layout_17.isCenterAlignMode = true;
        layout_17.rotateRadius = 0.2F;
        layout_17.scale = 0.9F;
        frame9.addLayoutInfo(layout_17);

        TPhotoFreeComposeLayoutInfo layout_18 = new TPhotoFreeComposeLayoutInfo();
        layout_18.position = new Point(140, 221);
        layout_18.isCenterAlignMode = true;
        layout_18.rotateRadius = -0.2F;
        layout_18.scale = 0.9F;
        frame9.addLayoutInfo(layout_18);

        TPhotoFreeComposeLayoutInfo layout_19 = new TPhotoFreeComposeLayoutInfo();
        layout_19.position = new Point(230, 100);
        layout_19.rotateRadius = -0.1F;
        layout_19.isCenterAlignMode = true;
        layout_19.scale = 0.9F;
        frame9.addLayoutInfo(layout_19);
        this.rectFrames.add(frame9);


        // Repeats freethreeframe_4: the 0.6 placement at (60,60) first, then the swapped pair
        // (100,206) and (206,100) at 1.2.
        TPhotoFreeFrameLayoutInfo frame10 = new TPhotoFreeFrameLayoutInfo();
        frame10.setResType(EResType.ASSET);
        frame10.isRect = true;
        frame10.icon = "freestyle/threeframe_4.jpg";
        frame10.name = "freethreeframe_rect_4";
        TPhotoFreeComposeLayoutInfo layout_20 = new TPhotoFreeComposeLayoutInfo();
        layout_20.position = new Point(60, 60);
        layout_20.isCenterAlignMode = true;
        layout_20.rotateRadius = 0.3F;
        layout_20.scale = 0.6F;
        frame10.addLayoutInfo(layout_20);

        TPhotoFreeComposeLayoutInfo layout_21 = new TPhotoFreeComposeLayoutInfo();
        layout_21.position = new Point(100, 206);
        layout_21.isCenterAlignMode = true;
        layout_21.rotateRadius = 0.0F;
        layout_21.scale = 1.2F;
        frame10.addLayoutInfo(layout_21);

        TPhotoFreeComposeLayoutInfo layout_22 = new TPhotoFreeComposeLayoutInfo();
        layout_22.position = new Point(206, 100);
        layout_22.isCenterAlignMode = true;
        layout_22.rotateRadius = 0.0F;
        layout_22.scale = 1.2F;
        frame10.addLayoutInfo(layout_22);
        this.rectFrames.add(frame10);


        // Repeats freefourframe_1: the 1.0 pair at (90,216) and (210,95), then the 0.7 pair at
        // (71,71) and (235,235).
        TPhotoFreeFrameLayoutInfo frame11 = new TPhotoFreeFrameLayoutInfo();
        frame11.setResType(EResType.ASSET);
        frame11.isRect = true;
        frame11.icon = "freestyle/fourframe_1.jpg";
        frame11.name = "freefourframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_23 = new TPhotoFreeComposeLayoutInfo();
        layout_23.position = new Point(90, 216);
        layout_23.isCenterAlignMode = true;
        layout_23.rotateRadius = 0.1F;
        layout_23.scale = 1.0F;
        frame11.addLayoutInfo(layout_23);

        TPhotoFreeComposeLayoutInfo layout_24 = new TPhotoFreeComposeLayoutInfo();
        layout_24.position = new Point(210, 95);
        layout_24.isCenterAlignMode = true;
        layout_24.rotateRadius = -0.15F;
        layout_24.scale = 1.0F;
        frame11.addLayoutInfo(layout_24);

        TPhotoFreeComposeLayoutInfo layout_25 = new TPhotoFreeComposeLayoutInfo();
        layout_25.isCenterAlignMode = true;
        layout_25.position = new Point(71, 71);
        layout_25.rotateRadius = 0.15F;
        layout_25.scale = 0.7F;
        frame11.addLayoutInfo(layout_25);

        TPhotoFreeComposeLayoutInfo layout_26 = new TPhotoFreeComposeLayoutInfo();
        layout_26.isCenterAlignMode = true;
        layout_26.position = new Point(235, 235);
        layout_26.rotateRadius = -0.1F;
        layout_26.scale = 0.7F;
        frame11.addLayoutInfo(layout_26);
        this.rectFrames.add(frame11);


        // Repeats freefourframe_2: the 1.2 placement at (96,153) and three 0.6 placements at y 60,
        // 153 and 246, with x 234, 225 and 234.
        TPhotoFreeFrameLayoutInfo frame12 = new TPhotoFreeFrameLayoutInfo();
        frame12.setResType(EResType.ASSET);
        frame12.isRect = true;
        frame12.icon = "freestyle/fourframe_2.jpg";
        frame12.name = "freefourframe_rect_2";
        TPhotoFreeComposeLayoutInfo layout_27 = new TPhotoFreeComposeLayoutInfo();
        layout_27.position = new Point(96, 153);
        layout_27.isCenterAlignMode = true;
        layout_27.rotateRadius = 0.0F;
        layout_27.scale = 1.2F;
        frame12.addLayoutInfo(layout_27);

        TPhotoFreeComposeLayoutInfo layout_28 = new TPhotoFreeComposeLayoutInfo();
        layout_28.position = new Point(234, 60);
        layout_28.isCenterAlignMode = true;
        layout_28.rotateRadius = 0.15F;
        layout_28.scale = 0.6F;
        frame12.addLayoutInfo(layout_28);

        TPhotoFreeComposeLayoutInfo layout_29 = new TPhotoFreeComposeLayoutInfo();
        layout_29.isCenterAlignMode = true;
        layout_29.position = new Point(225, 153);
        layout_29.rotateRadius = -0.2F;
        layout_29.scale = 0.6F;
        frame12.addLayoutInfo(layout_29);

        TPhotoFreeComposeLayoutInfo layout_30 = new TPhotoFreeComposeLayoutInfo();
        layout_30.isCenterAlignMode = true;
        layout_30.position = new Point(234, 246);
        layout_30.rotateRadius = 0.1F;
        layout_30.scale = 0.6F;
        frame12.addLayoutInfo(layout_30);
        this.rectFrames.add(frame12);


        // Same two-by-two arrangement as freefourframe_3: scale 0.9 for the pair at y 86 and 96,
        // and 0.8 for the pair at y 220 and 230.
        TPhotoFreeFrameLayoutInfo frame13 = new TPhotoFreeFrameLayoutInfo();
        frame13.setResType(EResType.ASSET);
        frame13.isRect = true;
        frame13.icon = "freestyle/fourframe_3.jpg";
        frame13.name = "freefourframe_3";
        TPhotoFreeComposeLayoutInfo layout_31 = new TPhotoFreeComposeLayoutInfo();
        layout_31.isCenterAlignMode = true;
        layout_31.position = new Point(86, 86);
        layout_31.rotateRadius = -0.1F;
        layout_31.scale = 0.9F;
        frame13.addLayoutInfo(layout_31);

        TPhotoFreeComposeLayoutInfo layout_32 = new TPhotoFreeComposeLayoutInfo();
        layout_32.isCenterAlignMode = true;
        layout_32.position = new Point(220, 96);
        layout_32.rotateRadius = 0.2F;
        layout_32.scale = 0.9F;
        frame13.addLayoutInfo(layout_32);

        TPhotoFreeComposeLayoutInfo layout_33 = new TPhotoFreeComposeLayoutInfo();
        layout_33.isCenterAlignMode = true;
        layout_33.position = new Point(86, 220);
        layout_33.rotateRadius = 0.15F;
        layout_33.scale = 0.8F;
        frame13.addLayoutInfo(layout_33);

        TPhotoFreeComposeLayoutInfo layout_34 = new TPhotoFreeComposeLayoutInfo();
        layout_34.isCenterAlignMode = true;
        layout_34.position = new Point(220, 230);
        layout_34.rotateRadius = -0.1F;
        layout_34.scale = 0.8F;
        frame13.addLayoutInfo(layout_34);
        this.rectFrames.add(frame13);


        // Repeats freefourframe_4: the 1.2 placement at (153,100) plus a row of three 0.6
        // placements at y = 247, 83 apart.
        TPhotoFreeFrameLayoutInfo frame14 = new TPhotoFreeFrameLayoutInfo();
        frame14.setResType(EResType.ASSET);
        frame14.isRect = true;
        frame14.icon = "freestyle/fourframe_4.jpg";
        frame14.name = "freefourframe_rect_4";
        TPhotoFreeComposeLayoutInfo layout_35 = new TPhotoFreeComposeLayoutInfo();
        layout_35.position = new Point(153, 100);
        layout_35.isCenterAlignMode = true;
        layout_35.rotateRadius = 0.0F;
        layout_35.scale = 1.2F;
        frame14.addLayoutInfo(layout_35);

        TPhotoFreeComposeLayoutInfo layout_36 = new TPhotoFreeComposeLayoutInfo();
        layout_36.position = new Point(70, 247);
        layout_36.isCenterAlignMode = true;
        layout_36.rotateRadius = 0.15F;
        layout_36.scale = 0.6F;
        frame14.addLayoutInfo(layout_36);

        TPhotoFreeComposeLayoutInfo layout_37 = new TPhotoFreeComposeLayoutInfo();
        layout_37.isCenterAlignMode = true;
        layout_37.position = new Point(153, 247);
        layout_37.rotateRadius = -0.2F;
        layout_37.scale = 0.6F;
        frame14.addLayoutInfo(layout_37);

        TPhotoFreeComposeLayoutInfo layout_38 = new TPhotoFreeComposeLayoutInfo();
        layout_38.isCenterAlignMode = true;
        layout_38.position = new Point(236, 247);
        layout_38.rotateRadius = 0.1F;
        layout_38.scale = 0.6F;
        frame14.addLayoutInfo(layout_38);

        this.rectFrames.add(frame14);


        // Repeats freefourframe_5: four 0.8 placements, each 83 from (153,153) along one axis.
        TPhotoFreeFrameLayoutInfo frame15 = new TPhotoFreeFrameLayoutInfo();
        frame15.setResType(EResType.ASSET);
        frame15.isRect = true;
        frame15.icon = "freestyle/fourframe_5.jpg";
        frame15.name = "freefourframe_rect_5";
        TPhotoFreeComposeLayoutInfo layout_39 = new TPhotoFreeComposeLayoutInfo();
        layout_39.position = new Point(70, 153);
        layout_39.isCenterAlignMode = true;
        layout_39.rotateRadius = 0.1F;
        layout_39.scale = 0.8F;
        frame15.addLayoutInfo(layout_39);

        TPhotoFreeComposeLayoutInfo layout_40 = new TPhotoFreeComposeLayoutInfo();
        layout_40.position = new Point(153, 70);
        layout_40.isCenterAlignMode = true;
        layout_40.rotateRadius = -0.15F;
        layout_40.scale = 0.8F;
        frame15.addLayoutInfo(layout_40);

        TPhotoFreeComposeLayoutInfo layout_41 = new TPhotoFreeComposeLayoutInfo();
        layout_41.isCenterAlignMode = true;
        layout_41.position = new Point(236, 153);
        layout_41.rotateRadius = 0.12F;
        layout_41.scale = 0.8F;
        frame15.addLayoutInfo(layout_41);

        TPhotoFreeComposeLayoutInfo layout_42 = new TPhotoFreeComposeLayoutInfo();
        layout_42.isCenterAlignMode = true;
        layout_42.position = new Point(153, 236);
        layout_42.rotateRadius = -0.1F;
        layout_42.scale = 0.8F;
        frame15.addLayoutInfo(layout_42);

        this.rectFrames.add(frame15);

        // Repeats freefiveframe_1's five 0.8 placements. getFramesByLayoutCount does not see it,
        // because that method searches only frames.
        TPhotoFreeFrameLayoutInfo frame16 = new TPhotoFreeFrameLayoutInfo();
        frame16.setResType(EResType.ASSET);
        frame16.isRect = true;
        frame16.icon = "freestyle/fiveframe_1.jpg";
        frame16.name = "freefiveframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_43 = new TPhotoFreeComposeLayoutInfo();
        layout_43.position = new Point(60, 143);
        layout_43.isCenterAlignMode = true;
        layout_43.rotateRadius = 0.1F;
        layout_43.scale = 0.8F;
        frame16.addLayoutInfo(layout_43);

        TPhotoFreeComposeLayoutInfo layout_44 = new TPhotoFreeComposeLayoutInfo();
        layout_44.position = new Point(143, 50);
        layout_44.isCenterAlignMode = true;
        layout_44.rotateRadius = -0.15F;
        layout_44.scale = 0.8F;
        frame16.addLayoutInfo(layout_44);

        TPhotoFreeComposeLayoutInfo layout_45 = new TPhotoFreeComposeLayoutInfo();
        layout_45.isCenterAlignMode = true;
        layout_45.position = new Point(246, 123);
        layout_45.rotateRadius = 0.12F;
        layout_45.scale = 0.8F;
        frame16.addLayoutInfo(layout_45);

        TPhotoFreeComposeLayoutInfo layout_46 = new TPhotoFreeComposeLayoutInfo();
        layout_46.isCenterAlignMode = true;
        layout_46.position = new Point(103, 246);
        layout_46.rotateRadius = -0.1F;
        layout_46.scale = 0.8F;
        frame16.addLayoutInfo(layout_46);

        TPhotoFreeComposeLayoutInfo layout_47 = new TPhotoFreeComposeLayoutInfo();
        layout_47.isCenterAlignMode = true;
        layout_47.position = new Point(230, 240);
        layout_47.rotateRadius = 0.1F;
        layout_47.scale = 0.8F;
        frame16.addLayoutInfo(layout_47);
        this.rectFrames.add(frame16);

        // Repeats freesixframe_1's two-column grid at x 75 and 225, added column by column with
        // the same tilts.
        TPhotoFreeFrameLayoutInfo frame17 = new TPhotoFreeFrameLayoutInfo();
        frame17.setResType(EResType.ASSET);
        frame17.isRect = true;
        frame17.icon = "freestyle/sixframe_1.jpg";
        frame17.name = "freesixframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_48 = new TPhotoFreeComposeLayoutInfo();
        layout_48.position = new Point(75, 75);
        layout_48.isCenterAlignMode = true;
        layout_48.rotateRadius = 0.1F;
        layout_48.scale = 0.8F;
        frame17.addLayoutInfo(layout_48);

        TPhotoFreeComposeLayoutInfo layout_49 = new TPhotoFreeComposeLayoutInfo();
        layout_49.isCenterAlignMode = true;
        layout_49.position = new Point(75, 150);
        layout_49.rotateRadius = -0.15F;
        layout_49.scale = 0.8F;
        frame17.addLayoutInfo(layout_49);

        TPhotoFreeComposeLayoutInfo layout_50 = new TPhotoFreeComposeLayoutInfo();
        layout_50.isCenterAlignMode = true;
        layout_50.position = new Point(75, 225);
        layout_50.rotateRadius = 0.12F;
        layout_50.scale = 0.8F;
        frame17.addLayoutInfo(layout_50);

        TPhotoFreeComposeLayoutInfo layout_51 = new TPhotoFreeComposeLayoutInfo();
        layout_51.isCenterAlignMode = true;
        layout_51.position = new Point(225, 75);
        layout_51.rotateRadius = -0.1F;
        layout_51.scale = 0.8F;
        frame17.addLayoutInfo(layout_51);

        TPhotoFreeComposeLayoutInfo layout_52 = new TPhotoFreeComposeLayoutInfo();
        layout_52.isCenterAlignMode = true;
        layout_52.position = new Point(225, 150);
        layout_52.rotateRadius = 0.1F;
        layout_52.scale = 0.8F;
        frame17.addLayoutInfo(layout_52);

        TPhotoFreeComposeLayoutInfo layout_53 = new TPhotoFreeComposeLayoutInfo();
        layout_53.isCenterAlignMode = true;
        layout_53.position = new Point(225, 225);
        layout_53.rotateRadius = 0.1F;
        layout_53.scale = 0.8F;
        frame17.addLayoutInfo(layout_53);
        this.rectFrames.add(frame17);

        // Repeats freesevenframe_1: the grid on x 60 and 240 plus (153,153) last, keeping the zero
        // tilt at (240,225).
        TPhotoFreeFrameLayoutInfo frame18 = new TPhotoFreeFrameLayoutInfo();
        frame18.setResType(EResType.ASSET);
        frame18.isRect = true;
        frame18.icon = "freestyle/sevenframe_1.jpg";
        frame18.name = "freesevenframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_54 = new TPhotoFreeComposeLayoutInfo();
        layout_54.position = new Point(60, 75);
        layout_54.isCenterAlignMode = true;
        layout_54.rotateRadius = 0.1F;
        layout_54.scale = 0.8F;
        frame18.addLayoutInfo(layout_54);

        TPhotoFreeComposeLayoutInfo layout_55 = new TPhotoFreeComposeLayoutInfo();
        layout_55.isCenterAlignMode = true;
        layout_55.position = new Point(60, 150);
        layout_55.rotateRadius = -0.15F;
        layout_55.scale = 0.8F;
        frame18.addLayoutInfo(layout_55);

        TPhotoFreeComposeLayoutInfo layout_56 = new TPhotoFreeComposeLayoutInfo();
        layout_56.isCenterAlignMode = true;
        layout_56.position = new Point(60, 225);
        layout_56.rotateRadius = 0.12F;
        layout_56.scale = 0.8F;
        frame18.addLayoutInfo(layout_56);

        TPhotoFreeComposeLayoutInfo layout_57 = new TPhotoFreeComposeLayoutInfo();
        layout_57.isCenterAlignMode = true;
        layout_57.position = new Point(240, 75);
        layout_57.rotateRadius = -0.1F;
        layout_57.scale = 0.8F;
        frame18.addLayoutInfo(layout_57);

        TPhotoFreeComposeLayoutInfo layout_58 = new TPhotoFreeComposeLayoutInfo();
        layout_58.isCenterAlignMode = true;
        layout_58.position = new Point(240, 150);
        layout_58.rotateRadius = 0.1F;
        layout_58.scale = 0.8F;
        frame18.addLayoutInfo(layout_58);

        TPhotoFreeComposeLayoutInfo layout_59 = new TPhotoFreeComposeLayoutInfo();
        layout_59.isCenterAlignMode = true;
        layout_59.position = new Point(240, 225);
        layout_59.rotateRadius = 0.0F;
        layout_59.scale = 0.8F;
        frame18.addLayoutInfo(layout_59);

        TPhotoFreeComposeLayoutInfo layout_60 = new TPhotoFreeComposeLayoutInfo();
        layout_60.isCenterAlignMode = true;
        layout_60.position = new Point(153, 153);
        layout_60.rotateRadius = 0.0F;
        layout_60.scale = 0.8F;
        frame18.addLayoutInfo(layout_60);
        this.rectFrames.add(frame18);


        // Repeats freeeightframe_1: the same six grid cells with 0.1 at (240,225), then (153,100)
        // and (153,200).
        TPhotoFreeFrameLayoutInfo frame19 = new TPhotoFreeFrameLayoutInfo();
        frame19.setResType(EResType.ASSET);
        frame19.isRect = true;
        frame19.icon = "freestyle/eightframe_1.jpg";
        frame19.name = "freeeightframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_61 = new TPhotoFreeComposeLayoutInfo();
        layout_61.position = new Point(60, 75);
        layout_61.isCenterAlignMode = true;
        layout_61.rotateRadius = 0.1F;
        layout_61.scale = 0.8F;
        frame19.addLayoutInfo(layout_61);

        TPhotoFreeComposeLayoutInfo layout_62 = new TPhotoFreeComposeLayoutInfo();
        layout_62.isCenterAlignMode = true;
        layout_62.position = new Point(60, 150);
        layout_62.rotateRadius = -0.15F;
        layout_62.scale = 0.8F;
        frame19.addLayoutInfo(layout_62);

        TPhotoFreeComposeLayoutInfo layout_63 = new TPhotoFreeComposeLayoutInfo();
        layout_63.isCenterAlignMode = true;
        layout_63.position = new Point(60, 225);
        layout_63.rotateRadius = 0.12F;
        layout_63.scale = 0.8F;
        frame19.addLayoutInfo(layout_63);

        TPhotoFreeComposeLayoutInfo layout_64 = new TPhotoFreeComposeLayoutInfo();
        layout_64.isCenterAlignMode = true;
        layout_64.position = new Point(240, 75);
        layout_64.rotateRadius = -0.1F;
        layout_64.scale = 0.8F;
        frame19.addLayoutInfo(layout_64);

        TPhotoFreeComposeLayoutInfo layout_65 = new TPhotoFreeComposeLayoutInfo();
        layout_65.isCenterAlignMode = true;
        layout_65.position = new Point(240, 150);
        layout_65.rotateRadius = 0.1F;
        layout_65.scale = 0.8F;
        frame19.addLayoutInfo(layout_65);

        TPhotoFreeComposeLayoutInfo layout_66 = new TPhotoFreeComposeLayoutInfo();
        layout_66.isCenterAlignMode = true;
        layout_66.position = new Point(240, 225);
        layout_66.rotateRadius = 0.1F;
        layout_66.scale = 0.8F;
        frame19.addLayoutInfo(layout_66);

        TPhotoFreeComposeLayoutInfo layout_67 = new TPhotoFreeComposeLayoutInfo();
        layout_67.isCenterAlignMode = true;
        layout_67.position = new Point(153, 100);
        layout_67.rotateRadius = 0.0F;
        layout_67.scale = 0.8F;
        frame19.addLayoutInfo(layout_67);

        TPhotoFreeComposeLayoutInfo layout_68 = new TPhotoFreeComposeLayoutInfo();
        layout_68.isCenterAlignMode = true;
        layout_68.position = new Point(153, 200);
        layout_68.rotateRadius = 0.0F;
        layout_68.scale = 0.8F;
        frame19.addLayoutInfo(layout_68);
        this.rectFrames.add(frame19);


        // Repeats freenineframe_1: the outer columns at x 60 and 240 first, then the untilted
        // column at x = 153, on rows y 75, 150 and 225.
        TPhotoFreeFrameLayoutInfo frame20 = new TPhotoFreeFrameLayoutInfo();
        frame20.setResType(EResType.ASSET);
        frame20.isRect = true;
        frame20.icon = "freestyle/nineframe_1.jpg";
        frame20.name = "freenineframe_rect_1";
        TPhotoFreeComposeLayoutInfo layout_69 = new TPhotoFreeComposeLayoutInfo();
        layout_69.position = new Point(60, 75);
        layout_69.isCenterAlignMode = true;
        layout_69.rotateRadius = 0.1F;
        layout_69.scale = 0.8F;
        frame20.addLayoutInfo(layout_69);

        TPhotoFreeComposeLayoutInfo layout_70 = new TPhotoFreeComposeLayoutInfo();
        layout_70.isCenterAlignMode = true;
        layout_70.position = new Point(60, 150);
        layout_70.rotateRadius = -0.15F;
        layout_70.scale = 0.8F;
        frame20.addLayoutInfo(layout_70);

        TPhotoFreeComposeLayoutInfo layout_71 = new TPhotoFreeComposeLayoutInfo();
        layout_71.isCenterAlignMode = true;
        layout_71.position = new Point(60, 225);
        layout_71.rotateRadius = 0.12F;
        layout_71.scale = 0.8F;
        frame20.addLayoutInfo(layout_71);

        TPhotoFreeComposeLayoutInfo layout_72 = new TPhotoFreeComposeLayoutInfo();
        layout_72.isCenterAlignMode = true;
        layout_72.position = new Point(240, 75);
        layout_72.rotateRadius = -0.1F;
        layout_72.scale = 0.8F;
        frame20.addLayoutInfo(layout_72);

        TPhotoFreeComposeLayoutInfo layout_73 = new TPhotoFreeComposeLayoutInfo();
        layout_73.isCenterAlignMode = true;
        layout_73.position = new Point(240, 150);
        layout_73.rotateRadius = 0.1F;
        layout_73.scale = 0.8F;
        frame20.addLayoutInfo(layout_73);

        TPhotoFreeComposeLayoutInfo layout_74 = new TPhotoFreeComposeLayoutInfo();
        layout_74.isCenterAlignMode = true;
        layout_74.position = new Point(240, 225);
        layout_74.rotateRadius = 0.1F;
        layout_74.scale = 0.8F;
        frame20.addLayoutInfo(layout_74);


        TPhotoFreeComposeLayoutInfo layout_75 = new TPhotoFreeComposeLayoutInfo();
        layout_75.isCenterAlignMode = true;
        layout_75.position = new Point(153, 75);
        layout_75.rotateRadius = 0.0F;
        layout_75.scale = 0.8F;
        frame20.addLayoutInfo(layout_75);

        TPhotoFreeComposeLayoutInfo layout_76 = new TPhotoFreeComposeLayoutInfo();
        layout_76.isCenterAlignMode = true;
        layout_76.position = new Point(153, 150);
        layout_76.rotateRadius = 0.0F;
        layout_76.scale = 0.8F;
        frame20.addLayoutInfo(layout_76);

        TPhotoFreeComposeLayoutInfo layout_77 = new TPhotoFreeComposeLayoutInfo();
        layout_77.isCenterAlignMode = true;
        layout_77.position = new Point(153, 225);
        layout_77.rotateRadius = 0.0F;
        layout_77.scale = 0.8F;
        frame20.addLayoutInfo(layout_77);
        this.rectFrames.add(frame20);
    }

}

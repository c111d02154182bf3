/*
 * Builds a fixed in-memory catalogue of 26 gradient presets and serves them by list position. The
 * constructor fills the list once through initGradients, and getInstance hands out one lazily
 * created shared instance, so normal callers all read the same list. Nothing here adds or removes
 * entries after construction. Each preset carries a resId, a type, an optional angle, and two or
 * three colors parsed from hex strings.
 */
package com.velritia.collage.service.material;

import android.graphics.Color;

import com.velritia.collage.model.GradientInfo;

import java.util.ArrayList;
import java.util.List;

public class GradientRepository {
    /**
     * Filled in ascending resId order, so position i holds resId i + 1; getGradient relies on that
     * order rather than searching by resId.
     */
    private List<GradientInfo> gradients = new ArrayList<>();
    /**
     * Stays null until the first call to getInstance creates the shared repository.
     */
    private static GradientRepository instance = null;

    /**
     * Double-checked locking: the outer null test skips the class lock once the instance exists,
     * and the inner test stops two threads that both saw null from each building a repository.
     */
    public static GradientRepository getInstance() {
        if(instance == null) {
            synchronized (GradientRepository.class) {
                if(instance == null) {
                    instance = new GradientRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so a caller can still build a separate repository with its own freshly filled list
     * instead of sharing the singleton.
     */
    public GradientRepository() {
        initGradients();
    }

    /**
     * Every preset uses type 1 and a #rrggbb string, which Color.parseColor turns into a fully
     * opaque ARGB int; a malformed string would make parseColor throw IllegalArgumentException and
     * abort construction. The angles used are 45, 90 and 135.
     */
    private void initGradients() {

        // resId is assigned directly as a field while the other properties go through setters; ids
        // run from 1 to 26 with no gaps.
        GradientInfo g1 = new GradientInfo();
        g1.resId = 1;
        g1.setType(1);
        g1.setAngle(45);
        g1.setStartColor(Color.parseColor("#e4f59e"));
        g1.setEndColor(Color.parseColor("#7bf5f4"));
        gradients.add(g1);


        GradientInfo g2 = new GradientInfo();
        g2.resId = 2;
        g2.setType(1);
        g2.setAngle(90);
        g2.setStartColor(Color.parseColor("#f8c1f2"));
        g2.setEndColor(Color.parseColor("#64c1fe"));
        gradients.add(g2);

        GradientInfo g3 = new GradientInfo();
        g3.resId = 3;
        g3.setType(1);
        g3.setAngle(90);
        g3.setStartColor(Color.parseColor("#8e88e4"));
        g3.setEndColor(Color.parseColor("#6fe9d3"));
        gradients.add(g3);

        GradientInfo g4 = new GradientInfo();
        g4.resId = 4;
        g4.setType(1);
        g4.setAngle(90);
        g4.setStartColor(Color.parseColor("#fbcbc0"));
        g4.setEndColor(Color.parseColor("#fdd2fd"));
        gradients.add(g4);

        // Presets 5, 8 and 9 never call setAngle, so they keep whatever angle a new GradientInfo
        // starts with.
        GradientInfo g5 = new GradientInfo();
        g5.resId = 5;
        g5.setType(1);
        g5.setStartColor(Color.parseColor("#9df1eb"));
        g5.setEndColor(Color.parseColor("#4cccc4"));
        gradients.add(g5);

        GradientInfo g6 = new GradientInfo();
        g6.resId = 6;
        g6.setType(1);
        g6.setAngle(135);
        g6.setStartColor(Color.parseColor("#fe6fe2"));
        g6.setEndColor(Color.parseColor("#ffb884"));
        gradients.add(g6);

        GradientInfo g7 = new GradientInfo();
        g7.resId = 7;
        g7.setType(1);
        g7.setAngle(135);
        g7.setStartColor(Color.parseColor("#feadba"));
        g7.setEndColor(Color.parseColor("#cafdbe"));
        gradients.add(g7);

        GradientInfo g8 = new GradientInfo();
        g8.resId = 8;
        g8.setType(1);
        g8.setStartColor(Color.parseColor("#fa7491"));
        g8.setEndColor(Color.parseColor("#ff9988"));
        gradients.add(g8);

        GradientInfo g9 = new GradientInfo();
        g9.resId = 9;
        g9.setType(1);
        g9.setStartColor(Color.parseColor("#fd7295"));
        g9.setEndColor(Color.parseColor("#fed340"));
        gradients.add(g9);

        GradientInfo g10 = new GradientInfo();
        g10.resId = 10;
        g10.setType(1);
        g10.setAngle(135);
        g10.setStartColor(Color.parseColor("#cff185"));
        g10.setEndColor(Color.parseColor("#19b2ba"));
        gradients.add(g10);

        GradientInfo g11 = new GradientInfo();
        g11.resId = 11;
        g11.setType(1);
        g11.setAngle(135);
        g11.setStartColor(Color.parseColor("#3b49d0"));
        g11.setEndColor(Color.parseColor("#1dc5e3"));
        gradients.add(g11);

        GradientInfo g12 = new GradientInfo();
        g12.resId = 12;
        g12.setType(1);
        g12.setAngle(135);
        g12.setStartColor(Color.parseColor("#ff4d84"));
        g12.setEndColor(Color.parseColor("#fca43f"));
        gradients.add(g12);

        GradientInfo g13 = new GradientInfo();
        g13.resId = 13;
        g13.setType(1);
        g13.setAngle(135);
        g13.setStartColor(Color.parseColor("#fe1cb9"));
        g13.setEndColor(Color.parseColor("#febd19"));
        gradients.add(g13);

        GradientInfo g14 = new GradientInfo();
        g14.resId = 14;
        g14.setType(1);
        g14.setAngle(90);
        g14.setStartColor(Color.parseColor("#fe6152"));
        g14.setEndColor(Color.parseColor("#37d5fb"));
        gradients.add(g14);

        GradientInfo g15 = new GradientInfo();
        g15.resId = 15;
        g15.setType(1);
        g15.setAngle(90);
        g15.setStartColor(Color.parseColor("#00418e"));
        // First of the three-color presets (15, 16, 20, 21, 22 and 26), which set a center color
        // between start and end; the other presets leave the center color unset.
        g15.setCenterColor(Color.parseColor("#34c27a"));
        g15.setEndColor(Color.parseColor("#42c14a"));
        gradients.add(g15);

        GradientInfo g16 = new GradientInfo();
        g16.resId = 16;
        g16.setType(1);
        g16.setAngle(90);
        g16.setStartColor(Color.parseColor("#f76062"));
        g16.setCenterColor(Color.parseColor("#cf379f"));
        g16.setEndColor(Color.parseColor("#024abf"));
        gradients.add(g16);

        GradientInfo g17 = new GradientInfo();
        g17.resId = 17;
        g17.setType(1);
        g17.setAngle(45);
        g17.setStartColor(Color.parseColor("#9befe1"));
        g17.setEndColor(Color.parseColor("#4925f4"));
        gradients.add(g17);

        GradientInfo g18 = new GradientInfo();
        g18.resId = 18;
        g18.setType(1);
        g18.setAngle(45);
        g18.setStartColor(Color.parseColor("#f87cf6"));
        g18.setEndColor(Color.parseColor("#6a85fe"));
        gradients.add(g18);

        GradientInfo g19 = new GradientInfo();
        g19.resId = 19;
        g19.setType(1);
        g19.setAngle(135);
        g19.setStartColor(Color.parseColor("#d617e3"));
        g19.setEndColor(Color.parseColor("#f9c4fc"));
        gradients.add(g19);

        GradientInfo g20 = new GradientInfo();
        g20.resId = 20;
        g20.setType(1);
        g20.setAngle(135);
        g20.setStartColor(Color.parseColor("#ff54ce"));
        g20.setCenterColor(Color.parseColor("#c8df77"));
        g20.setEndColor(Color.parseColor("#4fd38a"));
        gradients.add(g20);

        GradientInfo g21 = new GradientInfo();
        g21.resId = 21;
        g21.setType(1);
        g21.setAngle(135);
        g21.setStartColor(Color.parseColor("#f2fd7f"));
        g21.setCenterColor(Color.parseColor("#37f3f9"));
        g21.setEndColor(Color.parseColor("#887aeb"));
        gradients.add(g21);

        GradientInfo g22 = new GradientInfo();
        g22.resId = 22;
        g22.setType(1);
        g22.setAngle(135);
        g22.setStartColor(Color.parseColor("#61e8ca"));
        g22.setCenterColor(Color.parseColor("#eac8fa"));
        g22.setEndColor(Color.parseColor("#6651f4"));
        gradients.add(g22);

        GradientInfo g23 = new GradientInfo();
        g23.resId = 23;
        g23.setType(1);
        g23.setAngle(90);
        g23.setStartColor(Color.parseColor("#fea86e"));
        g23.setEndColor(Color.parseColor("#6dcdcf"));
        gradients.add(g23);

        GradientInfo g24 = new GradientInfo();
        g24.resId = 24;
        g24.setType(1);
        g24.setAngle(45);
        g24.setStartColor(Color.parseColor("#cdf4fd"));
        g24.setEndColor(Color.parseColor("#95b4e9"));
        gradients.add(g24);

        GradientInfo g25 = new GradientInfo();
        g25.resId = 25;
        g25.setType(1);
        g25.setAngle(135);
        g25.setStartColor(Color.parseColor("#ffeef0"));
        g25.setEndColor(Color.parseColor("#f19ab2"));
        gradients.add(g25);

        GradientInfo g26 = new GradientInfo();
        g26.resId = 26;
        g26.setType(1);
        g26.setAngle(135);
        g26.setStartColor(Color.parseColor("#a467de"));
        g26.setCenterColor(Color.parseColor("#f76d94"));
        g26.setEndColor(Color.parseColor("#ee7fbb"));
        gradients.add(g26);
    }

    /**
     * The index is the zero-based list position, not the resId: with 26 entries, getGradient(0)
     * returns resId 1, getGradient(25) returns resId 26, and getGradient(26) or anything larger
     * returns null.
     */
    public GradientInfo getGradient(int index) {
        // Only the upper bound is checked. A negative index passes this test and List.get throws
        // IndexOutOfBoundsException, so callers must pass an index of 0 or more.
        if(gradients.size() > index) {
            return gradients.get(index);
        }
        return null;
    }

}

/*
 * Static helpers that style views with ColorStateLists. tintProgressBar colors a progress bar's
 * indeterminate drawable only while it is enabled. applyRippleBackground sets a ripple background
 * that shows gray while pressed, focused or activated and is transparent otherwise. Both rely on
 * ColorStateList picking the first state set that matches, with an empty set matching any state.
 */
package com.velritia.collage.util.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ProgressBar;

public class ViewStyles {
    public static void tintProgressBar(ProgressBar bar){
        // Paired by index with states: the first color is used while enabled, and 0 (fully
        // transparent) otherwise.
        int[] colors = new int[]{Color.parseColor("#5A4ED0"),0,
                0,0,0,0,};
        // The first empty set matches every state the enabled entry misses, so a disabled bar gets
        // color 0.
        int[][] states = new int[][]{
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[0],
                new int[0],
                new int[0],
                new int[0],
                new int[0],
        };
        // SRC_ATOP keeps the drawable's shape and replaces its color with the tint.
        bar.setIndeterminateTintMode( PorterDuff.Mode.SRC_ATOP);
        bar.setIndeterminateTintList(new ColorStateList(states,colors));
    }

    public static void applyRippleBackground(View v){
        // Order matters: pressed is checked before focused and activated, and the empty set last
        // catches every other state.
        final int[][] states = new int[][] {
                new int[] {android.R.attr.state_pressed}, // pressed
                new int[] {android.R.attr.state_focused}, // focused
                new int[] {android.R.attr.state_activated}, // activated
                new int[0],
        };
        int trans = Color.parseColor("#00000000");
        int gray = Color.parseColor("#808080");

        final ColorStateList stateList = new ColorStateList(states,
                new int[]{
                        gray,
                        gray,
                        gray,
                        trans,
                }
        );

        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(ovalShape);
        shapeDrawable.getPaint().setColor(Color.parseColor("#000000"));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // With no content and no mask, the ripple is not clipped to this view and draws over the
        // nearest parent background.
        RippleDrawable rippleDrawable = new RippleDrawable(stateList,null,null);
        v.setBackground(rippleDrawable);
    }
}

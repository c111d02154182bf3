/*
 * Wraps one drawable as a single-layer LayerDrawable and restyles it on every drawable-state
 * change. Enabled and pressed applies a lighting filter. Not enabled clears the filter and uses
 * the lower alpha. Otherwise the filter is cleared and full alpha restored.
 */
package com.velritia.collage.view;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * The type State filter drawable.
 */
public class StateFilterDrawable extends LayerDrawable {
    /**
     * The filter applied while enabled and pressed.
     */
    protected ColorFilter disabledFilter = new LightingColorFilter(-3355444, 1);
    /**
     * The Disabled alpha.
     */
    protected int disabledAlpha = 100;
    /**
     * The Enabled alpha.
     */
    protected int enabledAlpha = 255;

    /**
     * Instantiates a new State filter drawable.
     *
     * @param drawable the drawable
     */
    public StateFilterDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework deliver state changes to onStateChange, which is
        // where the filter and alpha are switched.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean enabled = false;
        boolean pressed = false;

        for (int state : stateSet) {
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842919) {
                pressed = true;
            }
        }

        // Mutating first keeps the filter and alpha changes on this drawable instead of on state
        // it may share with other drawables.
        this.mutate();
        if (enabled && pressed) {
            this.setColorFilter(this.disabledFilter);
        } else if (!enabled) {
            this.setColorFilter((ColorFilter)null);
            this.setAlpha(this.disabledAlpha);
        } else {
            this.setColorFilter((ColorFilter)null);
            this.setAlpha(this.enabledAlpha);
        }

        this.invalidateSelf();
        return super.onStateChange(stateSet);
    }
}

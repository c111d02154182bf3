/*
 * Static factories for the platform's blur and emboss mask filters; each call returns a new
 * MaskFilter for a Paint, with the blur radius passed through unchanged.
 */
package com.velritia.collage.doodle;

import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;

public class MaskFilters {

    public static MaskFilter createBlurMask( float val ) {
        return new BlurMaskFilter( val, BlurMaskFilter.Blur.NORMAL);
    }

    public static MaskFilter createEmbossLight() {
        // Arguments are light direction, ambient level, specular exponent and blur radius; light
        // comes from negative y here and from positive y in the dark variant.
        return new EmbossMaskFilter( new float[]  { 0f, -1f, 0.5f }, 0.8f, 15f, 1f);
    }

    public static MaskFilter createEmbossDark() {
        return new EmbossMaskFilter( new float[]  { 0f, 1f, 0.5f }, 0.8f, 3f, 3f);
    }

    public static MaskFilter createInnerBlur( float val ) {
        return new BlurMaskFilter( val, BlurMaskFilter.Blur.INNER );
    }

    public static MaskFilter createOuterBlur( float val ) {
        return new BlurMaskFilter( val, BlurMaskFilter.Blur.OUTER );
    }

    public static MaskFilter createSolidBlur( float val ) {
        return new BlurMaskFilter( val, BlurMaskFilter.Blur.SOLID );
    }


}

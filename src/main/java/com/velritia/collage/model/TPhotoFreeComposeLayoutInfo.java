package com.velritia.collage.model;

import android.graphics.Point;

/**
 * One photo of a free-style collage template: its centre in the 306-unit template space, its
 * rotation in radians and its scale.
 */
public class TPhotoFreeComposeLayoutInfo {
    public Point position;
    public boolean isCenterAlignMode;
    public float rotateRadius;
    public float scale = 1;
}

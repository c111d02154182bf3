/*
 * Describes a two- or three-color gradient and renders it either as a GradientDrawable or as a
 * LinearGradient shader. Both outputs share one color rule: centerColor 0 means no middle stop.
 * angle is read in 45-degree steps by two lookup helpers, one giving drawable orientations and one
 * giving shader endpoints for a size, so each angle points the same way in both. The gradient
 * fields are parceled after the base fields and read back in the same order.
 */
package com.velritia.collage.model;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

public class GradientInfo extends BaseResInfo implements Parcelable {
    private int startColor;
    private int endColor;
    /**
     * 1 selects a linear drawable and 2 a radial one; getLinearGradient ignores this value.
     */
    private int type;
    private int angle = 0;
    /**
     * 0 is read as no center color, so a fully transparent black middle stop cannot be expressed.
     */
    private int centerColor;

    public GradientInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Angles run counterclockwise from left-to-right in 45-degree steps, so 90 is bottom to top
     * and 270 top to bottom; any other value, such as 30 or 360, falls back to LEFT_RIGHT.
     */
    private GradientDrawable.Orientation getOrientationByAngle(int angle) {
        GradientDrawable.Orientation result = GradientDrawable.Orientation.LEFT_RIGHT;

        switch (angle) {
            case 0:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;

            case 45:
                result = GradientDrawable.Orientation.BL_TR;
                break;

            case 90:
                result = GradientDrawable.Orientation.BOTTOM_TOP;
                break;

            case 135:
                result = GradientDrawable.Orientation.BR_TL;
                break;

            case 180:
                result = GradientDrawable.Orientation.RIGHT_LEFT;
                break;

            case 225:
                result = GradientDrawable.Orientation.TR_BL;
                break;

            case 270:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;

            case 315:
                result = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
        }

        return result;
    }

    /**
     * Returns shader endpoints as x0, y0, x1, y1 in pixels. For angle 45 with width 200 and height
     * 100 the gradient runs from (0, 100) to (200, 0), bottom-left to top-right, matching BL_TR
     * above; unlisted angles share the angle 0 case.
     */
    private float[] getPositionsByAngle(int angle, int width, int height) {
        float[] result = new float[4];
        result[0] = 0;
        result[1] = 0;
        result[2] = 0;
        result[3] = 0;

        switch (angle) {
            case 0:
            default:
                result[0] = 0;
                result[1] = 0;
                result[2] = width;
                result[3] = 0;
                break;

            case 45:
                result[0] = 0;
                result[1] = height;
                result[2] = width;
                result[3] = 0;
                break;

            case 90:
                result[0] = 0;
                result[1] = height;
                result[2] = 0;
                result[3] = 0;
                break;

            case 135:
                result[0] = width;
                result[1] = height;
                result[2] = 0;
                result[3] = 0;
                break;

            case 180:
                result[0] = width;
                result[1] = 0;
                result[2] = 0;
                result[3] = 0;
                break;

            case 225:
                result[0] = width;
                result[1] = 0;
                result[2] = 0;
                result[3] = height;
                break;

            case 270:
                result[0] = 0;
                result[1] = 0;
                result[2] = 0;
                result[3] = height;
                break;

            case 315:
                result[0] = 0;
                result[1] = 0;
                result[2] = width;
                result[3] = height;
                break;
        }

        return result;
    }

    public int getAngle() {
        return angle;
    }

    public int getCenterColor() {
        return centerColor;
    }

    /**
     * Type values other than 1 and 2 take neither branch, leaving the drawable's own default
     * gradient type and orientation.
     */
    public GradientDrawable getDrawable(int radius) {
        GradientDrawable result = new GradientDrawable();

        if (type == 1) {
            result.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            result.setOrientation(getOrientationByAngle(angle));
        } else if (type == 2) {
            result.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // Centers the radial gradient horizontally on the top edge, with the radius in pixels
            // as passed by the caller.
            result.setGradientCenter(0.5f, 0);
            result.setGradientRadius(radius);
        }

        if (centerColor == 0) {
            result.setColors(new int[]{startColor, endColor});
        } else {
            result.setColors(new int[]{startColor, centerColor, endColor});
        }

        return result;
    }

    public int getEndColor() {
        return endColor;
    }

    /**
     * Builds a shader over a width by height area; with null positions the colors are spaced
     * evenly, and CLAMP repeats the edge colors beyond the endpoints.
     */
    public LinearGradient getLinearGradient(int width, int height) {
        int[] colors;

        if (centerColor == 0) {
            colors = new int[]{startColor, endColor};
        } else {
            colors = new int[]{startColor, centerColor, endColor};
        }

        float[] positions = getPositionsByAngle(angle, width, height);

        return new LinearGradient(positions[0], positions[1], positions[2], positions[3], colors, null, Shader.TileMode.CLAMP);
    }

    public int getStartColor() {
        return startColor;
    }

    public int getType() {
        return type;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first because the Parcel constructor calls super(in) before
        // reading these five ints in this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.startColor);
        dest.writeInt(this.endColor);
        dest.writeInt(this.type);
        dest.writeInt(this.angle);
        dest.writeInt(this.centerColor);
    }

    protected GradientInfo(Parcel in) {
        super(in);
        this.startColor = in.readInt();
        this.endColor = in.readInt();
        this.type = in.readInt();
        this.angle = in.readInt();
        this.centerColor = in.readInt();
    }

    /**
     * Without this CREATOR, unparceling would use the base one and yield a plain BaseResInfo
     * without the gradient fields.
     */
    public static final Parcelable.Creator<GradientInfo> CREATOR = new Parcelable.Creator<GradientInfo>() {
        @Override
        public GradientInfo createFromParcel(Parcel source) {
            return new GradientInfo(source);
        }

        @Override
        public GradientInfo[] newArray(int size) {
            return new GradientInfo[size];
        }
    };
}

/*
 * Holds a width and height, either given directly or copied from a view's layout params.
 */
package com.velritia.collage.ui.common;

import android.view.View;
import android.view.ViewGroup;

public class ViewSize {
    public int width;
    public int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public ViewSize(View view){
        if (view == null) return;
        ViewGroup.LayoutParams dlp = view.getLayoutParams();
        if (dlp == null) return;
        // Both fields start at 0, so both sizes always come from the layout params, which may be
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2). A null view or null params leaves the size at 0
        // by 0.
        if (this.width < 1) this.width = dlp.width;
        if (this.height < 1) this.height = dlp.height;
    }

    public static ViewSize fromView(View view){
        return new ViewSize(view);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

/*
 * Plain holder for one swatch: a string id and an ARGB colour int, where colour 0 marks the none
 * entry.
 */
package com.velritia.collage.view.compose.color;

public class ColorItem {
    private String colorId;
    private int color;

    public int getColor() {
        return color;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }
}

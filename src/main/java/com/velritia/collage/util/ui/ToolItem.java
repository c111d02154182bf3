/*
 * Describes a tool entry: name, order, selection color and icon.
 */
package com.velritia.collage.util.ui;

public interface ToolItem {
    String name();

    int getOrder();

    int getColorForState(boolean isSelected);

    int getIconRes();
}

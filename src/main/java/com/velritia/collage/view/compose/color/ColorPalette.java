/*
 * A fixed list of 64 swatch colours, shared through a lazily created singleton, with ids "1" to
 * "64" in list order. The constructor fills the public colors list once. Views copy that list,
 * look up an id by colour, and create a separate none entry with colour 0 and id "-1" when they
 * need one. Static checks identify the black and none entries.
 */
package com.velritia.collage.view.compose.color;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    private ColorItem createColorItem(String colorId, int color, String name) {
        ColorItem item = new ColorItem();
        item.setColorId(colorId);
        item.setColor(color);
        return item;
    }

    private static ColorPalette instance = null;

    /**
     * Creates the shared palette on first use under the class lock and returns the same instance
     * afterwards.
     */
    public static ColorPalette getInstance() {
        if (instance == null) {
            synchronized (ColorPalette.class) {
                if (instance == null) {
                    instance = new ColorPalette();
                }
            }
        }
        return instance;
    }

    /**
     * Public and mutable, so anything added to or removed from it is seen by every later copy,
     * such as the one ColorScrollView makes.
     */
    public final List<ColorItem> colors = new ArrayList<>();

    public ColorPalette() {
        populateColors();
    }

    private void populateColors() {
        List<ColorItem> list = new ArrayList<>();
        // Each id is its list position plus one, so getIdByColor can parse it back to an int. List
        // order is the order in which swatches appear in ColorScrollView.
        list.add(createColorItem("1", Color.BLACK, ""));
        list.add(createColorItem("2", 0xFFC1C6CA, ""));
        list.add(createColorItem("3", Color.WHITE, ""));

        list.add(createColorItem("4", 0xFFE80030, ""));
        list.add(createColorItem("5", 0xFFFF0000, ""));
        list.add(createColorItem("6", 0xFFF7511A, ""));
        list.add(createColorItem("7", 0xFFEB5606, ""));
        list.add(createColorItem("8", 0xFFED6801, ""));

        list.add(createColorItem("9", 0xFFFC9314, ""));
        list.add(createColorItem("10", 0xFFEF7800, ""));
        list.add(createColorItem("11", 0xFFF6AC94, ""));
        list.add(createColorItem("12", 0xFFE0AA12, ""));
        list.add(createColorItem("13", 0xFFF7B500, ""));

        list.add(createColorItem("14", 0xFFF6B978, ""));
        list.add(createColorItem("15", 0xFFFFEB01, ""));
        list.add(createColorItem("16", 0xFFFFD900, ""));
        list.add(createColorItem("17", 0xFFFCD675, ""));
        list.add(createColorItem("18", 0xFFF9E58C, ""));

        list.add(createColorItem("19", 0xFF006E55, ""));
        list.add(createColorItem("20", 0xFF00A381, ""));
        list.add(createColorItem("21", 0xFF00A597, ""));
        list.add(createColorItem("22", 0xFF19D2B2, ""));
        list.add(createColorItem("23", 0xFF93CA76, ""));

        list.add(createColorItem("24", 0xFFABCF53, ""));
        list.add(createColorItem("25", 0xFFC8DC69, ""));
        list.add(createColorItem("26", 0xFFE0EBAF, ""));
        list.add(createColorItem("27", 0xFFF2F3B1, ""));
        list.add(createColorItem("28", 0xFF1D50A3, ""));
        list.add(createColorItem("29", 0xFF1673FF, ""));
        list.add(createColorItem("30", 0xFF27CAFF, ""));
        list.add(createColorItem("31", 0xFF84A2D4, ""));
        list.add(createColorItem("32", 0xFFA0D8EF, ""));
        list.add(createColorItem("33", 0xFFA7EEE6, ""));
        list.add(createColorItem("34", 0xFFC1E4E8, ""));
        list.add(createColorItem("35", 0xFFEBF7F7, ""));
        list.add(createColorItem("36", 0xFF986EF2, ""));
        list.add(createColorItem("37", 0xFFBC54EF, ""));
        list.add(createColorItem("38", 0xFFCD77FE, ""));
        list.add(createColorItem("39", 0xFFA37BB8, ""));
        list.add(createColorItem("40", 0xFFA69ABE, ""));
        list.add(createColorItem("41", 0xFFCCA6BF, ""));
        list.add(createColorItem("42", 0xFFD0C0D7, ""));
        list.add(createColorItem("43", 0xFFE5E6FA, ""));
        list.add(createColorItem("44", 0xFFA52141, ""));
        list.add(createColorItem("45", 0xFFB90000, ""));
        list.add(createColorItem("46", 0xFFE85464, ""));
        list.add(createColorItem("47", 0xFFEB6D71, ""));
        list.add(createColorItem("48", 0xFFEF827D, ""));
        list.add(createColorItem("49", 0xFFF2A0A2, ""));
        list.add(createColorItem("50", 0xFFFE4F88, ""));
        list.add(createColorItem("51", 0xFFE95295, ""));
        list.add(createColorItem("52", 0xFFEB6FA5, ""));
        list.add(createColorItem("53", 0xFFE597B1, ""));
        list.add(createColorItem("54", 0xFFF8BEBA, ""));
        list.add(createColorItem("55", 0xFFF7D5D3, ""));
        list.add(createColorItem("56", 0xFFFEEFF2, ""));
        list.add(createColorItem("57", 0xFF6F4B3D, ""));
        list.add(createColorItem("58", 0xFF928179, ""));
        list.add(createColorItem("59", 0xFFA68F87, ""));
        list.add(createColorItem("60", 0xFFB38C6F, ""));
        list.add(createColorItem("61", 0xFF9DA1A4, ""));
        list.add(createColorItem("62", 0xFFB3ADAC, ""));
        list.add(createColorItem("63", 0xFFD3CCC6, ""));
        list.add(createColorItem("64", 0xFFE5E5E7, ""));

        // Filled once per instance, from the constructor.
        this.colors.addAll(list);
    }

    public static boolean isBlack(ColorItem item)
    {
        return item.getColor() == Color.BLACK;
    }

    public static boolean isNone(ColorItem item)
    {
        // Colour 0 is fully transparent. No palette entry uses it, so only the none item matches.
        return item.getColor() == 0;
    }

    /**
     * Returns the numeric id of the first entry with exactly this colour, or -1 if nothing
     * matches. Example: Color.WHITE gives 3, and 0 gives -1 because the none item is not in this
     * list.
     */
    public int getIdByColor(int value)
    {
        for(int i =0;i<colors.size();i++)
        {
            ColorItem item = colors.get(i);
            int color = item.getColor();

            if (value == color)
                return Integer.parseInt(item.getColorId());
        }

        return -1;
    }

    public ColorItem createNoneItem()
    {
        // Returns a new item on each call and never adds it to colors.
        ColorItem item = new ColorItem();
        item.setColor(0);
        item.setColorId("-1"); // the "none" item uses -1 as its id

        return item;
    }
}

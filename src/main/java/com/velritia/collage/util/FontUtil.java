/*
 * Turns a font name into a Typeface, preferring font files bundled in the app's assets and falling
 * back to a system font family of that name. Names containing "Rounder.otf" map to fixed bold or
 * italic asset files by style. Names ending in a ttf or otf extension are loaded from assets if
 * present. Bare names are tried with four extension spellings in turn. The style argument only
 * takes effect for the Rounder names and for the system fallbacks, since a typeface loaded from an
 * asset file keeps whatever style that file has.
 */
package com.velritia.collage.util;

import android.graphics.Typeface;

import com.velritia.collage.App;
import com.velritia.photoselector.util.DeviceUtils2;

public class FontUtil {

    private static String typefaceTag = "TFontTypeface";

    public static Typeface createTypeface(String typeFacename, int style) {
        Typeface typeface = null;
        // This branch does not check the assets first, so the named or fixed asset must exist; a
        // null name throws here before any branch is chosen.
        if (typeFacename.contains("Rounder.otf")) {
            if (style == Typeface.BOLD) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/RounderBold.otf");
            } else if (style == Typeface.ITALIC) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/RounderItalic.otf");
            } else {
                // Typeface.NORMAL and also BOLD_ITALIC land here, because BOLD_ITALIC equals
                // neither BOLD nor ITALIC.
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), typeFacename);
            }
        } else if (typeFacename.endsWith("ttf") || typeFacename.endsWith("otf") || typeFacename.endsWith("TTF") || typeFacename.endsWith("OTF")) {
            // The extension test only matches all-lowercase or all-uppercase suffixes; a name like
            // "a.Ttf" falls through to the bare-name branch and is tried as "a.Ttf.ttf" and so on.
            boolean isExists = isAssetExists(typeFacename);
            if (isExists) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), typeFacename);
            } else {
                typeface = Typeface.create(typeFacename, style);//系统自带字体
            }
        } else {
            String ttf = String.format("%s.%s", typeFacename, "ttf");
            String ttf1 = String.format("%s.%s", typeFacename, "TTF");
            String otf = String.format("%s.%s", typeFacename, "otf");
            String otf1 = String.format("%s.%s", typeFacename, "OTF");
            // For "Roboto" the order is Roboto.ttf, Roboto.TTF, Roboto.otf, Roboto.OTF, and the
            // first asset found wins.
            if (isAssetExists(ttf)) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), ttf);
            } else if (isAssetExists(ttf1)) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), ttf1);
            } else if (isAssetExists(otf)) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), otf);
            } else if (isAssetExists(otf1)) {
                typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), otf1);
            } else {
                typeface = Typeface.create(typeFacename, style);
            }
        }
        return typeface;
    }

    public static boolean isAssetExists(String assetPath) {

        // Uses the application context, so this can be called without an Activity.
        return DeviceUtils2.assetExists(App.getAppContext(), assetPath);

    }

}

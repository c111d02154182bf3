package com.velritia.collage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.velritia.collage.App;
import com.velritia.collagemaker.AppBuildInfo;

import java.util.Locale;

/**
 * Screen metrics and small app-wide actions, read through the application context so callers
 * need no Context of their own.
 */
public class DensityUtil {

    private static final String FEEDBACK_EMAIL = "contact@app.example";

    private static DisplayMetrics metrics() {
        return App.getAppContext().getResources().getDisplayMetrics();
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /** Scale-independent pixels (text sizes) to whole pixels, rounded. */
    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Opens a market: or http(s): link in whatever app handles it; nothing happens if none does. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts a mail chooser addressed to the feedback mailbox, with the app version and device. */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for CollageMaker");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\nVersion " + AppBuildInfo.VERSION_NAME + ", Android "
                + android.os.Build.VERSION.RELEASE + ", " + android.os.Build.MODEL + ", " + getLocaleInfo());
        intent.setType("message/rfc822");
        Intent chooser = Intent.createChooser(intent, "Choose an Email client :");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The current locale as language_COUNTRY, e.g. "zh_CN". */
    public static String getLocaleInfo() {
        Locale locale = App.getAppContext().getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Run once when the app's first screen is created: reads the metrics so the first layout
     * pass does not pay for it, and logs them.
     */
    public static void initOnLaunch(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DebugLog2.verbose("screen " + dm.widthPixels + "x" + dm.heightPixels + " density " + dm.density
                + " locale " + getLocaleInfo());
    }

    /** True when this build is at least the given version code (content that needs a newer app is skipped). */
    public static boolean isVersionSupported(int minVersionCode) {
        return AppBuildInfo.VERSION_CODE >= minVersionCode;
    }
}

/*
 * Static Android helpers covering installed-package lookups, display metrics and unit conversions,
 * locale checks, network and memory state, CPU core count, file and asset I/O, recursive view
 * scaling and bitmap capture. The methods keep no state of their own between calls and are
 * independent of one another, except for a few internal chains. The package-name lookup feeds the
 * label and icon lookups, and the version-name lookup feeds the version check and the device
 * parameter map. The pixel converters feed the text resizing in the two view-scaling methods, and
 * scaleViewHierarchy hands each nested group to scaleChildViews, which then recurses on its own.
 * Many methods catch exceptions and return a fallback such as null, 0, false, an empty string or a
 * partly filled map instead of throwing.
 */
package com.velritia.photoselector.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceUtils2 {

    /**
     * Number of bytes in one gigabyte, 2^30, for turning byte counts such as getTotalMemory into
     * GB.
     */
    public static long bytesPerGb = 1073741824L;

    public static String cachedLabel = null;

    /**
     * Deletes a file, or a directory with everything beneath it, depth first. Null or missing
     * paths are ignored, and results of delete() are not checked.
     */
    public static void deleteRecursively(File f) {
        if (f == null) {
            return;
        }
        if (!f.exists()) {
            return;
        }
        if (f.isFile()) {
            f.delete();
        }
        if (f.isDirectory()) {
            // listFiles returns null when the directory cannot be read, so that case falls through
            // to a direct delete attempt.
            File[] files = f.listFiles();
            if (files == null || files.length == 0) {
                f.delete();
                return;
            }
            // Children are removed first because File.delete fails on a non-empty directory, so
            // the final delete below only succeeds once the loop has emptied it.
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            f.delete();
        }
    }

    /**
     * Resolves this app's own package name and returns its label from the PackageManager, or null
     * when the name matches "-1" or the lookup or the String cast throws.
     */
    public static String getAppName(Context mContext) {
        ApplicationInfo ai = null;
        String current_package_name = getCurrentPackageName(mContext);
        if (current_package_name.equals("-1")) {
            return null;
        }
        try {
            ai = mContext.getPackageManager().getApplicationInfo(current_package_name, 0);
            String applicationName = (String) mContext.getPackageManager().getApplicationLabel(ai);
            return applicationName;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same label lookup as getAppName but for a caller-supplied package name; a null name throws
     * at the equals call before the try block.
     */
    public static String getAppNameForPackage(Context mContext, String current_package_name) {
        ApplicationInfo ai = null;
        if (current_package_name.equals("-1")) {
            return null;
        }
        try {
            ai = mContext.getPackageManager().getApplicationInfo(current_package_name, 0);
            String applicationName = (String) mContext.getPackageManager().getApplicationLabel(ai);
            return applicationName;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This method returns the package name of the current application.
     *
     * @param context Context of current application
     * @return Apk package name
     */
    public static String getCurrentPackageName(Context context) {
        // Returns the package name as reported by PackageInfo, or the empty string when the lookup
        // throws NameNotFoundException.
        PackageInfo pinfo = null;
        String packageName = "";
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = pinfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageName;
    }

    /**
     * This method returns the version code of the current application.
     *
     * @param context Context of current application
     * @return Apk version code
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails, so callers cannot tell a failure from a real
        // version code of 0.
        PackageInfo pinfo = null;
        int versionCode = 0;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Loads the launcher icon of this app through ApplicationInfo.loadIcon, returning null on any
     * Throwable.
     */
    public static Drawable getAppIcon(Context context) {
        ApplicationInfo ai = null;
        String current_package_name = getCurrentPackageName(context);
        if (current_package_name.equals("-1")) {
            return null;
        }
        try {
            ai = context.getPackageManager().getApplicationInfo(current_package_name, 0);
            Drawable applicationIcon = ai.loadIcon(context.getPackageManager());
            return applicationIcon;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Icon lookup for an arbitrary package; unknown packages raise NameNotFoundException, which is
     * caught and turned into null.
     */
    public static Drawable getAppIconForPackage(Context context, String current_package_name) {
        ApplicationInfo ai = null;
        if (current_package_name.equals("-1")) {
            return null;
        }
        try {
            ai = context.getPackageManager().getApplicationInfo(current_package_name, 0);
            Drawable applicationIcon = ai.loadIcon(context.getPackageManager());
            return applicationIcon;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Available system RAM in bytes from ActivityManager.MemoryInfo.availMem; any exception, such
     * as a null service, yields 0.
     */
    public static long getAvailableMemory(Context mContext) {
        long avail = 0;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            avail = info.availMem;
            return avail;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decodes an asset into a Bitmap. The result is null for a null or empty name, a missing
     * asset, or data BitmapFactory cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {

        InputStream is = null;
        Bitmap result = null;
        if (name != null && name.length() != 0) {
            AssetManager am = context.getAssets();
            try {
                is = am.open(name);
                if (is != null) {
                    result = BitmapFactory.decodeStream(is);
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
            // The stream is closed whenever it was opened, including after a decode that returned
            // null.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;

    }

    /**
     * Counts the entries in /sys/devices/system/cpu whose names are "cpu" plus exactly one digit.
     * For cpu0 to cpu7 plus cpufreq and cpuidle the result is 8; names like cpu10 do not match the
     * pattern.
     */
    public static int getCpuCoreCount() {
        // Get the number of CPU cores
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        // If the directory is missing, listFiles returns null and files.length throws, so the
        // catch reports 1 core.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());

            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Country part of the default locale, e.g. "TW"; it can be empty when the locale has no
     * country.
     */
    public static String getCountryCode() {
        Locale locale = Locale.getDefault();
        String countryCode = locale.getCountry();
        return countryCode;
    }

    public static int getDisplayHeight(Context a) {

        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getDisplayWidth(Context a) {
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Reads the same DisplayMetrics field as getDisplayHeight, so the two return the same value.
     */
    public static int getScreenHeight(Context a) {
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Width comes from the default Display of the WindowManager rather than from resource
     * DisplayMetrics as in getDisplayWidth.
     */
    public static int getScreenWidth(Context a) {
        WindowManager windowManager = (WindowManager) a.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Looks up the framework dimension named status_bar_height by name; returns 0 when the
     * platform has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * Total RAM in bytes, read only when BuildVersionUtil.isJellyBeanOrAbove() is true; otherwise,
     * or on an exception, the result is 0.
     */
    @SuppressLint("NewApi")
    public static long getTotalMemory(Context mContext) {
        long total = 0;
        if (BuildVersionUtil.isJellyBeanOrAbove()) {
            try {
                ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                total = info.totalMem;
                return total;
            } catch (Exception e) {
                return 0;
            }
        }
        return total;
    }

    /**
     * Parses the first line of /proc/meminfo, e.g. "MemTotal: 3882456 kB". Splitting on ':' and
     * then on 'k' leaves " 3882456 ", spaces are stripped, and 3882456 / 1024.0 = 3791.46
     * truncates to 3791 MB.
     */
    public static int getTotalMemoryMb() {
        int ret_val = 0;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();
            reader.close();
            String[] arrayOfString = load.split(":");
            String[] arrayOfString2 = arrayOfString[1].split("k");
            double kb = Integer.parseInt(arrayOfString2[0].replace(" ", "")) / 1024.0;
            int mb = (int) kb;

            ret_val = mb;
        } catch (IOException e) {
            e.printStackTrace();
            ret_val = 1024;
        } catch (Throwable e) {

        }
        return ret_val;
    }

    /**
     * Returns the versionName string from PackageInfo, or null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo != null) {
            String versionName = pinfo.versionName;
            return versionName;
        }

        return null;
    }

    /**
     * Builds "&key=value" pairs in HashMap iteration order, so the order is unspecified and even
     * the first pair starts with '&'. Only values are URL-encoded as UTF-8: {q="a b"} gives
     * "&q=a+b".
     */
    public static String buildQueryString(HashMap<String, String> params) {
        // Construct url query

        String parameters = "";
        try {
            for (String key : params.keySet()) {

                parameters += "&" + key + "=" + URLEncoder.encode(params.get(key), "utf-8");

            }
        } catch (Exception e) {

        }
        return parameters;
    }

    /**
     * Reports whether AssetManager.open succeeds for the name; an IOException, such as a missing
     * asset, means false.
     */
    public static boolean assetExists(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        boolean local_file_exist = false;
        try {
            assetManager.open(fileName);
            local_file_exist = true;
        } catch (IOException e) {

        }

        return local_file_exist;
    }

    /**
     * True only when past lies strictly within the last second. If now is 5000 and past is 4500,
     * the difference is 500 and the result is true; an equal or future timestamp gives a
     * difference of 0 or less, which is false.
     */
    public static boolean isRecent(long past) {

        long now = System.currentTimeMillis();
        long differ = now - past;

        if (0 < differ && differ < 1000L) {
            return true;
        }

        return false;

    }

    /**
     * A null name or any lookup failure gives false. NameNotFoundException leaves pinfo null, so
     * it also ends as false.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {

        if (packagename == null) {
            return false;
        }
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {

        } catch (Exception | Error e) {

            return false;

        }

        return pinfo != null;

    }

    /**
     * Treats the screen as small when width plus height in pixels is under 1280. A 480x640 screen
     * sums to 1120 and counts as small, while 480x800 sums to exactly 1280 and does not.
     */
    public static boolean isSmallScreen(Context context) {

        if (context == null) {
            return false;
        }
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Context applicationContext = context.getApplicationContext();
            Resources resources = applicationContext.getResources();
            displayMetrics = resources.getDisplayMetrics();
            int pixels = displayMetrics.heightPixels + displayMetrics.widthPixels;
            if (pixels < 720 + 560) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the WIFI-type NetworkInfo exists and reports connected; a null context, a
     * null service or any Throwable gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {

            return false;
        }
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mWifi != null) {
                    connected = mWifi.isConnected();
                }

            }
        } catch (Throwable e) {

        }

        return connected;

    }

    /**
     * Divides a pixel value by display density and rounds half up through the +0.5 and int cast.
     * For example 301 px at density 2.0 gives 150.5 + 0.5 = 151.
     */
    public static int pxToDp(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dp2 = (int) (dp / metrics.density + 0.5f);
        return dp2;
    }

    /**
     * Converts pixels to scaled pixels using scaledDensity, which includes the user font scale. 42
     * px at scaledDensity 3.0 gives 14.5, which truncates to 14.
     */
    public static int pxToSp(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px = (int) (sp / metrics.scaledDensity + 0.5f);
        return px;
    }

    /**
     * Detaches the view from its parent; the cast assumes the parent is a ViewGroup, and any
     * failure is only printed.
     */
    public static void removeFromParent(View view) {

        //Remove from Subview if more than one
        try {
            if (view != null && view.getParent() != null) {

                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales every child of v by scaleFactor: text sizes, fixed widths and heights, and margins of
     * Frame, Relative and Linear layout params, then descends into child groups. v itself is not
     * changed, and the cast throws if v is not a ViewGroup.
     */
    public static void scaleViewHierarchy(View v, float scaleFactor, Context context) {
        ViewGroup parent = (ViewGroup) v;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v2 = parent.getChildAt(i);
            if (v2 instanceof TextView) {
                TextView tv = (TextView) v2;
                // getTextSize is in pixels. The scaled pixel size is turned into sp by pxToSp, and
                // setTextSize with one argument reads it as sp. 42 px at scale 0.5 and
                // scaledDensity 3.0 becomes 21 / 3 + 0.5, so 7 sp.
                float dp = tv.getTextSize() * scaleFactor;
                tv.setTextSize(DeviceUtils2.pxToSp(context, dp));
            }
            if (v2 instanceof View) {
                ViewGroup.LayoutParams params = v2.getLayoutParams();
                // Only non-negative sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
                // keep their meaning. The compound *= truncates to int, and a result of 0 is
                // raised to 1 px: a width of 1 at scale 0.5 becomes 0, then 1.
                if (params.width >= 0) {
                    params.width *= scaleFactor;
                    if (params.width == 0) {
                        params.width = 1;
                    }
                }
                if (params.height >= 0) {
                    params.height *= scaleFactor;
                    if (params.height == 0) {
                        params.height = 1;
                    }
                }
                // Margins are scaled and truncated for these three LayoutParams types only; any
                // other params type keeps its margins unchanged.
                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);

                }
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);
                }
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);
                }

                // Writing the params back through setLayoutParams lets the view pick up the
                // changed sizes and margins.
                v2.setLayoutParams(params);

                // Nested groups go to scaleChildViews, which applies the same rules and recurses
                // on its own, so the whole subtree is scaled exactly once.
                if (v2 instanceof ViewGroup) {
                    ViewGroup pg = (ViewGroup) v2;
                    if (pg.getChildCount() > 0) {
                        scaleChildViews(pg, scaleFactor, context);
                    }
                }

            }
        }
    }

    /**
     * Same scaling rules as scaleViewHierarchy but taking a ViewGroup directly; it recurses into
     * every descendant group that has children.
     */
    public static void scaleChildViews(ViewGroup v, float scaleFactor, Context context) {
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v2 = v.getChildAt(i);
            if (v2 instanceof TextView) {
                TextView tv = (TextView) v2;
                float dp = tv.getTextSize() * scaleFactor;
                tv.setTextSize(pxToSp(context, dp));
            }
            if (v2 instanceof View) {
                ViewGroup.LayoutParams params = v2.getLayoutParams();
                if (params.width >= 0) {
                    params.width *= scaleFactor;
                    if (params.width == 0) {
                        params.width = 1;
                    }
                }
                if (params.height >= 0) {
                    params.height *= scaleFactor;
                    if (params.height == 0) {
                        params.height = 1;
                    }
                }
                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);

                }
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);
                }
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) params);
                    int left = (int) (layoutParams.leftMargin * scaleFactor);
                    int right = (int) (layoutParams.rightMargin * scaleFactor);
                    int top = (int) (layoutParams.topMargin * scaleFactor);
                    int bottom = (int) (layoutParams.bottomMargin * scaleFactor);
                    layoutParams.setMargins(left, top, right, bottom);
                }

                v2.setLayoutParams(params);

                if (v2 instanceof ViewGroup) {
                    ViewGroup pg = (ViewGroup) v2;
                    if (pg.getChildCount() > 0) {
                        scaleChildViews(pg, scaleFactor, context);
                    }
                }

            }
        }
    }

    public static float getDensity(Context view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        float Fdensity = metrics.density;
        return Fdensity;
    }

    public static float getScaledDensity(Context view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        float density = metrics.scaledDensity;
        return density;
    }

    /**
     * Builds a RectF from its top-left corner, with size1 as the width and size2 as the height.
     */
    public static RectF rectFromLeftTopSize(float left, float top, float size1, float size2) {
        return new RectF(left, top, left + size1, top + size2);
    }

    /**
     * Calls Display.getRealMetrics through reflection to get the full physical height, including
     * system bars. Returns 0 if the method cannot be found or invoked.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        int realHeight = 0;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight;
    }

    /**
     * Centres a w by h rectangle on (x, y). For x=10, y=20, w=4, h=6 this gives left 8, top 17,
     * right 12 and bottom 23.
     */
    public static RectF rectFromCenter(float x, float y, float w, float h) {

        float left = x - w / 2;
        float right = x + w / 2;
        float top = y - h / 2;
        float bottom = y + h / 2;
        RectF rectf = new RectF(left, top, right, bottom);

        return rectf;
    }



    /**
     * True for any default locale whose language code is "zh", whatever the country.
     */
    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        String langStr = locale.getLanguage();
        String countryStr = locale.getCountry();

        if (langStr.equalsIgnoreCase("zh"))
            return true;

        return false;
    }

    /**
     * Compares the country code, not the language, against "US" and "USA" without regard to case.
     */
    public static boolean isUsLocale() {
        Locale locale = Locale.getDefault();
        String countryStr = locale.getCountry();

        if (countryStr.equalsIgnoreCase("US") || countryStr.equalsIgnoreCase("USA"))
            return true;

        return false;
    }

    /**
     * True for the "ar" language code with any country.
     */
    public static boolean isArabicLocale() {
        Locale locale = Locale.getDefault();
        String langStr = locale.getLanguage();
        String countryStr = locale.getCountry();

        if (langStr.equalsIgnoreCase("ar"))
            return true;

        return false;
    }

    /**
     * Matches the language code against the string "jp" and nothing else.
     */
    public static boolean isJapaneseLocale() {
        Locale locale = Locale.getDefault();
        String langStr = locale.getLanguage();
        String countryStr = locale.getCountry();

        if (langStr.equalsIgnoreCase("jp"))
            return true;

        return false;
    }

    /**
     * Multiplies by density and rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    /**
     * Multiplies by scaledDensity, so the result follows the user font scale, and rounds half up
     * the same way as dpToPx.
     */
    public static int dpToSp(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sp = (int) (dp * metrics.scaledDensity + 0.5f);
        // 转sp
        return sp;
    }

    /**
     * Screen height in pixels from DisplayMetrics divided by density through pxToDp: 1920 px at
     * density 3.0 gives 640.
     */
    public static int getScreenHeightDp(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        int dp = pxToDp(c, dm.heightPixels);
        return dp;

    }

    public static int getScreenWidthDp(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        int dp = pxToDp(c, dm.widthPixels);
        return dp;

    }

    /**
     * True only for language "zh" with country "CN", compared without regard to case.
     */
    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        String langStr = locale.getLanguage();
        String countryStr = locale.getCountry();
        if ((langStr.equalsIgnoreCase("zh") && countryStr.equalsIgnoreCase("cn"))) {
            return true;
        }
        return false;

    }

    /**
     * True for language "zh" with either country "TW" or "HK".
     */
    public static boolean isTraditionalChinese() {
        Locale locale = Locale.getDefault();
        String langStr = locale.getLanguage();
        String countryStr = locale.getCountry();

        if (langStr.equalsIgnoreCase("zh") && countryStr.equalsIgnoreCase("TW"))
            return true;
        if (langStr.equalsIgnoreCase("zh") && countryStr.equalsIgnoreCase("HK"))
            return true;
        return false;

    }

    /**
     * Gathers device and app details into a string map. If any step throws, the entries added
     * before the failure are still returned.
     */
    public static HashMap<String, String> getDeviceParams(Context context) {
        HashMap<String, String> sdkExtraParams = new HashMap<>();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wifiManager.getConnectionInfo();
            String macAddress0 = wInfo.getMacAddress();
            // The Wi-Fi MAC string is passed through StringHashUtil.hash before being stored under
            // "openuuid".
            String macAddress = StringHashUtil.hash(macAddress0);

            sdkExtraParams.put("openuuid", macAddress);
            sdkExtraParams.put("os", "android"); // android

            Locale localelangCode = Locale.getDefault();
            String languageCode = localelangCode.getLanguage();
            // Reads the same getLanguage value as languageCode, so "langcode" and "prelang" always
            // hold the same string.
            String preferlangCode = localelangCode.getLanguage();
            String countryCode = localelangCode.getCountry(); // TW,CN,HK
            sdkExtraParams.put("langcode", languageCode);
            sdkExtraParams.put("countrycode", countryCode);
            sdkExtraParams.put("prelang", preferlangCode);
            sdkExtraParams.put("devicetype", Build.MODEL);
            sdkExtraParams.put("deviceVersion", Build.VERSION.RELEASE);
            String app_version = getVersionName(context);
            sdkExtraParams.put("ver", app_version);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkExtraParams;
    }

    /**
     * Parses this app's versionName and the argument as floats and returns true when the app's
     * value is greater than or equal. Empty inputs or values that are not floats, such as "1.2.3",
     * give false.
     */
    public static boolean isVersionAtLeast(Context context, String androidVersion) {

        if (TextUtils.isEmpty(androidVersion)) {
            return false;
        }

        String currentVersion = getVersionName(context);

        if (TextUtils.isEmpty(currentVersion)) {
            return false;

        }

        try {
            // The names are crossed: androidVersionFloat holds the app's own version and
            // currentVersionFloat holds the argument. A float parse also makes "1.10" equal to
            // "1.1".
            float androidVersionFloat = Float.valueOf(currentVersion);
            float currentVersionFloat = Float.valueOf(androidVersion);

            if (androidVersionFloat >= currentVersionFloat) {

                return true;

            }
            return false;

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    /**
     * Converts with C × 1.8 + 32 and then rounds to one decimal by formatting and re-parsing. 37
     * gives "98.6" and a Double; 0 gives "32.0", which DecimalFormat.parse returns as a Long.
     */
    public static Number celsiusToFahrenheit(float celsius) {
        Number number = 0;
        try { //摄氏度转换为华氏度
            number = celsius * 1.8f + 32;
            //DecimalFormat类主要用来格式化数字，这里保留小数点后一位
            DecimalFormat decimalformat = new DecimalFormat("#.0");
            DecimalFormatSymbols s = new DecimalFormatSymbols();
            // Fixing the decimal separator to '.' keeps the format and parse steps in agreement in
            // locales that use a comma.
            s.setDecimalSeparator('.');
            decimalformat.setDecimalFormatSymbols(s);
            String myString = decimalformat.format(number);
            number = decimalformat.parse(myString);
        } catch (ParseException e) {
            e.printStackTrace();
            number = 0;
        }
        return number;
    }

    /**
     * Inverse of celsiusToFahrenheit: (F − 32) / 1.8 rounded to one decimal, so 212 gives 100. Any
     * Throwable gives 0.
     */
    public static Number fahrenheitToCelsius(float fahrenheit) {
        Number number = 0;
        try { //华氏度转换为摄氏度
            number = (fahrenheit - 32) / 1.8f;  //华氏度 = (摄氏度x 9/5) + 32
            //DecimalFormat类主要用来格式化数字，这里保留小数点后一位
            DecimalFormat decimalformat = new DecimalFormat("#.0");
            DecimalFormatSymbols s = new DecimalFormatSymbols();
            s.setDecimalSeparator('.');
            decimalformat.setDecimalFormatSymbols(s);
            String myString = decimalformat.format(number);
            number = decimalformat.parse(myString);
        } catch (Throwable e) {
            number = 0;
        }
        return number;
    }

    /**
     * Formats with a new SimpleDateFormat in the default locale on each call, so no formatter
     * instance is shared between callers; a null date gives "".
     */
    public static String formatDate(Date date, String fmt) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 手机是否配置了返回键、菜单键等硬件按键。
     */
    public static boolean lacksHardwareKeys(Context context) {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            boolean hasMenuKey = config.hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(hasMenuKey || hasBackKey);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否有可用网络（和GPRS相伴的网络
     */
    public static boolean hasActiveNetwork(final Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
                if (activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    activeNetInfo.getType();
                }

                return true;
            }
        } catch (Exception | Error e) {

        }
        return false;
    }

    /**
     * Compares dotted numeric versions part by part and returns true when myversion is higher than
     * current or equal to it. "1.2" against "1.2.1" gives true, "1.3" against "1.2.9" gives false,
     * and any part that is not a number gives false.
     */
    public static boolean isVersionNewerThan(String current, String myversion) {

        try {
            String[] correntString = current.split("\\.");
            String[] myVersionString = myversion.split("\\.");
            int maxLength = Math.max(correntString.length, myVersionString.length);
            List<Integer> currentIntegerList = new ArrayList<>(Collections.nCopies(maxLength, 0));
            List<Integer> myVersionIntegerList = new ArrayList<>(Collections.nCopies(maxLength, 0));
            // add(i, a) inserts each parsed part ahead of the zero-filled padding. Reading the
            // first maxLength slots therefore gives the string's own parts followed by zeros, so
            // "1.2" compares as 1, 2, 0 against "1.2.1".
            for (int i = 0; i < correntString.length; i++) {
                int a = Integer.parseInt(correntString[i]);
                currentIntegerList.add(i, a);
            }
            for (int i = 0; i < myVersionString.length; i++) {
                int a = Integer.parseInt(myVersionString[i]);
                myVersionIntegerList.add(i, a);
            }

            for (int i = 0; i < maxLength; ++i) {
                int a = myVersionIntegerList.get(i);
                int b = currentIntegerList.get(i);

                if (a != b) {
                    if (a > b) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Same connected-or-connecting test as hasActiveNetwork, but it catches any Throwable and
     * returns false after printing it.
     */
    public static boolean hasNetwork(Context context) {
        boolean returnValue = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                returnValue = true;
            }
            return returnValue;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. The capture goes to
     * BitmapUtil.centerCrop with half the width and height, then to BitmapUtil.blurBitmap with 50.
     * A view of width or height 0 makes createBitmap throw, and null is returned.
     */
    public static Bitmap captureBlurredView(View rootView) {

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
            // on failure the uncropped, unblurred capture is returned
            return BitmapUtil.blurBitmap(BitmapUtil.centerCrop(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2), 50);
        } catch (Throwable e) {


        }
        return bitmap;
    }

    /**
     * Writes the bytes to the named path. An existing file is truncated by FileOutputStream, and a
     * null or empty filename does nothing.
     */
    public static void writeBytesToFile(byte[] b, String filename) {
        if (filename == null || filename.length() <= 0) {
            return;
        }
        File file = new File(filename);
        try {
            file.createNewFile();
            FileOutputStream outfile = new FileOutputStream(file);
            outfile.write(b);
            try {
                outfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard through the window token of the currently focused view, with
     * HIDE_NOT_ALWAYS; nothing happens when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        try

        {

// Hide only if a view has focus:
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (

                Throwable e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Renders a drawable at its intrinsic size. RGB_565 is used for opaque drawables and ARGB_8888
     * otherwise, so transparency is kept.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;
        if (drawable != null) {
            try {
                int width = drawable.getIntrinsicWidth();  //获取资源文件图片的宽
                int height = drawable.getIntrinsicHeight();    //获取资源文件图片的高
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
                // Drawables without an intrinsic size report -1, which makes createBitmap throw;
                // the catch then leaves the result null.
                bitmap = Bitmap.createBitmap(width, height, config);

                Canvas canvas = new Canvas(bitmap);
                // setBounds must come before draw, or the drawable would paint into whatever
                // bounds it already had.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}

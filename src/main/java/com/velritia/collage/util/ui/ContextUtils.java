/*
 * Static helpers over an Android Context: permission and feature checks, unit conversions,
 * clipboard, display size and rotation, package info, resources and system services. Most return a
 * neutral value (false, 0, null or an unchanged input) when the Context is null, so callers can
 * pass a Context that may have been released. getSystemServiceOf is the shared lookup behind the
 * manager getters, and getPackageInfo feeds the app name, version code and version name getters.
 * isAppInForeground is the only instance method.
 */
package com.velritia.collage.util.ui;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.permissions.Permission;

import java.io.InputStream;
import java.util.List;

public class ContextUtils {

    private static final String TAG = "ContextUtils";

    /**
     * False when either argument is null; otherwise true only if the IPC caller or this app holds
     * the named permission.
     */
    public static boolean hasPermission(Context ctx, Permission permission){
        return permission != null && ctx != null && ctx.checkCallingOrSelfPermission(permission.getName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasSystemFeature(Context ctx, String name){
        return ctx != null && name != null && ctx.getPackageManager().hasSystemFeature(name);
    }

    public static int pxToDp( Context ctx, float px )
    {
        // Rounds to the nearest int, e.g. 100 px at density 3.0 gives 33.33 + 0.5, truncated to
        // 33.
        return (int)(px / getDensity( ctx ) + 0.5f);
    }

    public static int pxToSp( Context ctx, float px )
    {
        // With no Context the value is only truncated, not converted.
        if (ctx == null)
            return (int)px;

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so sp results change with the system text
        // size setting.
        return (int)(px / displayMetrics.scaledDensity + 0.5f);
    }

    public static int spToPx( Context ctx, float spValue )
    {
        if (ctx == null)
            return (int)spValue;

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return (int)(spValue * displayMetrics.scaledDensity + 0.5f);
    }

    public static float spToPxFloat( Context ctx, float spValue )
    {
        if (ctx == null)
            return spValue;

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // Same as spToPx but without rounding, e.g. 14 sp at scaledDensity 2.0 gives 28.0.
        return spValue * displayMetrics.scaledDensity;
    }

    @SuppressWarnings( "deprecation" )
    private static void fillDisplaySizeLegacy(final Display display, final Point outSize)
    {
        outSize.x = display.getWidth();
        outSize.y = display.getHeight();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static void fillDisplaySize(final Display display, final Point outSize)
    {
        // Fills outSize with the display's width and height in pixels.
        display.getSize( outSize );
    }

    public static void copyToClipboard(Context ctx, String s){
        if(s == null || ctx == null)
            return;

        setClipboardText(ctx,s);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setClipboardText(Context ctx, String s){
        ClipboardManager clipboardManager = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip holding s.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("",s));
    }

    public static float getDensity(Context ctx){
        // With no Context the density is 0, so dpToPx then returns 0 for any dp.
        if(ctx == null)
            return 0.0f;
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    public static int dpToPx(Context ctx, float dp){
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
        // truncated to 26.
        return (int)(dp * getDensity(ctx) + 0.5f);
    }

    public static ActivityManager getActivityManager(Context ctx) {
        return ContextUtils.getSystemServiceOf(ctx, Context.ACTIVITY_SERVICE);
    }

    public static String getAppName(Context ctx){
        PackageInfo packageInfo = getPackageInfo(ctx);
        // Null when package info can't be read; otherwise the application label from the manifest.
        return packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Size getScreenSize(Context ctx){
        // Display.getSize gives the current rotation's size without system decoration areas;
        // getRealScreenSize includes them.
        final Display display = getWindowManager(ctx).getDefaultDisplay();
        final Point screenSize = new Point();

        fillDisplaySize(display , screenSize);

        return new Size(screenSize.x, screenSize.y);
    }

    public static NotificationManager getNotificationManager(Context ctx){
        return getSystemServiceOf(ctx, Context.NOTIFICATION_SERVICE);
    }

    public static PackageInfo getPackageInfo( Context ctx )
    {
        PackageInfo packageInfo = null;

        if (ctx == null)
            return null;

        try
        {
            // Flags 0 asks for the basic package record only.
            packageInfo = ctx.getPackageManager().getPackageInfo( ctx.getPackageName(), 0 );
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            // A missing package leaves packageInfo null.
            e.toString();
        }

        return packageInfo;
    }

    public static InputStream openRawResourceStream(Context ctx, int res){
        // Null for a null Context, resource id 0, or any exception while opening the resource.
        if (ctx == null || res == 0)
            return null;

        InputStream stream = null;
        try
        {
            stream = ctx.getResources().openRawResource( res );
        }
        catch(Exception e)
        {
            String error = e.toString()+" getRawStream:"+res;
        }
        return stream;
    }

    /**
     * These getters return 0 for a null Context or resource id 0 instead of asking the Resources.
     */
    public static int getColor(Context ctx, int res){
        return ctx == null || res == 0 ? 0 : ctx.getResources().getColor(res);
    }

    public static float getDimension(Context ctx, int res){
        return ctx == null || res == 0 ? 0 : ctx.getResources().getDimension(res);
    }

    public static int getDimensionPixelOffset(Context ctx, int res){
        return ctx == null || res == 0 ? 0 : ctx.getResources().getDimensionPixelOffset(res);
    }

    public static int getDimensionPixelSize(Context ctx, int res){
        return ctx == null || res == 0 ? 0 : ctx.getResources().getDimensionPixelSize(res);
    }

    /**
     * Null rather than 0 for a null Context or id 0.
     */
    public static String getString(Context ctx, int res){
        return ctx == null || res == 0 ? null : ctx.getResources().getString(res);
    }

    public static String getFormattedString(Context ctx, int res, Object...args){
        // args fill the string's format placeholders, as String.format does.
        return ctx == null || res == 0 ? null : ctx.getResources().getString(res, args);
    }

    public static ContextThemeWrapper createThemedContext(Context ctx, int res){
        return ctx == null || res == 0 ? null : new ContextThemeWrapper(ctx, res);
    }

    public static int getRotation(Context ctx){
        if (ctx == null)
            return Surface.ROTATION_0;

            return getWindowManager(ctx).getDefaultDisplay().getRotation();
        }

    @SuppressWarnings("deprecation")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Size getRealScreenSize(Context ctx) {
        if(ctx == null)
            return null;

        final WindowManager windowManager = getWindowManager(ctx);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including areas taken by system bars.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static SharedPreferences getSharedPreferences(Context ctx, String name, int mode) {
        return ctx == null ? null : ctx.getSharedPreferences(name, mode);
    }

    public static <T> T getSystemServiceOf(Context ctx, String name){
        // Unchecked cast: T is inferred from the caller's target type, so a mismatched type fails
        // with ClassCastException at the call site, not here.
        return ctx == null ? null : (T) ctx.getSystemService(name);
    }

    public static int getVersionCode(Context ctx){
        final PackageInfo packageInfo = getPackageInfo(ctx);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    public static String getVersionName(Context ctx){
        final PackageInfo packageInfo = getPackageInfo(ctx);
        return packageInfo == null ? null : packageInfo.versionName;
    }

    public static WindowManager getWindowManager(Context ctx) {
        return getSystemServiceOf(ctx, Context.WINDOW_SERVICE);
    }

    public boolean isAppInForeground(Context ctx) {
        ActivityManager activityManager = getActivityManager(ctx);
        if(activityManager == null)
            return false;
        // Asks for at most one task, the most recent, and compares its top activity's package with
        // this app's package.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        String packageName = ctx.getPackageName();
        // An empty task list counts as not in the foreground.
        if (taskInfoList.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
            return packageName.equals(taskInfo.topActivity.getPackageName());
        }
        return false;

    }
}

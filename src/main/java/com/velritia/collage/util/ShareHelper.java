/*
 * Shares images and text through ACTION_SEND intents, either via the system chooser or aimed at
 * one installed package. The per-app methods fill in a default caption and error messages from
 * resources, then delegate to shareToApp. shareToApp checks that the package is installed, starts
 * the targeted share after a 200 ms delay, shows a toast on failure and reports the outcome to an
 * optional callback. Image Uris must wrap a local file path: on API 24 and above they are
 * rewritten into content Uris through the FileProvider authority, and read permission is granted
 * to the receiver.
 */
package com.velritia.collage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velritia.artfilter.R;

import java.io.File;

public class ShareHelper {
    /**
     * Must match the authority of the app's declared FileProvider, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.velritia.artfilter.fileprovider";

    public interface ShareCallback {
        /**
         * installed is false only when the package was not found. shared is true only when the
         * targeted intent started without an exception.
         */
        void onResult(boolean installed, boolean shared);
    }

    /**
     * When the package exists, the callback runs on the Handler's thread after the delay; when it
     * is missing, the callback runs synchronously. new Handler() binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the main thread.
     */
    protected static void shareToApp(final Activity activity, final Uri uri, String packageName, final String appName, final String content, final String shareErrorStr, String unInstallTip, final ShareCallback callback) {
        if (isPackageInstalled(activity, packageName)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!ShareHelper.shareImageToPackage(activity, packageName, appName, content, uri)) {
                        Toast.makeText(activity, shareErrorStr, Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onResult(true, false);
                            return;
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                }
            }, 200);
            return;
        }
        Toast.makeText(activity, unInstallTip, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onResult(false, false);
        }
    }

    public static void shareToWhatsApp(Activity activity, Uri uri, String content, ShareCallback callback) {
        String packageUnInstalledErrorStr = activity.getString(R.string.shareTag2);
        String shareErrorStr = activity.getString(R.string.shareError);
        // A null caption falls back to the shareTag2 resource text; the other per-app methods
        // repeat this pattern.
        if (content == null) {
            content = packageUnInstalledErrorStr;
        }
        shareToApp(activity, uri, "com.whatsapp", "WhatsApp", content, shareErrorStr, activity.getString(R.string.shareWhatsAppNotInstall), callback);
    }

    public static void shareToFacebook(Activity activity, Uri uri, String content, ShareCallback callback) {
        String packageUnInstalledErrorStr = activity.getString(R.string.shareTag2);
        String shareErrorStr = activity.getString(R.string.shareError);
        if (content == null) {
            content = packageUnInstalledErrorStr;
        }
        shareToApp(activity, uri, "com.facebook.katana", "Facebook", content, shareErrorStr, activity.getString(R.string.shareFacebookNotInstall), callback);
    }

    public static void shareToMessenger(Activity activity, Uri uri, String content, ShareCallback callback) {
        String packageUnInstalledErrorStr = activity.getString(R.string.shareTag2);
        String shareErrorStr = activity.getString(R.string.shareError);
        if (content == null) {
            content = packageUnInstalledErrorStr;
        }
        shareToApp(activity, uri, "com.facebook.orca", "Messenger", content, shareErrorStr, activity.getString(R.string.shareMessengerNotInstall), callback);
    }

    public static void shareToInstagram(Activity activity, Uri uri, String content, ShareCallback callback) {
        String packageUnInstalledErrorStr = activity.getString(R.string.shareTag2);
        String shareErrorStr = activity.getString(R.string.shareError);
        if (content == null) {
            content = packageUnInstalledErrorStr;
        }
        // With no image this returns before any toast or callback, so a caller waiting on the
        // callback gets no result.
        if (uri == null) {
            return;
        }
        shareToApp(activity, uri, "com.instagram.android", "Instagram", content, shareErrorStr, activity.getString(R.string.shareInstagramNotInstall), callback);
    }

    public static void shareToLine(Activity activity, Uri uri, String content, ShareCallback callback) {
        String packageUnInstalledErrorStr = activity.getString(R.string.shareTag2);
        String shareErrorStr = activity.getString(R.string.shareError);
        if (content == null) {
            content = packageUnInstalledErrorStr;
        }
        shareToApp(activity, uri, "jp.naver.line.android", "Line", content, shareErrorStr, activity.getString(R.string.shareLineNotInstall), callback);
    }

    /**
     * Text-only share through the system chooser, with no Uri and no permission flag involved.
     */
    public static void shareText(Context context, String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.photo_share_title));
        shareIntent.putExtra("android.intent.extra.TEXT", content);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }

    public static void shareImageChooser(Context context, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.photo_share_title));
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(uri.getPath()));
        }
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // Lets the receiving app read the content Uri without holding storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpeg");
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }


    /**
     * Returns false if any step throws. That includes a path outside the provider roots and an
     * ActivityNotFoundException when nothing in packageName handles the intent. A true result
     * means only that startActivity returned.
     */
    public static boolean shareImageToPackage(Activity activity, String packageName, String subject, String content, Uri file) {
        try {
            Intent mIntent = new Intent("android.intent.action.SEND");
            mIntent.setType("image/*");
            if (Build.VERSION.SDK_INT >= 24) {
                file = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, new File(file.getPath()));
            }
            DebugLog2.verbose("dbg---- share file = " + file.toString());
            mIntent.putExtra("android.intent.extra.STREAM", file);
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.putExtra("android.intent.extra.TITLE", subject);
            mIntent.putExtra("android.intent.extra.TEXT", content);
            // Restricting the intent to a single package skips the chooser.
            mIntent.setPackage(packageName);
            activity.startActivity(mIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Flag 0 requests no extra package details. A NameNotFoundException is logged and reported as
     * not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        if (packageName == null) {
            return false;
        }
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
}

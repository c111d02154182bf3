/*
 * Checks Android runtime permissions against an Activity and asks for the missing ones. Each check
 * compares ContextCompat.checkSelfPermission with 0, which is PackageManager.PERMISSION_GRANTED.
 * It returns true only when the permission is already granted. A false result means a request was
 * sent, a dialog was shown, or nothing was done. The system answers requests through the
 * activity's permission callback, whose arrays can be passed to onRequestResult. The nested
 * PermissionRequester handles single permissions, and its convenience methods use the fixed code
 * 100; the outer methods handle several permissions at once.
 */
package com.velritia.collage.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velritia.artfilter.R;

import java.util.ArrayList;

public class PermissionUtil {
    static String TAG = "PermissionCheckUtil";

    public static class PermissionRequester {
        public static boolean requestCameraPermission(Activity activity) {
            // Request code 100 is shared with the storage helpers, so a callback cannot tell
            // camera and storage results apart by code alone.
            return checkCameraPermission(activity, 100);
        }

        public static boolean requestStoragePermission(Activity activity) {
            return checkStoragePermissionWithCode(activity, 100);
        }

        public static boolean checkStoragePermissionWithCode(Activity activity, int i) {
            return checkStorageAccess(activity, i, true);
        }

        /**
         * A null activity returns false and sends no request. Unlike the camera check, a denied
         * storage permission is requested whether or not a rationale should be shown.
         */
        public static boolean checkStorageAccess(Activity activity, int i, boolean z) {
            boolean z2 = false;
            if (activity == null) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                z2 = true;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("permission is ok:");
            stringBuilder.append(z2);
            if (!z2) {
                boolean r = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("permission error shouldshow:");
                stringBuilder2.append(r);
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, i);
            }
            return z2;
        }

        public static boolean checkStorageFlag(Activity activity, boolean z) {
            return checkStorageAccess(activity, 100, z);
        }

        /**
         * When the system says a rationale should be shown, no request is sent. A dialog instead
         * offers to open this app's details page in system settings, built from a "package:" URI.
         * The method returns false in both branches.
         */
        public static boolean checkCameraPermission(Activity activity, int i) {
            boolean z = false;
            if (activity == null) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                z = true;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("permission is ok:");
            stringBuilder.append(z);
            if (!z) {
                boolean r = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("permission error shouldshow:");
                stringBuilder2.append(r);
                if (!r) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, i);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.permission_camera);
                    builder.setPositiveButton(R.string.dialog_positive, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.dialog_nagetive, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
            return z;
        }

        public static boolean checkLocationPermission(Activity activity, int i) {
            return checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION", i);
        }

        /**
         * There is no null check here. If a rationale should be shown, nothing is requested or
         * displayed, so the caller gets false and has to handle the explanation itself.
         */
        public static boolean checkPermission(Activity activity, String str, int i) {
            boolean z = ContextCompat.checkSelfPermission(activity, str) == 0;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("permission is ok:");
            stringBuilder.append(z);
            if (!z) {
                boolean r = ActivityCompat.shouldShowRequestPermissionRationale(activity, str);
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("permission error shouldshow:");
                stringBuilder2.append(r);
                if (!r) {
                    ActivityCompat.requestPermissions(activity, new String[]{str}, i);
                }
            }
            return z;
        }

        /**
         * The dialog appears only when shouldShowRequestPermissionRationale is false. Android
         * reports false both before the first request and after the user has chosen not to be
         * asked again.
         */
        public static void showSettingsDialog(Activity activity, String str, int i) {
            if (activity != null) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, str)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(i);
                    builder.setPositiveButton(R.string.dialog_positive, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.dialog_nagetive, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Returns true at once when every permission is granted. Otherwise only the still-denied
     * subset is requested: for {CAMERA, WRITE_EXTERNAL_STORAGE} with camera granted, only storage
     * is asked for. An empty array counts as all granted.
     */
    public static boolean requestPermissions(Activity activity, int i, String... strArr) {
        if (hasPermissions(activity, strArr)) {
            return true;
        }
        if (getDeniedPermissions(activity, strArr).length > 0) {
            requestPermissionsDirect(activity, i, getDeniedPermissions(activity, strArr));
        }
        return false;
    }

    /**
     * Keeps the input order and any duplicates.
     */
    private static String[] getDeniedPermissions(Activity activity, String... strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (!hasPermission(str, activity)) {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    public static boolean hasPermissions(Activity activity, String... strArr) {
        for (String hasPermission : strArr) {
            if (!hasPermission(hasPermission, activity)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(String str, Activity activity) {
        // Checks against the application context rather than the activity.
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(), str) == 0;
    }

    /**
     * Runs the callback only when every grant result is 0. A single nonzero entry, as in {0, -1},
     * shows a toast instead. An empty result array leaves z true, so the callback runs.
     */
    public static void onRequestResult(Context context, String[] strArr, int[] iArr, Runnable runnable) {
        boolean z = true;
        int i = 0;
        while (i < iArr.length) {
            if (iArr[i] != 0) {
                z = false;
                break;
            }
            i++;
        }
        if (z) {
            runnable.run();
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, "Permission denied!!", 0).show();
        }
    }

    /**
     * Sends the request without checking the current grant state.
     */
    public static void requestPermissionsDirect(Activity activity, int i, String... strArr) {
        ActivityCompat.requestPermissions(activity, strArr, i);
    }
}

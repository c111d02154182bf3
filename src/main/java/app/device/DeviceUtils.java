/*
 * Reports the device as capable only when its per-app memory class exceeds 32 MB and at least 50
 * MB of the internal data partition are free.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DeviceUtils {

    public static boolean isCapableDevice(Context context) {
        boolean lowRam = false;
        boolean lowSpace = false;
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getMemoryClass() <= 32) lowRam = true;

        try {
            File internalStorage = Environment.getDataDirectory();
            StatFs stat = new StatFs(internalStorage.getPath());
            // Block size times block count is computed as long so the product cannot overflow int.
            long bytesAvailable;
            //noinspection deprecation
            bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            long megAvailable = bytesAvailable / (1024 * 1024);
            if (megAvailable < 50) lowSpace = true;
        } catch (Exception e) {
            // If the storage query fails, space counts as sufficient and only memory decides.
            lowSpace = false;
        }
        return !lowRam && !lowSpace;
    }
}

/*
 * Both readings go through percent, which rounds to one decimal and gives 0.0 for a non-positive
 * total.
 */
package app.event

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

/** Used shares of memory and storage, in percent. */
object SystemUsageUtil {
    fun getMemoryUsed(context: Context): Double {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return percent(info.totalMem - info.availMem, info.totalMem)
    }

    fun getStorageUsed(context: Context, external: Boolean): Double = try {
        // With no external files directory, the external reading falls back to the data directory.
        val dir = if (external) context.getExternalFilesDir(null) ?: Environment.getDataDirectory() else Environment.getDataDirectory()
        val stat = StatFs(dir.path)
        percent(stat.totalBytes - stat.availableBytes, stat.totalBytes)
    } catch (e: Exception) {
        0.0
    }

    /**
     * Example: used 1234 of 5000 gives round(246.8) = 247, then 24.7.
     */
    private fun percent(used: Long, total: Long): Double =
        if (total <= 0) 0.0 else Math.round(used * 1000.0 / total) / 10.0
}

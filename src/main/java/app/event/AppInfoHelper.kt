/*
 * Reads the running app's own package metadata and checks whether that package owns the foreground
 * task. The three metadata getters follow one pattern: a null context or any exception, which is
 * logged through Logger, yields a fallback value of -1 or an empty string instead of throwing.
 */
package app.event

import android.app.ActivityManager
import android.content.Context

object AppInfoHelper {
    fun getVersionCode(context: Context?): Int {
        if (context == null) return -1
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionCode
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return -1
    }

    fun getVersionName(context: Context?): String {
        if (context == null) return ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionName ?: ""
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return ""
    }

    fun getProcessName(context: Context?): String {
        if (context == null) return ""
        try {
            return context.applicationContext.applicationInfo.processName
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return ""
    }

    fun isTopActivityOwnApp(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first running task is requested; an empty list or a missing top activity makes
        // the package name null, so the comparison returns false.
        val taskInfo = manager.getRunningTasks(1)
        val runningTaskInfo = if (taskInfo.size >= 1) taskInfo[0] else null
        val componentName = runningTaskInfo?.topActivity
        val packageName = componentName?.packageName
        return packageName == context.applicationContext.packageName
    }
}

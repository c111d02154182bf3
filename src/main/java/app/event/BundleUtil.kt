package app.event

import android.content.Context

object BundleUtil {
    fun getBundleId(context: Context): String = context.packageName

    /** An app key is usable when it is not blank. */
    fun isValid(appKey: String?): Boolean = !appKey.isNullOrBlank()
}

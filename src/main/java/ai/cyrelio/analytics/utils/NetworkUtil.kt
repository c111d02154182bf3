/*
 * Reads the device's active network and names its kind as a short label.
 */
package ai.cyrelio.analytics.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtil {
    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(application: Application): NetworkInfo? = try {
        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    } catch (e: Exception) {
        // Any failure, such as a SecurityException without network-state permission, gives null,
        // which getNetworkTypeName reports as NONE.
        null
    }

    @Suppress("DEPRECATION")
    fun getNetworkTypeName(info: NetworkInfo?): String = when {
        info == null || !info.isConnected -> "NONE"
        info.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
        info.type == ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
        // The mobile subtype name, such as "LTE", when it is non-empty; otherwise "MOBILE".
        info.type == ConnectivityManager.TYPE_MOBILE -> info.subtypeName?.takeIf { it.isNotEmpty() } ?: "MOBILE"
        else -> "UNKNOWN"
    }
}

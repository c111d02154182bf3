/*
 * Reads device and environment details (brand, model, manufacturer, Android ID, locale and
 * country, carrier codes, screen size, user agent, permission state and OS version) from Build,
 * system settings, system services and resources. Each member reads its value fresh when called,
 * so there is no shared state except the knownBrands list, which manufacturer uses to normalise
 * spelling. Several readers catch exceptions and return a fallback such as "UNKNOWN", an empty
 * string or the default locale instead of throwing. getScreenSize relies on the two private size
 * selectors to report the same width and height whatever the current rotation.
 */
package app.event

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Surface
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Suppresses the lint warning about reading hardware identifiers such as ANDROID_ID in
 * getAndroidId.
 */
@SuppressLint("HardwareIds")
object DeviceInfo {
    const val TAG = "DeviceUtils"
    /**
     * Returns y when the display is rotated 90 or 270 degrees and x otherwise, which is the width
     * in the display's natural orientation because rotation by a quarter turn swaps the reported
     * axes.
     */
    private fun selectLandscapeSize(screenRotation: Int, x: Int, y: Int): Int {
        return if (screenRotation != Surface.ROTATION_0 && screenRotation != Surface.ROTATION_180) {
            y
        } else {
            x
        }
    }

    /**
     * Mirror of selectLandscapeSize: returns y at 0 or 180 degrees and x otherwise, giving the
     * natural-orientation height.
     */
    private fun selectPortraitSize(screenRotation: Int, x: Int, y: Int): Int {
        return if (screenRotation == Surface.ROTATION_0 || screenRotation == Surface.ROTATION_180) {
            y
        } else {
            x
        }
    }

    // 获取设备品牌
    // 获取设备型号
    val brand: String
        get() = if (TextUtils.isEmpty(Build.BRAND)) "UNKNOWN" else Build.BRAND.trim()
    /**
     * Like brand, a null or empty value becomes "UNKNOWN" and anything else is trimmed.
     */
    val model: String
        get() = if (TextUtils.isEmpty(Build.MODEL)) "UNKNOWN" else Build.MODEL.trim()

    // 获取设备的densityDPI
    fun getDensityDpi(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    /**
     * Yields an empty string both when the settings lookup throws (the exception is logged) and
     * when it returns null.
     */
    fun getAndroidId(context: Context): String {
        var id: String? = ""
        try {
            id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            Logger.logError(e)
        }
        return id ?: ""
    }

    /**
     * Takes the first locale of the system-wide configuration, so locale changes applied only to
     * the app's own resources are not seen; any exception falls back to the JVM default locale.
     */
    private val locale: Locale
        get() {
            return try {
                val listCompat = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                listCompat.get(0)
            } catch (e: Exception) {
                Locale.getDefault()
            }
        }
    /**
     * Uses the JVM default locale rather than the system locale list, so it can differ from locale
     * after Locale.setDefault.
     */
    val language2: String
        get() = Locale.getDefault().language

    // 获取设备运营商MCC
    fun getMcc(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var mcc = ""
        val networkOperator = telephonyManager.networkOperator
        if (!TextUtils.isEmpty(networkOperator)) {
            // The operator string is the MCC in the first three digits followed by the MNC, e.g.
            // "310260" gives "310" here and "260" in getMnc; with no registered operator both
            // return an empty string.
            mcc = networkOperator.substring(0, 3)
        }
        return mcc
    }

    // 获取设备运营商MNC
    fun getMnc(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var mnc = ""
        val networkOperator = telephonyManager.networkOperator
        if (!TextUtils.isEmpty(networkOperator)) {
            mnc = networkOperator.substring(3)
        }
        return mnc
    }

    // 获取设备制造商
    val manufacturer: String
        get() {
            // A case-insensitive match against knownBrands replaces the value with the listed
            // spelling, so "Vivo" becomes "vivo" and "huawei" becomes "HUAWEI"; other
            // manufacturers are returned trimmed but otherwise unchanged.
            var result = if (Build.MANUFACTURER == null) "UNKNOWN" else Build.MANUFACTURER.trim()
            try {
                if (!TextUtils.isEmpty(result)) {
                    for (s in knownBrands) {
                        if (s.equals(result, ignoreCase = true)) {
                            result = s
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
            return result
        }

    /**
     * Public and mutable, so entries added later also take part in manufacturer normalisation; if
     * two entries differ only in case, the earlier one wins.
     */
    val knownBrands = object : ArrayList<String>() {
        init {
            add("HUAWEI")
            add("OPPO")
            add("vivo")
        }
    }

    // 获取设备屏幕的宽、高，px为单位，结果为设备自然方向下的宽高，结果[宽,高]
    fun getScreenSize(context: Context): IntArray {
        // Holds [width, height] and stays [0, 0] if both the window manager path and the resources
        // fallback fail.
        val screenSize = IntArray(2)
        try {
            // 通过WindowManager获取的分辨率会将底部设置的虚拟键盘的高度算入
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val screenRotation = display.rotation
            val size = Point()
            display.getRealSize(size)
            val width = size.x
            val height = size.y
            // Example: a 1080x2400 phone held in ROTATION_90 reports 2400x1080, so width takes y =
            // 1080 and height takes x = 2400, giving [1080, 2400] as in ROTATION_0.
            screenSize[0] = selectLandscapeSize(screenRotation, width, height)
            screenSize[1] = selectPortraitSize(screenRotation, width, height)
        } catch (e: Exception) {
            // 万一当窗口管理器为空时，获取displayMetrics的分辨率
            if (context.resources != null) {
                // The fallback values follow the current orientation and are not swapped back to
                // the natural orientation.
                val displayMetrics = context.resources.displayMetrics
                screenSize[0] = displayMetrics.widthPixels
                screenSize[1] = displayMetrics.heightPixels
            }
        }
        return screenSize
    }

    // 检测权限
    fun hasPermission(context: Context, permission: String): Boolean {
        // 通过反射查找 ContextCompat 并调用 checkSelfPermission；找不到类时视为已授权
        val permissionClass = listOf(
            "android.support.v4.content.ContextCompat",
            "androidx.core.content.d"
        ).firstNotNullOfOrNull {
            try {
                // A class that fails to load maps to null, so firstNotNullOfOrNull moves on to the
                // next name and uses the first one that loads.
                Class.forName(it)
            } catch (e: Exception) {
                null
            }
        }
        return if (permissionClass != null) {
            try {
                val method = permissionClass.getMethod(
                    "checkSelfPermission",
                    Context::class.java,
                    String::class.java
                )
                // checkSelfPermission is static, so it is invoked with a null receiver.
                val result = method.invoke(null, context, permission) as Int
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Logger.logMessage(
                        TAG,
                        """
                            You can fix this by adding the following to your AndroidManifest.xml file:
                            <uses-permission android:name="$permission" />
                            """.trimIndent()
                    )
                    false
                } else {
                    true
                }
            } catch (e: Exception) {
                // Any failure to find or call the method is logged and counted as granted, the
                // same as when no class loads.
                Logger.logMessage(TAG, e.toString())
                true
            }
        } else {
            true
        }
    }

    fun getUserAgent(context: Context): String {
        return try {
            // Any exception from building the default user agent yields an empty string.
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            ""
        }
    }

    fun getSimCountry(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simCountryIso = telephonyManager.simCountryIso
        if (TextUtils.isEmpty(simCountryIso)) {
            // With no SIM country, the system locale's country is used, then an empty string if
            // that is also empty.
            simCountryIso = locale.country
        }
        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = ""
        }
        // Uppercasing with Locale.US keeps the case mapping independent of the device's default
        // locale, e.g. "us" gives "US".
        return simCountryIso.uppercase(Locale.US)
    }

    /**
     * A null release string is reported as "UNKNOWN".
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE ?: "UNKNOWN"
}

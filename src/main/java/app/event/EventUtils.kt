/*
 * Checks event names and property maps against one naming rule and a set of allowed value types,
 * and fills caller-supplied maps with preset properties whose keys start with "#", taken from the
 * device, the app and SdkConfigHolder. Callers pass mutable maps plus a disable list, and most
 * preset keys are written only when they are absent from that list. The shared userAgent field is
 * filled by setUserAgent and read by getUserAgent and putDeviceProperties, so it stays an empty
 * string until setUserAgent has run. getEventInfo suspends while it waits on values from
 * AnalyticsCore, so it must be called from a coroutine.
 */
package app.event

import app.config.SdkConfigHolder
import ai.cyrelio.analytics.data.AnalyticsCore
import ai.cyrelio.analytics.utils.NetworkUtil
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.util.Date
import java.util.LinkedHashMap
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object EventUtils {
    private const val TAG = "DT.EventUtils"
    /**
     * The first character must be a letter, followed by at most 49 letters, digits, '_' or '#',
     * for at most 50 characters. matches() tests the whole string, so "level_up" passes, while
     * "1abc" and any 51-character name fail.
     */
    private val PROPERTY_NAME_PATTERN: Pattern =
        Pattern.compile("^[a-zA-Z][a-zA-Z\\d_#]{0,49}", Pattern.CASE_INSENSITIVE)
    private var userAgent: String = ""

    fun isValidEventName(eventName: String?): Boolean {
        if (eventName.isNullOrEmpty() || TextUtils.isEmpty(eventName)) {
            Logger.info("Empty event name is not allowed.")
            return false
        } else if (isReservedName(eventName)) {
            Logger.info(" event name [$eventName] start with # or $ is not allowed.")
            return false
        } else if (!PROPERTY_NAME_PATTERN.matcher(eventName).matches()) {
            Logger.info("event name [$eventName] is not valid. The property KEY must be string that starts with English letter, and contains letter, number, and '_'. The max length of the property KEY is 50. ")
            return false
        }
        return true
    }

    /**
     * A null object counts as valid. Keys are checked in iteration order, and the method returns
     * false at the first bad key or value without checking the rest.
     */
    fun isValidProperties(properties: JSONObject?): Boolean {
        if (null == properties) return true
        val iterator = properties.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (TextUtils.isEmpty(key)) {
                Logger.info(TAG, "Empty property name is not allowed.")
                return false
            } else if (isReservedName(key)) {
                Logger.info(" property name [$key] start with # or $ is not allowed.")
                return false
            } else if (!PROPERTY_NAME_PATTERN.matcher(key)
                    .matches()
            ) {
                Logger.info(
                    TAG,
                    "Property name [$key] is not valid. The property KEY must be string that starts with English letter, and contains letter, number, and '_'. The max length of the property KEY is 50. "
                )
                return false
            }

            try {
                // Reading the value by a key that just came from keys() is expected to succeed,
                // and any JSONException that is thrown is caught below as a failure.
                val value = properties[key]
                // value.equals(null) accepts JSONObject.NULL, because that sentinel reports itself
                // equal to null. Nested JSONArray and JSONObject values are accepted without
                // checking their contents.
                if (value is String || value is Number || value is Boolean || value is Date
                    || value is JSONArray || value is JSONObject
                    || value.equals(null)
                ) {
                    if (value is Number) {
                        val doNum = value.toDouble()
                        // The number is widened to a double and must lie within
                        // ±9999999999999.998. For example, 1e13 is rejected, while 9999999999999.0
                        // passes.
                        if (doNum > 9999999999999.998 || doNum < -9999999999999.998) {
                            Logger.info(TAG, "The number value [$value] is invalid.")
                            return false
                        }
                    }
                    // A value that passes moves the loop on to the next key. Only values of no
                    // accepted type reach the log and the false result below.
                    continue
                }
                Logger.info(
                    TAG,
                    "Property value must be type String, Number, Boolean, Date, JSONObject or JSONArray. Invalid pair: \""
                            + key + "\" = " + value + ", type of value: " + value.javaClass
                )
                return false
            } catch (e: JSONException) {
                Logger.info(TAG, "Unexpected parameters.$e")
                return false
            }
        }
        return true
    }


    private fun isReservedName(propertyName: String): Boolean {
        return propertyName.startsWith("#") || propertyName.startsWith("$")
    }

    /**
     * Writes into eventInfo in place and returns nothing. The disable list is consulted only for
     * #bundle_id, so #app_id is always written, and #acid, #debug and #dt_id depend only on their
     * own conditions.
     */
    suspend fun getEventInfo(
        context: Context,
        dataAdapter: AnalyticsCore?,
        eventInfo: MutableMap<String, Any>,
        disableList: ArrayList<String>
    ) {
        // With a null dataAdapter the whole chain yields null and #acid is left out. Otherwise the
        // coroutine waits here for the value, and then waits again for dtId below, one after the
        // other.
        var acid = dataAdapter?.getAcid()?.deferred?.await()
        if (acid != null) {
            eventInfo["#acid"] = acid
        }
        if (!disableList.contains("#bundle_id")) {
            eventInfo["#bundle_id"] = BundleUtil.getBundleId(context)
        }
        eventInfo["#app_id"] = SdkConfigHolder.getInstance().appId
        // #debug is written only as true. When debug is off, the key is left out and is not
        // written as false.
        if (SdkConfigHolder.getInstance().debug) {
            eventInfo["#debug"] = true
        }
        val dtId = dataAdapter?.getDtId()?.deferred?.await()
        // An empty dtId is treated like a missing one, so the key is left out instead of being
        // stored as an empty value.
        if (dtId != null && dtId.isNotEmpty())
            eventInfo["#dt_id"] = dtId
    }

    fun getUserAgent(): String {
        // Returns the value cached by setUserAgent, or an empty string if that has not been called
        // yet.
        return userAgent
    }


    fun getLatestProperties(
        context: Context,
        disableList: List<String>
    ): Map<String, Any> {
        // LinkedHashMap keeps keys in the order they are inserted, so callers iterating the result
        // see #latest_debug first.
        val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // This key is always set. The disable list applies only to the two version keys below it.
        result["#latest_debug"] = SdkConfigHolder.getInstance().debug
        // 应用版本
        if (!disableList.contains("#latest_app_version_name")) {
            result["#latest_app_version_name"] =
                AppInfoHelper.getVersionName(context)
        }
        if (!disableList.contains("#latest_app_version_code")) {
            result["#latest_app_version_code"] =
                AppInfoHelper.getVersionCode(context)
        }
        return result
    }

    fun setUserAgent(context: Context) {
        userAgent = DeviceInfo.getUserAgent(context)
    }

    /**
     * Each value is read once and written both to commonProperties under its plain key and to
     * activeProperties under its "#active_" key. Each of the two keys can be disabled on its own,
     * so disabling "#mcc" still leaves "#active_mcc" in place.
     */
    fun putDeviceProperties(
        context: Context, commonProperties: MutableMap<String, Any>,
        activeProperties: MutableMap<String, Any>, disableList: List<String>
    ) {
        if (!disableList.contains("#active_bundle_id")) {
            activeProperties["#active_bundle_id"] = BundleUtil.getBundleId(context)
        }

        val mcc = DeviceInfo.getMcc(context)
        // Carrier codes and the SIM country are written only when they are non-empty, so a device
        // without a SIM simply lacks these keys. Later values such as the language are written
        // even when empty.
        if (mcc.isNotEmpty()) {
            if (!disableList.contains("#mcc")) {
                commonProperties["#mcc"] = mcc
            }
            if (!disableList.contains("#active_mcc")) {
                activeProperties["#active_mcc"] = mcc
            }
        }

        val mnc = DeviceInfo.getMnc(context)
        if (mnc.isNotEmpty()) {

            if (!disableList.contains("#mnc")) {
                commonProperties["#mnc"] = mnc
            }
            if (!disableList.contains("#active_mnc")) {
                activeProperties["#active_mnc"] = mnc
            }
        }

        val osCountryCode = DeviceInfo.getSimCountry(context)
        if (osCountryCode.isNotEmpty()) {
            if (!disableList.contains("#os_country_code")) {
                commonProperties["#os_country_code"] = osCountryCode
            }
            if (!disableList.contains("#active_os_country_code")) {
                activeProperties["#active_os_country_code"] = osCountryCode
            }
        }

        // Unlike the three values above, this one is not checked for emptiness before it is
        // stored.
        val osLangCode = DeviceInfo.language2
        if (!disableList.contains("#os_lang_code")) {
            commonProperties["#os_lang_code"] = osLangCode
        }
        if (!disableList.contains("#active_os_lang_code")) {
            activeProperties["#active_os_lang_code"] = osLangCode
        }

        if (!disableList.contains("#active_user_agent")) {
            // Uses the cached field, so the value is an empty string unless setUserAgent was
            // called before this method.
            activeProperties["#active_user_agent"] = userAgent
        }

        // 应用版本
        val code = AppInfoHelper.getVersionCode(context)
        // The version code is fetched once and shared by both maps, so the plain key and the
        // active key always agree within one call.
        if (!disableList.contains("#app_version_code")) {
            commonProperties["#app_version_code"] = code
        }
        if (!disableList.contains("#active_app_version_code")) {
            activeProperties["#active_app_version_code"] = code
        }
        val name = AppInfoHelper.getVersionName(context)
        // 应用版本
        if (!disableList.contains("#app_version_name")) {
            commonProperties["#app_version_name"] = name
        }
        if (!disableList.contains("#active_app_version_name")) {
            activeProperties["#active_app_version_name"] = name
        }
        val sdkType = SdkConfigHolder.getInstance().sdkType()
        if (!disableList.contains("#sdk_type")) {
            commonProperties["#sdk_type"] = sdkType
        }
        if (!disableList.contains("#active_sdk_type")) {
            activeProperties["#active_sdk_type"] = sdkType
        }
        val sdkVersionName = SdkConfigHolder.getInstance().sdkVersionName()
        if (!disableList.contains("#sdk_version_name")) {
            commonProperties["#sdk_version_name"] = sdkVersionName
        }
        if (!disableList.contains("#active_sdk_version_name")) {
            activeProperties["#active_sdk_version_name"] = sdkVersionName
        }
        if (!disableList.contains("#os")) {
            commonProperties["#os"] = "Android"
        }
        if (!disableList.contains("#active_os")) {
            activeProperties["#active_os"] = "Android"
        }


        val osVersionName = DeviceInfo.osVersion
        if (!disableList.contains("#os_version_name")) {
            commonProperties["#os_version_name"] = osVersionName
        }
        if (!disableList.contains("#active_os_version_name")) {
            activeProperties["#active_os_version_name"] = osVersionName
        }
        if (!disableList.contains("#os_version_code")) {
            // The platform API level is written directly from Build.VERSION.SDK_INT, alongside the
            // version name taken from DeviceInfo.osVersion.
            commonProperties["#os_version_code"] = Build.VERSION.SDK_INT
        }
        if (!disableList.contains("#active_os_version_code")) {
            activeProperties["#active_os_version_code"] = Build.VERSION.SDK_INT
        }

        val manufacturer = DeviceInfo.manufacturer
        if (!disableList.contains("#device_manufacturer")) {
            commonProperties["#device_manufacturer"] = manufacturer
        }
        if (!disableList.contains("#active_device_manufacturer")) {
            activeProperties["#active_device_manufacturer"] = manufacturer
        }

        val brand = DeviceInfo.brand
        if (!disableList.contains("#device_brand")) {
            commonProperties["#device_brand"] = brand
        }
        if (!disableList.contains("#active_device_brand")) {
            activeProperties["#active_device_brand"] = brand
        }

        if (!disableList.contains("#build_device")) {
            commonProperties["#build_device"] = Build.DEVICE
        }
        if (!disableList.contains("#active_build_device")) {
            activeProperties["#active_build_device"] = Build.DEVICE
        }

        val deviceModel = DeviceInfo.model
        if (!disableList.contains("#device_model")) {
            commonProperties["#device_model"] = deviceModel
        }
        if (!disableList.contains("#active_device_model")) {
            activeProperties["#active_device_model"] = deviceModel
        }

        // Screen size
        val screenParams = DeviceInfo.getScreenSize(context)
        // Index 0 of the array from getScreenSize is stored as the width and index 1 as the height
        // in both maps.
        if (!disableList.contains("#screen_width")) {
            commonProperties["#screen_width"] = screenParams[0]
        }
        if (!disableList.contains("#active_screen_width")) {
            activeProperties["#active_screen_width"] = screenParams[0]
        }
        if (!disableList.contains("#screen_height")) {
            commonProperties["#screen_height"] = screenParams[1]
        }
        if (!disableList.contains("#active_screen_height")) {
            activeProperties["#active_screen_height"] = screenParams[1]
        }

        // Network details are looked up through the application context, then reduced to a type
        // name that is stored in both maps.
        val networkTypeInfo = NetworkUtil.getActiveNetworkInfo(context.applicationContext as Application)
        // Network type
        val typeName = NetworkUtil.getNetworkTypeName(networkTypeInfo)
        if (!disableList.contains("#network_type")) {
            commonProperties["#network_type"] = typeName
        }
        if (!disableList.contains("#active_network_type")) {
            activeProperties["#active_network_type"] = typeName
        }

        // Simulator flag
        val simulator = SimulatorUtil.isSimulator()
        // The result of isSimulator() is stored as is in both maps.
        if (!disableList.contains("#simulator")) {
            commonProperties["#simulator"] = simulator
        }
        if (!disableList.contains("#active_simulator")) {
            activeProperties["#active_simulator"] = simulator
        }

        // Timezone offset
        if (!disableList.contains("#zone_offset")) {
            // There is no active counterpart for this key. The offset is computed for the current
            // moment, so it follows whatever rule the time zone applies at that instant.
            commonProperties["#zone_offset"] = TimeZoneUtil.getZoneOffset(Date().time, null)
        }

        // Memory usage
        if (!disableList.contains("#active_memory_used")) {
            // Memory and storage usage are written only to activeProperties, and they are read
            // fresh on each call.
            activeProperties["#active_memory_used"] =
                SystemUsageUtil.getMemoryUsed(context)
        }

        // Storage usage
        if (!disableList.contains("#active_storage_used")) {
            // The false argument is passed to getStorageUsed as given.
            activeProperties["#active_storage_used"] =
                SystemUsageUtil.getStorageUsed(context, false)
        }
    }
}

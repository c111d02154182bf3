package app.events

import app.analytics.api.AnalyticsImp
import app.config.SdkConfigHolder
import org.json.JSONObject

/**
 * The SDK's own event entry: names start with '#', which user events may not, so they go in as
 * system events.
 */
object AppEvents {
    @JvmStatic
    fun getInstance(): AppEvents = this

    /** The SDK is on and uploading is not switched off. */
    val isEnabled: Boolean
        get() = SdkConfigHolder.getInstance().let { !it.isDisabled && it.uploadEnabled }

    fun track(name: String, properties: JSONObject) {
        AnalyticsImp.getOrCreateInstance().trackSystemEvent(name, properties)
    }
}

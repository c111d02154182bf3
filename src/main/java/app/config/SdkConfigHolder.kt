package app.config

import ads.event.SdkInfo

/**
 * The analytics SDK's settings. The app hands one to AnalyticsImp.init; until then an empty one
 * is in force (no key, no server address: events are kept, nothing is sent).
 */
class SdkConfigHolder(
    var appId: String = "",
    var appKey: String = "",
    var serverUrl: String = "",
    var debug: Boolean = false,
    var isDisabled: Boolean = false,
    var uploadEnabled: Boolean = true,
) {
    fun sdkType(): String = "android"

    fun sdkVersionName(): String = SdkInfo.getVersion()

    class Current {
        @Volatile
        private var value = SdkConfigHolder()

        fun current(): SdkConfigHolder = value

        fun set(config: SdkConfigHolder) {
            value = config
        }
    }

    companion object {
        @JvmField
        val config = Current()

        @JvmStatic
        fun getInstance(): SdkConfigHolder = config.current()
    }
}

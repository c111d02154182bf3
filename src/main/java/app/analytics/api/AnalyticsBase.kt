package app.analytics.api

import ai.cyrelio.analytics.data.AnalyticsCore
import android.content.Context
import app.config.SdkConfigHolder
import app.event.EventUtils
import app.event.SuperProperties
import app.event.TimeCalibration
import app.listener.OnCyreLioIDListener
import cyrelio.CyreLioSdk
import cyrelio.EventTracker
import cyrelio.ReportScheduler
import org.json.JSONObject

/**
 * The analytics SDK's API and its start. The API calls do nothing here (that is Platform, the
 * stand-in used while the SDK is disabled); AnalyticsImp implements them.
 */
abstract class AnalyticsBase {
    open val config: SdkConfigHolder?
        get() = SdkConfigHolder.getInstance()

    private var activeProperties: Map<String, Any> = emptyMap()

    /** On the caller's thread: opens the store and makes the SDK reachable for uploads. */
    open fun preInit(context: Context) {
        AnalyticsCore.init(context)
        CyreLioSdk.getHolder().set(CyreLioSdk())
    }

    /** On the SDK's queue: restores stored state, reads the device, starts uploads and the time sync. */
    open suspend fun initSuspend(context: Context) {
        val core = AnalyticsCore.getInstance() ?: return
        core.deferredTask?.await()?.let { config?.uploadEnabled = it }
        SuperProperties.init()
        EventUtils.setUserAgent(context)
        val common = mutableMapOf<String, Any>()
        val active = mutableMapOf<String, Any>()
        EventUtils.putDeviceProperties(context, common, active, emptyList())
        EventTracker.getInstance().commonProperties = common
        activeProperties = active
        ReportScheduler.start()
        TimeCalibration.getInstance().startSync()
    }

    /** The app has started: the user's first-activation and latest app properties are reported. */
    open fun onAppCreated(context: Context?) {
        context ?: return
        trackSystemEvent("#user_set_once", JSONObject(activeProperties))
        trackSystemEvent("#user_set", JSONObject(EventUtils.getLatestProperties(context, emptyList())))
    }

    open fun addUserProperties(properties: JSONObject?) {}
    open fun appendUserProperties(properties: JSONObject?) {}
    open fun cancelTimedEvent(event: String) {}
    open fun clearPersistentProperties() {}
    open fun clearSuperProperties() {}
    open fun deleteUser() {}
    open fun endTimedEvent(event: String) {}
    open fun flush() {}
    open fun getDistinctId(): String? = null
    open fun isUploadEnabled(): Boolean? = null
    open fun recordEventDuration(event: String) {}
    open fun setDistinctId(distinctId: String?) {}
    open fun setLoginId(loginId: String?) {}
    open fun setUploadEnabled(uploadEnabled: Boolean?) {}
    open fun setUserProperties(properties: JSONObject?) {}
    open fun setUserPropertiesOnce(properties: JSONObject?) {}
    open fun startTimedEvent(event: String) {}
    open fun forceFlush() {}
    open fun accountId(accountId: String?) {}
    open fun setSuperPropertyId(superPropertyId: String?) {}
    open fun setPushId(pushId: String?) {}
    open fun setDynamicProperties(propertiesGetter: () -> JSONObject?) {}
    open fun setCommonProperties(properties: JSONObject) {}
    open fun trackEventInternal(event: String?, isUser: Boolean, properties: JSONObject?) {}
    open fun trackSystemEvent(event: String, properties: JSONObject?) {}
    open fun trackEvent(event: String?, isUser: Boolean, properties: Map<String, Any>?) {}
    open fun trackEventWithProperties(event: String, properties: JSONObject) {}
    open fun addOnCyreLioIDListener(onCyreLioIDListener: OnCyreLioIDListener) {}
    open fun unsetUserProperties(vararg properties: String?) {}
    open fun uniqueAppendUserProperties(properties: JSONObject?) {}
}

/*
 * Implements the analytics facade on top of AnalyticsBase. Each public call first returns early
 * when config reports the SDK as disabled. It then does one of three things: sends the event
 * straight to EventTracker on the caller's thread, posts timer or flush work onto
 * TaskQueueProvider's queue, or forwards an identity value to CyreLioManager. User-profile
 * operations become system events with fixed "#user_..." names. The companion holds a single
 * volatile instance: init stores the config, creates that instance unless one was already
 * injected, runs preInit, then queues the rest of the start-up in order.
 */
package app.analytics.api

import ai.cyrelio.analytics.data.AnalyticsCore
import android.content.Context
import android.os.SystemClock
import app.event.EventUtils
import app.event.Logger
import app.event.SuperProperties
import app.monitor.MonitorQueue
import app.monitor.TaskQueueProvider
import app.monitor.launchSequential
import app.perf.PerfAction
import app.perf.PerfLogger
import cyrelio.CyreLioManager
import cyrelio.EventTracker
import cyrelio.ReportScheduler
import cyrelio.TimerDuration
import cyrelio.TimerManager
import app.listener.OnCyreLioIDListener
import app.config.SdkConfigHolder
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

class AnalyticsImp : AnalyticsBase() {
    override fun addUserProperties(properties: JSONObject?) {
        // The check is written as == true, so a null config does not block the call; only an
        // explicit disabled flag does. The same pattern guards every gated method below.
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_add", properties)
    }

    override fun appendUserProperties(properties: JSONObject?) {
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_append", properties)
    }

    override fun cancelTimedEvent(event: String) {
        if (config?.isDisabled == true) return
        // Cancelling captures no time; the name is validated later on the queue, inside
        // cancelTimedEventTask.
        TaskQueueProvider.get().post { cancelTimedEventTask(event) }
    }

    override fun clearPersistentProperties() {
        SuperProperties.resetStaticProperties()
    }

    override fun clearSuperProperties() {
        SuperProperties.resetSuperPropertiesGetter()
    }

    override fun deleteUser() {
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_delete", JSONObject())
    }

    override fun endTimedEvent(event: String) {
        if (config?.isDisabled == true) return
        // The time is read on the caller's thread before posting, so a delay in the queue does not
        // shift the recorded moment. elapsedRealtime counts milliseconds since boot, including
        // deep sleep, and does not follow wall-clock changes.
        val nanoTime = SystemClock.elapsedRealtime()
        TaskQueueProvider.get().post { endTimedEventTask(event, nanoTime) }
    }

    override fun flush() {
        if (config?.isDisabled == true) return
        TaskQueueProvider.get().post { flushTrackedData() }
    }

    override fun getDistinctId(): String? {
        return CyreLioManager.getInstance().distinctId
    }

    /**
     * runBlocking holds the calling thread until the core's deferred completes. It yields null if
     * the core or its deferred task does not exist yet.
     */
    override fun isUploadEnabled(): Boolean? = runBlocking {
        val core = AnalyticsCore.getInstance() ?: return@runBlocking null
        val task = core.deferredTask ?: return@runBlocking null
        task.deferred.await()
    }

    override fun recordEventDuration(event: String) {
        if (config?.isDisabled == true) return
        val nanoTime = SystemClock.elapsedRealtime()
        TaskQueueProvider.get().post { recordEventDurationTask(event, nanoTime) }
    }


    override fun setDistinctId(distinctId: String?) {
        // A null id is stored as the empty string rather than being ignored.
        CyreLioManager.getInstance().setDistinctId(distinctId ?: "")
    }

    override fun setLoginId(loginId: String?) {
        if (config?.isDisabled == true) return
        CyreLioManager.getInstance().loginId = loginId
    }

    override fun setUploadEnabled(uploadEnabled: Boolean?) {
        // A null argument changes nothing. Otherwise both the core, when present, and the config
        // are updated; this setter is not gated by the disabled flag.
        uploadEnabled ?: return
        AnalyticsCore.getInstance()?.setUploadEnabled(uploadEnabled)
        config?.uploadEnabled = uploadEnabled
    }

    override fun setUserProperties(properties: JSONObject?) {
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_set", properties)
    }

    override fun setUserPropertiesOnce(properties: JSONObject?) {
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_set_once", properties)
    }

    override fun startTimedEvent(event: String) {
        if (config?.isDisabled == true) return
        val nanoTime = SystemClock.elapsedRealtime()
        TaskQueueProvider.get().post { startTimedEventTask(event, nanoTime) }
    }

    override fun forceFlush() {
        // Unlike flush, this calls the scheduler directly on the caller's thread, with no disabled
        // check and no exception handling.
        ReportScheduler.getInstance()?.flush()
    }

    override fun accountId(accountId: String?) {
        if (config?.isDisabled == true) return
        CyreLioManager.getInstance().accountId(accountId)
    }

    override fun setSuperPropertyId(superPropertyId: String?) {
        if (config?.isDisabled == true) return
        CyreLioManager.getInstance().setSuperPropertyId(superPropertyId)
    }

    override fun setPushId(pushId: String?) {
        if (config?.isDisabled == true) return
        CyreLioManager.getInstance().pushId = pushId
    }


    override fun setDynamicProperties(propertiesGetter: () -> JSONObject?) {
        // The getter is kept and called later, so its values can change per event;
        // clearSuperProperties removes it.
        SuperProperties.setPropertiesGetter(propertiesGetter)
    }

    override fun setCommonProperties(properties: JSONObject) {
        // Fixed values that stay until clearPersistentProperties resets them.
        SuperProperties.addStaticProperties(properties)
    }

    override fun trackEventInternal(event: String?, isUser: Boolean, properties: JSONObject?) {
        if (config?.isDisabled == true) return
        val nanoTime = SystemClock.elapsedRealtime()
        // isUser chooses between track and trackPlain; both run synchronously with the captured
        // time.
        if (isUser) {
            EventTracker.getInstance().track(event, nanoTime, properties)
        } else {
            EventTracker.getInstance().trackPlain(event, nanoTime, properties)
        }
    }

    override fun trackSystemEvent(event: String, properties: JSONObject?) {
        if (config?.isDisabled == true) return
        val nanoTime = SystemClock.elapsedRealtime()
        EventTracker.getInstance().recordSystem(event, nanoTime, properties)
    }

    override fun trackEvent(event: String?, isUser: Boolean, properties: Map<String, Any>?) {

        if (config?.isDisabled == true) {
            return
        }
        try {
            // A null map becomes an empty JSONObject. A failure in the conversion or in the
            // tracking call is reported with code 2001 and the stack trace instead of being
            // thrown.
            val propertiesJson = JSONObject((properties ?: mutableMapOf()).toMutableMap())
            trackEventInternal(event, isUser, propertiesJson)
        } catch (ex: Exception) {
            app.perf.Platform.get().report(2001, "event name: $event, properties map to json error" + ex.stackTraceToString())
        }
    }

    override fun trackEventWithProperties(event: String, properties: JSONObject) {
        if (config?.isDisabled == true) return
        val nanoTime = SystemClock.elapsedRealtime()
        // The instance is passed along so the queued task can track through it after the timer
        // ends.
        TaskQueueProvider.get().post { trackEventWithDuration(event, nanoTime, this, properties) }
    }

    override fun addOnCyreLioIDListener(onCyreLioIDListener: OnCyreLioIDListener) {
        if (config?.isDisabled == true) return
        CyreLioManager.getInstance().addListener(onCyreLioIDListener)
    }

    override fun unsetUserProperties(vararg properties: String?) {
        if (config?.isDisabled == true) return
        // Each name becomes a key with the placeholder value 0. For example, ("a", "b", "a") sends
        // {"a":0,"b":0}, because duplicates collapse into one key.
        val json = JSONObject()
        json.let {
            properties.forEach {
                try {
                    // A name that makes put throw JSONException is skipped, and the remaining
                    // names are still added.
                    json.put(it, 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // No event is sent when no key was added, for example when the call has no arguments.
            if (json.length() > 0) {
                trackSystemEvent("#user_unset", json)
            }
        }
    }


    override fun uniqueAppendUserProperties(properties: JSONObject?) {
        if (config?.isDisabled == true) return
        trackSystemEvent("#user_uniq_append", properties)
    }


    companion object {

        /**
         * The field is volatile so that the unsynchronized read in getOrCreateInstance sees an
         * instance published inside the lock.
         */
        @Volatile
        private var instance: AnalyticsImp? = null

        fun getInstance(): AnalyticsImp? {
            return instance
        }


        /**
         * When the SDK is disabled, this returns a new Platform() on every call and stores
         * nothing. Otherwise it uses double-checked locking, so at most one AnalyticsImp is
         * created.
         */
        fun getOrCreateInstance(): AnalyticsBase {
            val config = SdkConfigHolder.getInstance()
            if (config.isDisabled) {
                return Platform()
            }
            var currentInstance = instance
            if (currentInstance != null) return currentInstance
            synchronized(this) {
                currentInstance = instance
                if (currentInstance == null) {
                    currentInstance = AnalyticsImp()
                    instance = currentInstance
                }
            }
            return currentInstance ?: Platform()
        }

        fun setInstance(i: AnalyticsImp?){
            // An instance injected here before init is kept by init. In that case isFirstInit is
            // false and notifyAppCreate is not called.
            instance = i
        }

        fun notifyAppCreate(context: Context?) {
            getInstance()?.onAppCreated(context)
        }

        fun init(context: Context?, configOptions: SdkConfigHolder?) {

            // This is checked before anything else, so a bad call leaves the config and the
            // instance untouched.
            if (context == null || configOptions == null) {
                throw IllegalStateException("Context and configOptions can not be null")
            }

            PerfLogger.doPerfLog(PerfAction.SDKINITBEGIN, System.currentTimeMillis())
            // The config is stored before an instance exists, so config reads made from this point
            // see the new options.
            SdkConfigHolder.config.set(configOptions)

            val instance = getInstance()
            // Captured before the instance is created; a second init call therefore does not
            // repeat the app-created notice.
            val isFirstInit = instance == null

            // 实例 也可外部注入
            if (this.instance == null) {
                synchronized(this) {
                    if (this.instance == null) {
                        val i = AnalyticsImp()
                        this.instance = i
                    }
                }
            }

            // preInit runs synchronously on the calling thread, before any queued start-up step.
            this.instance?.preInit(context)


            // The steps run one after another inside a single block, so the monitor starts only
            // after initSuspend returns, and the end-of-init perf log follows both.
            TaskQueueProvider.get()
                .launchSequential {
                    // 启动 app 内核
                    getInstance()?.initSuspend(context)
                    // 开启 监控事件
                    MonitorQueue.getInstance()?.start()

                    PerfLogger.doPerfLog(PerfAction.SDKINITEND, System.currentTimeMillis())

                    if (isFirstInit) {
                        notifyAppCreate(context)
                    }
                }
        }

        fun startTimedEventTask(event: String, timestamp: Long) {
            try {
                // Invalid names are dropped without a log. Any exception from the timer is logged
                // and swallowed so that the queue keeps running; the other task functions below
                // follow the same pattern.
                if (!EventUtils.isValidEventName(event)) return
                TimerManager.getInstance().startTimer(event, TimerDuration(timestamp))
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        /**
         * The timer is ended at the captured time, and then the event is tracked as a plain event
         * (isUser false). If the name is invalid, neither step runs.
         */
        fun trackEventWithDuration(eventName: String, timestamp: Long, initialize: AnalyticsImp, properties: JSONObject) {
            try {
                if (!EventUtils.isValidEventName(eventName)) return
                TimerManager.getInstance().endTimer(eventName, timestamp)
                initialize.trackEventInternal(eventName, false, properties)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        fun endTimedEventTask(event: String, timestamp: Long) {
            try {
                if (!EventUtils.isValidEventName(event)) return
                // Only the pause state of an existing timer is changed, passing false with the
                // captured time; no new timer is created.
                TimerManager.getInstance().updatePauseState(event, timestamp, false)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        fun recordEventDurationTask(eventName: String, timestamp: Long) {
            try {
                if (!EventUtils.isValidEventName(eventName)) return
                // Starts a new timer from the captured timestamp, as startTimedEventTask does.
                // endTimedEventTask only changes the pause state of an existing timer.
                TimerManager.getInstance().startTimer(eventName, TimerDuration(timestamp))
            } catch (ex: java.lang.Exception) {
                Logger.logException(ex)
            }
        }

        fun cancelTimedEventTask(event: String) {
            try {
                if (!EventUtils.isValidEventName(event)) return
                TimerManager.getInstance().cancelTimer(event)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        /**
         * Uploads the stored events; running timers are kept.
         */
        fun flushTrackedData() {
            try {
                // The scheduler may not exist yet, for example before initialization; in that case
                // the flush is skipped.
                ReportScheduler.getInstance()?.flush()
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

    }
}

package cyrelio

import ads.event.SdkInfo
import ai.cyrelio.analytics.data.AnalyticsCore
import app.event.EventUtils
import app.event.Logger
import app.event.SuperProperties
import app.event.TimeCalibration
import app.monitor.TaskQueueProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Builds events and stores them for upload. An event is kept as
 * {time_device, time_session_id, time_calibrated, body}; body holds #event_name, #event_type,
 * #event_time, #event_syn, the event info (#dt_id, #acid, #app_id, #bundle_id) and the properties.
 * #event_time is the server time when the clock is already calibrated, otherwise the elapsed
 * realtime, which EventCorrector turns into server time before upload.
 */
class EventTracker private constructor() {
    /** The device properties every tracked event carries; set when the SDK starts. */
    @Volatile
    var commonProperties: Map<String, Any> = emptyMap()

    /** A user event: its name and properties are checked. */
    fun track(event: String?, elapsed: Long, properties: JSONObject?) {
        if (!EventUtils.isValidEventName(event) || !EventUtils.isValidProperties(properties)) return
        record(event!!, TYPE_TRACK, elapsed, properties)
    }

    /** An event whose properties may hold SDK keys: only its name is checked. */
    fun trackPlain(event: String?, elapsed: Long, properties: JSONObject?) {
        if (!EventUtils.isValidEventName(event)) return
        record(event!!, TYPE_TRACK, elapsed, properties)
    }

    /** The SDK's own events; "#user_set" and the other user operations become their own type. */
    fun recordSystem(event: String, elapsed: Long, properties: JSONObject?) {
        record(event, if (event.startsWith("#user_")) event.substring(1) else TYPE_TRACK, elapsed, properties)
    }

    private fun record(name: String, type: String, elapsed: Long, properties: JSONObject?) {
        val deviceTime = System.currentTimeMillis()
        val props = JSONObject(properties?.toString() ?: "{}")
        TaskQueueProvider.get().post {
            try {
                store(name, type, elapsed, deviceTime, props)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    private fun store(name: String, type: String, elapsed: Long, deviceTime: Long, props: JSONObject) {
        val core = AnalyticsCore.getInstance() ?: return Logger.info("event $name dropped: the SDK is not started")
        val calibration = TimeCalibration.getInstance()
        val calibrated = calibration.getServerTime() != 0L
        val syn = SdkInfo.generateUUID()
        val body = JSONObject()
            .put("#event_name", name)
            .put("#event_type", type)
            .put("#event_time", if (calibrated) calibration.estimateServerTime(elapsed) else elapsed)
            .put("#event_syn", syn)
        val info = mutableMapOf<String, Any>()
        runBlocking { EventUtils.getEventInfo(core.context, core, info, ArrayList()) }
        info.forEach { (key, value) -> body.put(key, value) }
        if (type == TYPE_TRACK) {
            TimerManager.getInstance().removeTimer(name)?.let { props.put("#duration", it.duration(elapsed)) }
            commonProperties.forEach { (key, value) -> if (!props.has(key)) props.put(key, value) }
            SuperProperties.fillSuperProperties(props)
        }
        body.put("properties", props)
        val event = JSONObject()
            .put("time_device", deviceTime)
            .put("time_session_id", calibration.getUuid)
            .put("time_calibrated", calibrated)
            .put("body", body)
        core.insertEvent(syn, event.toString()) { ReportScheduler.getInstance()?.onEventStored() }
    }

    companion object {
        private const val TYPE_TRACK = "track"

        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventTracker() }

        fun getInstance(): EventTracker = shared
    }
}

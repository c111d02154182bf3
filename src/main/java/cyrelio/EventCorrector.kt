/*
 * Rewrites batches of JSON event records before they are passed on, working in place on each
 * record through one shared instance. correctEvents parses the array and runs every record through
 * three steps in order: removeFullChannelLimitFlag, then fillDtIdField, then correctEvent.
 * correctEvent chooses between correctEventTime and correctElapsedEventTime, which turn body's
 * #event_time into server-based time from TimeCalibration's serverTime and bootTime. A step that
 * returns null drops that record from the output.
 */
package cyrelio

import android.os.SystemClock
import app.event.SuperProperties
import app.event.TimeCalibration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

internal class EventCorrector private constructor() {
    companion object {
        private val lazyInstance: EventCorrector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventCorrector()
        }

        fun getInstance(): EventCorrector {
            return lazyInstance
        }
    }

    /**
     * If the temporary flag is set, removes it and, for "track" events only, fills super
     * properties into body.properties; the object is changed in place and always returned.
     */
    fun removeFullChannelLimitFlag(infoObj: JSONObject): JSONObject {
        if (infoObj.optBoolean("temp_extra_delay_insert_common", false)) {
            infoObj.remove("temp_extra_delay_insert_common")
            val bodyObj = infoObj.optJSONObject("body")
            if (bodyObj != null && bodyObj.optString("#event_type", "") == "track") {
                val propertiesObj = bodyObj.optJSONObject("properties")
                if (propertiesObj != null) {
                    SuperProperties.fillSuperProperties(propertiesObj)
                }
            }
        }
        return infoObj
    }

    /**
     * Replies through the callback instead of returning; an empty array or any JSONException,
     * including an element that is not an object, yields "" for the whole batch.
     */
    fun correctEvents(inEvents: String, callback: (String) -> Unit) {
        try {
            val arr = JSONArray(inEvents)
            val len = arr.length()
            if (len == 0) {
                callback("")
                return
            }
            val retArr = JSONArray()
            for (i in 0 until len) {
                // Records for which fillDtIdField or correctEvent return null are skipped, so the
                // output can be shorter than the input.
                arr.getJSONObject(i)
                    ?.let(::removeFullChannelLimitFlag)
                    ?.let(::fillDtIdField)
                    ?.let(::correctEvent)
                    ?.let(retArr::put)
            }
            callback(retArr.toString())
        } catch (e: JSONException) {
            callback("")
        }
    }

    @Throws(JSONException::class)
    fun correctEventTime(inParams: JSONObject): JSONObject? {
        var reObj: JSONObject? = null
        var eventStamps = inParams.optLong("time_device", 0)
        val sessionId = inParams.optString("time_session_id")
        if (eventStamps != 0L && sessionId.isNotEmpty()) {
            val bodyObj = inParams.optJSONObject("body")
            if (bodyObj != null) {
                val eventElapsedTime = bodyObj.optLong("#event_time", 0)
                if (inParams.optBoolean("time_calibrated")) {
                    bodyObj.put("#event_time", eventElapsedTime)
                    return bodyObj
                }
                val trackingSession = TimeCalibration.getInstance()
                val serverTime = trackingSession.serverTime
                val bootTime = trackingSession.bootTime
                // The same gap measured on the other clock; both gaps are compared below to decide
                // whether the device timestamp can be mapped to server time.
                val elapsedFromReboot = bootTime - eventElapsedTime
                if (serverTime != 0L && bootTime != 0L) {
                    // Same session: e.g. #event_time 4000, bootTime 10000 and serverTime 50000
                    // give 4000 - 10000 + 50000 = 44000.
                    if (sessionId == trackingSession.getUuid) {
                        bodyObj.put("#event_time", eventElapsedTime - bootTime + serverTime)
                        return bodyObj
                    }
                    val elapsedFromReboot2 = trackingSession.localTime - eventStamps
                    if (trackingSession.isCalibrated) {
                        // Both gaps must have the same sign and differ by under 300000; e.g. gaps
                        // 6000 and 6500 pass, so the server-based value replaces the device time.
                        if (elapsedFromReboot * elapsedFromReboot2 > 0 && abs(
                                elapsedFromReboot - elapsedFromReboot2
                            ) < 300000L
                        ) {
                            eventStamps = eventElapsedTime - bootTime + serverTime
                        }
                    } else if (elapsedFromReboot * elapsedFromReboot2 > 0 && abs(
                            elapsedFromReboot - elapsedFromReboot2
                        ) < 300000L
                    ) {
                        eventStamps = eventElapsedTime - bootTime + serverTime
                    } else {
                        // Only the uncalibrated branch marks a failed check with time_trusted =
                        // false; a calibrated session keeps time_device without that mark.
                        val properties = bodyObj.optJSONObject("properties")
                        properties?.put("time_trusted", false)
                    }
                    bodyObj.put("#event_time", eventStamps)
                    reObj = bodyObj
                }
            }
        }
        return reObj
    }

    @Throws(JSONException::class)
    fun correctElapsedEventTime(elapsedTimeObj: JSONObject): JSONObject? {
        var reObj: JSONObject? = null
        val bodyObj = elapsedTimeObj.optJSONObject("body")
        if (bodyObj != null) {
            // A missing #event_time defaults to the current elapsedRealtime, so such events take
            // the time of correction.
            val eventStamps = bodyObj.optLong(
                "#event_time",
                SystemClock.elapsedRealtime()
            )
            reObj = if (elapsedTimeObj.optBoolean("time_calibrated")) {
                bodyObj.put("#event_time", eventStamps)
                bodyObj
            } else {
                val serverTime = TimeCalibration.getInstance().serverTime
                val offset = TimeCalibration.getInstance().bootTime
                // Without both calibration values the record yields null.
                if (serverTime != 0L && offset != 0L) {
                    bodyObj.put("#event_time", eventStamps - offset + serverTime)
                    bodyObj
                } else {
                    null
                }
            }
        }
        return reObj
    }

    /**
     * Writes #dt_id only if it is absent, into body for cached records and into the record itself
     * otherwise, and returns the outer record; returns null if no ID is stored or body is not an
     * object.
     */
    fun fillDtIdField(jsonObject: JSONObject): JSONObject? {
        return try {
            val dtID = SettingStorage.getWrapper().getDtID()
            if (dtID.isEmpty()) {
                null
            } else {
                val retJsonObj = if (hasCacheInfo(jsonObject)) {
                    jsonObject.optJSONObject("body")
                } else {
                    jsonObject
                }
                retJsonObj?.apply { if (optString("#dt_id").isEmpty()) put("#dt_id", dtID) }?.let {
                    jsonObject
                }
            }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * hasAllTimeFields must be tested first, because every record it matches also passes
     * hasCacheInfo; records with neither pass through unchanged, and a JSONException yields null.
     */
    fun correctEvent(inJsonObj: JSONObject): JSONObject? {
        var reJsonObj: JSONObject? = null
        try {
            reJsonObj = when {
                hasAllTimeFields(inJsonObj) -> // correct event
                    correctEventTime(inJsonObj)
                hasCacheInfo(inJsonObj) -> // correct elapsed event
                    correctElapsedEventTime(inJsonObj)
                else -> // not correct
                    inJsonObj
            }
        } catch (_: JSONException) {}
        return reJsonObj
    }

    fun hasCacheInfo(inObj: JSONObject): Boolean {
        return inObj.has("time_calibrated") && inObj.has("body")
    }

    fun hasAllTimeFields(inObj: JSONObject): Boolean {
        return inObj.has("time_calibrated") && inObj.has("body") && inObj.has(
            "time_device"
        ) && inObj.has("time_session_id")
    }
}

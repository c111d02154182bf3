/*
 * Every public track method turns one ad callback into a named analytics event and hands it to
 * AppEvents.track. Most go through sendPlaced, which lays down the base keys, then the location,
 * entrance and mediation keys, then any event-specific extras. trackAdFailed and trackAdShow call
 * send directly and carry mediation keys without placement keys. send puts these fields one by one
 * into a copy of the caller's properties, so among repeated keys the last put wins.
 */
package ads.analytics

import app.events.AppEvents
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns the ad tracking calls of AdEvents into analytics events. Every event carries the ad's id,
 * format, network and sequence under "#ad_" keys, after the caller's properties, so the fixed keys
 * win over same-named caller entries.
 */
class Analytics private constructor() {
    companion object {
        /**
         * Created on the first getInstance call; SYNCHRONIZED makes concurrent first calls share
         * one instance.
         */
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Analytics() }

        /**
         * Lets Java call Analytics.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): Analytics = shared
    }

    @Throws(JSONException::class)
    private fun send(name: String, properties: Map<String, Any>?, vararg fields: Pair<String, Any?>) {
        // A null properties map starts the event with no caller entries.
        val json = JSONObject(properties?.toMutableMap() ?: LinkedHashMap<String, Any>())
        // Android's JSONObject.put removes a key when given null, so null becomes an empty string:
        // a null entrance still yields "#ad_entrance": "" and still overrides a caller entry of
        // that name.
        for ((key, value) in fields) json.put(key, value ?: "")
        // Sent as a system event through AnalyticsImp, since AppEvents.track calls
        // trackSystemEvent.
        AppEvents.track(name, json)
    }

    /**
     * The four keys every event carries, in a fixed order.
     */
    private fun base(id: String, type: String, platform: String, seq: String) =
        arrayOf("#ad_id" to id, "#ad_type" to type, "#ad_platform" to platform, "#ad_seq" to seq)

    /**
     * entrance may be null; send turns it into an empty string.
     */
    private fun placed(location: String, entrance: String?, mediation: String, mediationId: String) =
        arrayOf("#ad_location" to location, "#ad_entrance" to entrance, "#ad_mediation" to mediation, "#ad_mediation_id" to mediationId)

    /**
     * Spreads the base, placement and extra pairs into send in that order; an extra that reused a
     * base or placement key would replace it.
     */
    @Throws(JSONException::class)
    private fun sendPlaced(name: String, id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String, vararg extra: Pair<String, Any?>) =
        send(name, properties, *base(id, type, platform, seq), *placed(location, entrance, mediation, mediationId), *extra)

    /**
     * Load events carry base and placement keys only, with no extras.
     */
    @Throws(JSONException::class)
    fun trackAdLoad(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_load", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    /**
     * Load failures have no placement, so only the mediation keys join the base ones.
     */
    @Throws(JSONException::class)
    fun trackAdFailed(id: String, type: String, platform: String, seq: String, properties: Map<String, Any>?, mediation: String, mediationId: String) =
        send("#ad_load_failed", properties, *base(id, type, platform, seq), "#ad_mediation" to mediation, "#ad_mediation_id" to mediationId)

    /**
     * Show results carry the duration, the success flag and the error details, with no location or
     * entrance.
     */
    @Throws(JSONException::class)
    fun trackAdShow(id: String, type: String, platform: String, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, mediation: String, mediationId: String) =
        send("#ad_show", properties, *base(id, type, platform, seq), "#ad_duration" to duration, "#ad_result" to result,
            "#ad_error_code" to errorCode, "#ad_error_message" to errorMessage, "#ad_mediation" to mediation, "#ad_mediation_id" to mediationId)

    /**
     * Revenue goes out as "#ad_paid", with value, currency and precision after the placement keys.
     */
    @Throws(JSONException::class)
    fun trackRevenue(id: String, type: String, platform: String, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_paid", id, type, platform, location, seq, properties, entrance, mediation, mediationId,
            "#ad_value" to value, "#ad_currency" to currency, "#ad_precision" to precision)

    /**
     * Also "#ad_paid", but entrance is always empty and country takes currency's place; mediation
     * comes before value in the argument order, unlike trackRevenue.
     */
    @Throws(JSONException::class)
    fun trackMediatedRevenue(id: String, type: String, platform: String, location: String, seq: String, mediation: String, mediationId: String, value: Double, precision: String, country: String, properties: Map<String, Any>?) =
        sendPlaced("#ad_paid", id, type, platform, location, seq, properties, "", mediation, mediationId,
            "#ad_value" to value, "#ad_precision" to precision, "#ad_country" to country)

    /**
     * This and the impression, placement, close, destroy and mediated methods below differ from
     * trackAdLoad only in the event name.
     */
    @Throws(JSONException::class)
    fun trackImpression(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_impression", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    @Throws(JSONException::class)
    fun trackPlacement(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_placement", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    @Throws(JSONException::class)
    fun trackClose(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_close", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    @Throws(JSONException::class)
    fun trackDestroy(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_destroy", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    @Throws(JSONException::class)
    fun trackMediated(id: String, type: String, platform: String, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_mediated", id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    /** action is "by_click", "by_left_app" or "by_rewarded"; the event is "#ad_click" and so on. */
    @Throws(JSONException::class)
    fun trackAdAction(id: String, type: String, platform: String, location: String, seq: String, action: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_" + action.removePrefix("by_"), id, type, platform, location, seq, properties, entrance, mediation, mediationId)

    /**
     * Errors put the code and message after the placement keys.
     */
    @Throws(JSONException::class)
    fun trackError(id: String, type: String, platform: String, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?, mediation: String, mediationId: String) =
        sendPlaced("#ad_error", id, type, platform, location, seq, properties, entrance, mediation, mediationId,
            "#ad_error_code" to errorCode, "#ad_error_message" to errorMessage)
}

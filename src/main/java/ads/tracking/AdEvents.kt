/*
 * Turns ad lifecycle reports into calls on the shared Analytics instance, passing the tag field of
 * each AdType, Platform and Mediation argument rather than the object itself. The AdEvents object
 * exposes each logging entry point as a JVM static method that forwards its arguments unchanged to
 * one shared Logger held in logger. Inside Logger, each short method supplies some leading
 * arguments and forwards to one of fourteen terminal methods, each making a single Analytics call,
 * with Kotlin defaults filling the omitted trailing arguments. Neither class holds mutable state,
 * nothing here enforces an order of calls, and a JSONException raised by Analytics is not caught
 * and reaches the caller.
 */
package ads.tracking

import ads.analytics.Analytics
import ads.event.SdkInfo
import org.json.JSONException

object AdEvents {
    @JvmField
    val logger = Logger()

    @JvmStatic @Throws(JSONException::class) fun logAdRequest(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logAdRequest(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logAdLoad(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logAdLoad(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logAdLoadWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logAdLoadWithEntrance(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logAdLoadWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logAdLoadWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    /**
     * Unlike Logger.logAdLoadFull, this facade method declares no default values, so every caller
     * must supply all nine arguments. No facade method in this object declares a default; the
     * defaults exist only on the Logger side.
     */
    @JvmStatic @Throws(JSONException::class) fun logAdLoadFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logAdLoadFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    /**
     * The failure family has no location parameter and takes seq as its fourth argument, so a
     * location string must not be passed in that slot.
     */
    @JvmStatic @Throws(JSONException::class) fun logAdSkip(id: String, type: AdType, platform: Platform, seq: String) { logger.logAdSkip(id, type, platform, seq) }
    @JvmStatic @Throws(JSONException::class) fun logAdFailed(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>?) { logger.logAdFailed(id, type, platform, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logAdFailedWithMediation(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>?, mediation: Mediation) { logger.logAdFailedWithMediation(id, type, platform, seq, properties, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logAdFailedFull(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>?, mediation: Mediation, mediationId: String) { logger.logAdFailedFull(id, type, platform, seq, properties, mediation, mediationId) }
    /**
     * duration and result pass straight through; via Logger this ends in trackAdShow with
     * errorCode 0 and an empty errorMessage, the same shape of Analytics call that logAdShowError
     * produces.
     */
    @JvmStatic @Throws(JSONException::class) fun logAdReward(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String) { logger.logAdReward(id, type, platform, duration, result, seq) }
    @JvmStatic @Throws(JSONException::class) fun logAdRewardWithCount(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int) { logger.logAdRewardWithCount(id, type, platform, duration, result, seq, errorCode) }
    @JvmStatic @Throws(JSONException::class) fun logAdShowError(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String) { logger.logAdShowError(id, type, platform, duration, result, seq, errorCode, errorMessage) }
    @JvmStatic @Throws(JSONException::class) fun logAdShowErrorWithProps(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?) { logger.logAdShowErrorWithProps(id, type, platform, duration, result, seq, errorCode, errorMessage, properties) }
    @JvmStatic @Throws(JSONException::class) fun logAdShowErrorWithMediation(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, mediation: Mediation) { logger.logAdShowErrorWithMediation(id, type, platform, duration, result, seq, errorCode, errorMessage, properties, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logAdShowErrorFull(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, mediation: Mediation, mediationId: String) { logger.logAdShowErrorFull(id, type, platform, duration, result, seq, errorCode, errorMessage, properties, mediation, mediationId) }
    /**
     * value, currency and precision reach trackRevenue unchanged; nothing on this path rounds the
     * Double or checks the currency string.
     */
    @JvmStatic @Throws(JSONException::class) fun logRevenue(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String) { logger.logRevenue(id, type, platform, location, seq, value, currency, precision) }
    @JvmStatic @Throws(JSONException::class) fun logRevenueWithProps(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?) { logger.logRevenueWithProps(id, type, platform, location, seq, value, currency, precision, properties) }
    @JvmStatic @Throws(JSONException::class) fun logRevenueWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?) { logger.logRevenueWithEntrance(id, type, platform, location, seq, value, currency, precision, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logRevenueWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logRevenueWithMediation(id, type, platform, location, seq, value, currency, precision, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logRevenueFull(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logRevenueFull(id, type, platform, location, seq, value, currency, precision, properties, entrance, mediation, mediationId) }
    /**
     * The parameter order differs from the logRevenue family: mediation and mediationId come
     * before value, there is no currency, and a country string follows precision. Both mediation
     * arguments are required here, and the route ends in trackMediatedRevenue rather than
     * trackRevenue.
     */
    @JvmStatic @Throws(JSONException::class) fun logRevenueMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, mediation: Mediation, mediationId: String, value: Double, precision: String, country: String) { logger.logRevenueMediated(id, type, platform, location, seq, mediation, mediationId, value, precision, country) }
    @JvmStatic @Throws(JSONException::class) fun logRevenueMediatedFull(id: String, type: AdType, platform: Platform, location: String, seq: String, mediation: Mediation, mediationId: String, value: Double, precision: String, country: String, properties: Map<String, Any>?) { logger.logRevenueMediatedFull(id, type, platform, location, seq, mediation, mediationId, value, precision, country, properties) }
    @JvmStatic @Throws(JSONException::class) fun logLoadStart(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logLoadStart(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logLoadEndProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logLoadEndProps(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logCloseProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logCloseProps(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logPlacementWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logPlacementWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic val sdkVersion: String get() = logger.getSdkVersion()
    @JvmStatic @Throws(JSONException::class) fun logPlacementFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logPlacementFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logImpression(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logImpression(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logCancel(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logCancel(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logImpressionProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logImpressionProps(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logNetworkErrorProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logNetworkErrorProps(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logImpressionEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logImpressionEntrance(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logTimeoutProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logTimeoutProps(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logImpressionWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logImpressionWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logFillWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logFillWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logImpressionFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logImpressionFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logDestroyFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logDestroyFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logLoadEnd(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logLoadEnd(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logErrorCode(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String) { logger.logErrorCode(id, type, platform, location, seq, errorCode, errorMessage) }
    @JvmStatic @Throws(JSONException::class) fun logClose(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logClose(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logDestroyProps(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?) { logger.logDestroyProps(id, type, platform, location, seq, errorCode, errorMessage, properties) }
    @JvmStatic @Throws(JSONException::class) fun logPlacement(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logPlacement(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logReadyProps(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?) { logger.logReadyProps(id, type, platform, location, seq, errorCode, errorMessage, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logCloseWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logCloseWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logRefreshWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logRefreshWithMediation(id, type, platform, location, seq, errorCode, errorMessage, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logCloseFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logCloseFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logErrorCodeFull(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logErrorCodeFull(id, type, platform, location, seq, errorCode, errorMessage, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logNetworkError(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logNetworkError(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logBidProps(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logBidProps(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logTimeout(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logTimeout(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logCompletionProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logCompletionProps(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logFill(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logFill(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logRewardedAdWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logRewardedAdWithEntrance(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logClickWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logClickWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logInterstitialAdMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logInterstitialAdMediated(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logClickFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logClickFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logRewardedAdMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logRewardedAdMediated(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logDestroy(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logDestroy(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logReady(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logReady(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logRefresh(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logRefresh(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logLeftAppWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logLeftAppWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logLeftAppFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logLeftAppFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    @JvmStatic @Throws(JSONException::class) fun logCompletion(id: String, type: AdType, platform: Platform, location: String, seq: String) { logger.logCompletion(id, type, platform, location, seq) }
    @JvmStatic @Throws(JSONException::class) fun logRewardedAd(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logger.logRewardedAd(id, type, platform, location, seq, properties) }
    @JvmStatic @Throws(JSONException::class) fun logInterstitialAd(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logger.logInterstitialAd(id, type, platform, location, seq, properties, entrance) }
    @JvmStatic @Throws(JSONException::class) fun logInterstitialAdWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logger.logInterstitialAdWithMediation(id, type, platform, location, seq, properties, entrance, mediation) }
    @JvmStatic @Throws(JSONException::class) fun logRewardedAdFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation, mediationId: String) { logger.logRewardedAdFull(id, type, platform, location, seq, properties, entrance, mediation, mediationId) }
    class Logger {
        /**
         * Passes properties but not entrance, so logRewardedAdFull supplies an empty entrance,
         * Mediation.IDLE and an empty mediationId, and the event reaches trackAdAction with the
         * action string "by_rewarded".
         */
        @Throws(JSONException::class) fun logRewardedAd(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logRewardedAdFull(id, type, platform, location, seq, properties) }
        /**
         * Unlike logRewardedAd, this routes to logRewardedAdMediated and so to trackMediated
         * rather than trackAdAction. Properties and entrance are supplied, and the two mediation
         * fields take their defaults.
         */
        @Throws(JSONException::class) fun logRewardedAdWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logRewardedAdMediated(id, type, platform, location, seq, properties, entrance) }
        /**
         * Routes to logRewardedAdFull, so this call and logRewardedAd produce the same
         * trackAdAction call with "by_rewarded". The only extra data is the entrance, and type.tag
         * is the only field that comes from the AdType argument.
         */
        @Throws(JSONException::class) fun logInterstitialAd(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logRewardedAdFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Goes to logRewardedAdMediated and hence to trackMediated; only mediationId is left at
         * its default.
         */
        @Throws(JSONException::class) fun logInterstitialAdMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logRewardedAdMediated(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Takes the same arguments as logInterstitialAdMediated but ends in logRewardedAdFull and
         * trackAdAction with "by_rewarded"; the two methods differ only in the Analytics method
         * they reach.
         */
        @Throws(JSONException::class) fun logInterstitialAdWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logRewardedAdFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackMediated. Kotlin evaluates each default per call, so an omitted
         * properties argument becomes a new empty LinkedHashMap and no map is shared between
         * calls. Example: logBidProps(id, type, platform, location, seq) lands here with an empty
         * map, an empty entrance, Mediation.IDLE.tag and an empty mediationId. An explicit null
         * for properties or entrance is not replaced by the default and reaches Analytics as null.
         */
        @Throws(JSONException::class) fun logRewardedAdMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") {
            Analytics.getInstance().trackMediated(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId)
        }
        /**
         * Terminal method shared by the rewarded, interstitial and completion routes; it calls
         * trackAdAction with the literal "by_rewarded" in the action slot. logClickFull and
         * logLeftAppFull call the same Analytics method, and the three routes differ only in that
         * literal.
         */
        @Throws(JSONException::class) fun logRewardedAdFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") {
            Analytics.getInstance().trackAdAction(id, type.tag, platform.tag, location, seq, "by_rewarded", properties, entrance, mediation.tag, mediationId)
        }


        /**
         * Passes only the five required arguments, so logAdLoadFull fills properties with a new
         * empty map, entrance and mediationId with empty strings, and mediation with
         * Mediation.IDLE.
         */
        @Throws(JSONException::class) fun logAdRequest(id: String, type: AdType, platform: Platform, location: String, seq: String) { logAdLoadFull(id, type, platform, location, seq) }
        /**
         * Example: logAdLoad(..., properties = null) forwards the null, because a default applies
         * only when an argument is omitted; logAdRequest with the same ids sends an empty map
         * instead. Callers that want a non-null map at Analytics must pass one.
         */
        @Throws(JSONException::class) fun logAdLoad(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logAdLoadFull(id, type, platform, location, seq, properties) }
        @Throws(JSONException::class) fun logAdLoadWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logAdLoadFull(id, type, platform, location, seq, properties, entrance) }
        @Throws(JSONException::class) fun logAdLoadWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logAdLoadFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackAdLoad. The four callers above pass their arguments by
         * position, so this parameter order must stay aligned with theirs. entrance and
         * mediationId are both Strings, and swapping them in this signature would still compile
         * while sending each value in the other's slot.
         */
        @Throws(JSONException::class) fun logAdLoadFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackAdLoad(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId) }
        /**
         * Supplies only id, type, platform and seq, so the skip is recorded as a trackAdFailed
         * call with an empty properties map, Mediation.IDLE and an empty mediationId.
         */
        @Throws(JSONException::class) fun logAdSkip(id: String, type: AdType, platform: Platform, seq: String) { logAdFailedFull(id, type, platform, seq) }
        @Throws(JSONException::class) fun logAdFailed(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>?) { logAdFailedFull(id, type, platform, seq, properties) }
        @Throws(JSONException::class) fun logAdFailedWithMediation(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>?, mediation: Mediation) { logAdFailedFull(id, type, platform, seq, properties, mediation) }
        /**
         * Terminal method for trackAdFailed. Unlike the other terminals it forwards no location
         * and no entrance, so failure events carry only id, the two tags, seq, properties and the
         * mediation fields.
         */
        @Throws(JSONException::class) fun logAdFailedFull(id: String, type: AdType, platform: Platform, seq: String, properties: Map<String, Any>? = LinkedHashMap(), mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackAdFailed(id, type.tag, platform.tag, seq, properties, mediation.tag, mediationId) }
        /**
         * A reward report goes through the show path, where logAdShowErrorFull fills errorCode
         * with 0 and errorMessage with an empty string. Example: logAdReward(id, type, platform,
         * 30000L, true, seq) reaches trackAdShow(id, type.tag, platform.tag, 30000L, true, seq, 0,
         * "", a new empty map, Mediation.IDLE.tag, "").
         */
        @Throws(JSONException::class) fun logAdReward(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String) { logAdShowErrorFull(id, type, platform, duration, result, seq) }
        /**
         * The seventh argument, an Int, is passed by position into the errorCode parameter of
         * logAdShowErrorFull, while errorMessage stays empty.
         */
        @Throws(JSONException::class) fun logAdRewardWithCount(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int) { logAdShowErrorFull(id, type, platform, duration, result, seq, errorCode) }
        @Throws(JSONException::class) fun logAdShowError(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String) { logAdShowErrorFull(id, type, platform, duration, result, seq, errorCode, errorMessage) }
        @Throws(JSONException::class) fun logAdShowErrorWithProps(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?) { logAdShowErrorFull(id, type, platform, duration, result, seq, errorCode, errorMessage, properties) }
        @Throws(JSONException::class) fun logAdShowErrorWithMediation(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, mediation: Mediation) { logAdShowErrorFull(id, type, platform, duration, result, seq, errorCode, errorMessage, properties, mediation) }
        /**
         * Terminal method for trackAdShow. Like the failure route it takes no location. errorCode
         * defaults to 0 and errorMessage to an empty string, so at Analytics a call that omits
         * them looks the same as one that passes 0 and an empty string explicitly.
         */
        @Throws(JSONException::class) fun logAdShowErrorFull(id: String, type: AdType, platform: Platform, duration: Long, result: Boolean, seq: String, errorCode: Int = 0, errorMessage: String = "", properties: Map<String, Any>? = LinkedHashMap(), mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackAdShow(id, type.tag, platform.tag, duration, result, seq, errorCode, errorMessage, properties, mediation.tag, mediationId) }
        /**
         * The four revenue variants differ only in how many trailing arguments they supply; each
         * ends in logRevenueFull and so in a single trackRevenue call.
         */
        @Throws(JSONException::class) fun logRevenue(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String) { logRevenueFull(id, type, platform, location, seq, value, currency, precision) }
        @Throws(JSONException::class) fun logRevenueWithProps(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?) { logRevenueFull(id, type, platform, location, seq, value, currency, precision, properties) }
        @Throws(JSONException::class) fun logRevenueWithEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?) { logRevenueFull(id, type, platform, location, seq, value, currency, precision, properties, entrance) }
        /**
         * Reads the version from SdkInfo on every call; AdEvents.sdkVersion reads through this
         * method.
         */
        fun getSdkVersion(): String = SdkInfo.getVersion()
        @Throws(JSONException::class) fun logRevenueWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logRevenueFull(id, type, platform, location, seq, value, currency, precision, properties, entrance, mediation) }
        /**
         * Terminal method for trackRevenue. currency and precision are adjacent String parameters
         * passed by position from the four callers above, so reordering them here would swap the
         * two values without a compile error. value is forwarded as given, including zero or
         * negative amounts.
         */
        @Throws(JSONException::class) fun logRevenueFull(id: String, type: AdType, platform: Platform, location: String, seq: String, value: Double, currency: String, precision: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackRevenue(id, type.tag, platform.tag, location, seq, value, currency, precision, properties, entrance, mediation.tag, mediationId) }
        /**
         * Both mediation fields are required on this route and properties is the only defaulted
         * argument; there is no currency, and country is passed instead.
         */
        @Throws(JSONException::class) fun logRevenueMediated(id: String, type: AdType, platform: Platform, location: String, seq: String, mediation: Mediation, mediationId: String, value: Double, precision: String, country: String) { logRevenueMediatedFull(id, type, platform, location, seq, mediation, mediationId, value, precision, country) }
        /**
         * Terminal method for trackMediatedRevenue. Its parameter order matches the Analytics
         * call: the mediation pair before value, then precision and country, then properties.
         */
        @Throws(JSONException::class) fun logRevenueMediatedFull(id: String, type: AdType, platform: Platform, location: String, seq: String, mediation: Mediation, mediationId: String, value: Double, precision: String, country: String, properties: Map<String, Any>? = LinkedHashMap()) { Analytics.getInstance().trackMediatedRevenue(id, type.tag, platform.tag, location, seq, mediation.tag, mediationId, value, precision, country, properties) }
        /**
         * Each impression variant adds one more trailing argument and ends in logImpressionFull.
         * With only the required arguments, the call sends a new empty properties map and
         * Mediation.IDLE.
         */
        @Throws(JSONException::class) fun logImpression(id: String, type: AdType, platform: Platform, location: String, seq: String) { logImpressionFull(id, type, platform, location, seq) }
        @Throws(JSONException::class) fun logImpressionProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logImpressionFull(id, type, platform, location, seq, properties) }
        @Throws(JSONException::class) fun logImpressionEntrance(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logImpressionFull(id, type, platform, location, seq, properties, entrance) }
        @Throws(JSONException::class) fun logImpressionWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logImpressionFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackImpression; it uses the same four defaults as every other
         * terminal that takes an entrance.
         */
        @Throws(JSONException::class) fun logImpressionFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackImpression(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId) }
        /**
         * Routes to logPlacementFull, so a load-start report reaches trackPlacement with every
         * optional field defaulted.
         */
        @Throws(JSONException::class) fun logLoadStart(id: String, type: AdType, platform: Platform, location: String, seq: String) { logPlacementFull(id, type, platform, location, seq) }
        /**
         * Routes to logCloseFull and so reaches trackClose. logLoadEndProps below takes the
         * placement route, so adding properties changes which Analytics method runs.
         */
        @Throws(JSONException::class) fun logLoadEnd(id: String, type: AdType, platform: Platform, location: String, seq: String) { logCloseFull(id, type, platform, location, seq) }
        /**
         * Goes to logPlacementFull and so to trackPlacement, with only properties supplied.
         */
        @Throws(JSONException::class) fun logLoadEndProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logPlacementFull(id, type, platform, location, seq, properties) }
        /**
         * Ends in trackClose with the given properties and the other optional fields defaulted.
         */
        @Throws(JSONException::class) fun logClose(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logCloseFull(id, type, platform, location, seq, properties) }
        /**
         * Ends in trackPlacement with properties and entrance supplied.
         */
        @Throws(JSONException::class) fun logCloseProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logPlacementFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Ends in trackClose with properties and entrance. Which of the placement and close
         * terminals a method reaches is set only by its body, so read it before moving a caller
         * from one method to another.
         */
        @Throws(JSONException::class) fun logPlacement(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logCloseFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Ends in trackPlacement; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logPlacementWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logPlacementFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Ends in trackClose; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logCloseWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logCloseFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackPlacement, reached from logLoadStart, logLoadEndProps,
         * logCloseProps and logPlacementWithMediation.
         */
        @Throws(JSONException::class) fun logPlacementFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackPlacement(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId) }
        /**
         * Terminal method for trackClose, reached from logLoadEnd, logClose, logPlacement and
         * logCloseWithMediation.
         */
        @Throws(JSONException::class) fun logCloseFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackClose(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId) }
        /**
         * Ends in trackDestroy with all optional fields defaulted.
         */
        @Throws(JSONException::class) fun logCancel(id: String, type: AdType, platform: Platform, location: String, seq: String) { logDestroyFull(id, type, platform, location, seq) }
        /**
         * Ends in logClickFull, so this is sent as trackAdAction with the "by_click" action
         * string.
         */
        @Throws(JSONException::class) fun logNetworkError(id: String, type: AdType, platform: Platform, location: String, seq: String) { logClickFull(id, type, platform, location, seq) }
        /**
         * With properties this goes to logDestroyFull and trackDestroy, whereas logNetworkError
         * takes the click route.
         */
        @Throws(JSONException::class) fun logNetworkErrorProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logDestroyFull(id, type, platform, location, seq, properties) }
        /**
         * Ends in trackAdAction with "by_click" and the given properties.
         */
        @Throws(JSONException::class) fun logTimeout(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logClickFull(id, type, platform, location, seq, properties) }
        /**
         * Ends in trackDestroy with properties and entrance supplied.
         */
        @Throws(JSONException::class) fun logTimeoutProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logDestroyFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Ends in trackAdAction with "by_click", properties and entrance.
         */
        @Throws(JSONException::class) fun logFill(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logClickFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Ends in trackDestroy; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logFillWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logDestroyFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Ends in trackAdAction with "by_click"; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logClickWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logClickFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackDestroy, reached from logCancel, logNetworkErrorProps,
         * logTimeoutProps and logFillWithMediation.
         */
        @Throws(JSONException::class) fun logDestroyFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackDestroy(id, type.tag, platform.tag, location, seq, properties, entrance, mediation.tag, mediationId) }
        /**
         * Terminal method sending trackAdAction with "by_click", reached from logNetworkError,
         * logTimeout, logFill and logClickWithMediation.
         */
        @Throws(JSONException::class) fun logClickFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackAdAction(id, type.tag, platform.tag, location, seq, "by_click", properties, entrance, mediation.tag, mediationId) }
        /**
         * Ends in trackError. errorCode and errorMessage are required and forwarded unchanged,
         * while properties, entrance and the mediation fields take their defaults.
         */
        @Throws(JSONException::class) fun logErrorCode(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String) { logErrorCodeFull(id, type, platform, location, seq, errorCode, errorMessage) }
        /**
         * Ends in logLeftAppFull, so this is sent as trackAdAction with "by_left_app" rather than
         * through trackDestroy.
         */
        @Throws(JSONException::class) fun logDestroy(id: String, type: AdType, platform: Platform, location: String, seq: String) { logLeftAppFull(id, type, platform, location, seq) }
        /**
         * Carries an error code and message, so it ends in trackError with the given properties.
         */
        @Throws(JSONException::class) fun logDestroyProps(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?) { logErrorCodeFull(id, type, platform, location, seq, errorCode, errorMessage, properties) }
        /**
         * Ends in trackAdAction with "by_left_app" and the given properties.
         */
        @Throws(JSONException::class) fun logReady(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logLeftAppFull(id, type, platform, location, seq, properties) }
        /**
         * Ends in trackError with properties and entrance supplied; mediation stays
         * Mediation.IDLE.
         */
        @Throws(JSONException::class) fun logReadyProps(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?) { logErrorCodeFull(id, type, platform, location, seq, errorCode, errorMessage, properties, entrance) }
        /**
         * Ends in trackAdAction with "by_left_app", properties and entrance.
         */
        @Throws(JSONException::class) fun logRefresh(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?) { logLeftAppFull(id, type, platform, location, seq, properties, entrance) }
        /**
         * Ends in trackError; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logRefreshWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logErrorCodeFull(id, type, platform, location, seq, errorCode, errorMessage, properties, entrance, mediation) }
        /**
         * Ends in trackAdAction with "by_left_app"; only mediationId is defaulted.
         */
        @Throws(JSONException::class) fun logLeftAppWithMediation(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?, entrance: String?, mediation: Mediation) { logLeftAppFull(id, type, platform, location, seq, properties, entrance, mediation) }
        /**
         * Terminal method for trackError, reached from logErrorCode, logDestroyProps,
         * logReadyProps and logRefreshWithMediation. Apart from logAdShowErrorFull, it is the only
         * terminal that forwards an error code and message, and here neither one has a default.
         */
        @Throws(JSONException::class) fun logErrorCodeFull(id: String, type: AdType, platform: Platform, location: String, seq: String, errorCode: Int, errorMessage: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackError(id, type.tag, platform.tag, location, seq, errorCode, errorMessage, properties, entrance, mediation.tag, mediationId) }
        /**
         * Terminal method sending trackAdAction with "by_left_app", reached from logDestroy,
         * logReady, logRefresh and logLeftAppWithMediation.
         */
        @Throws(JSONException::class) fun logLeftAppFull(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>? = LinkedHashMap(), entrance: String? = "", mediation: Mediation = Mediation.IDLE, mediationId: String = "") { Analytics.getInstance().trackAdAction(id, type.tag, platform.tag, location, seq, "by_left_app", properties, entrance, mediation.tag, mediationId) }
        /**
         * Ends in logRewardedAdMediated and so in trackMediated, with every optional field
         * defaulted.
         */
        @Throws(JSONException::class) fun logBidProps(id: String, type: AdType, platform: Platform, location: String, seq: String) { logRewardedAdMediated(id, type, platform, location, seq) }
        /**
         * Ends in logRewardedAdFull, so a completion is sent as trackAdAction with "by_rewarded".
         */
        @Throws(JSONException::class) fun logCompletion(id: String, type: AdType, platform: Platform, location: String, seq: String) { logRewardedAdFull(id, type, platform, location, seq) }
        /**
         * Ends in trackMediated with the given properties; unlike logCompletion, supplying
         * properties moves this call to the mediated route.
         */
        @Throws(JSONException::class) fun logCompletionProps(id: String, type: AdType, platform: Platform, location: String, seq: String, properties: Map<String, Any>?) { logRewardedAdMediated(id, type, platform, location, seq, properties) }
    }
}

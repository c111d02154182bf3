/*
 * Holds the details of one ad event: placement, ad type, platform and mediation codes (which
 * default to IDLE), ids, revenue value with currency and precision, and show, click and app-switch
 * timestamps. Every field has a default, so an instance can start empty and be filled in later.
 */
package ads.event

import ads.tracking.AdPlatform
import ads.tracking.AdType
import ads.tracking.Mediation

/**
 * Equality and copy() cover all of these fields; copy() is shallow, so copies share the same
 * properties map.
 */
data class AdEventProperty(
    var location: String = "",

    // AdType

    @Suppress("PropertyName")
    var adType: Int = AdType.IDLE.code,

    @Suppress("PropertyName")
    var adPlatform: Int = AdPlatform.IDLE.code,

    @Suppress("PropertyName")
    var adId: String = "",

    @Suppress("PropertyName")
    var seq: String = "",
    var properties: Map<String, Any>? = mutableMapOf(),
    var entrance: String = "",
    var mediation: Int = Mediation.IDLE.code,
    var mediationId: String = "",
    var value: Double = 0.0,
    var currency: String = "",
    var precision: String = "",
    var country: String = "",
    var showTS: Long = 0,
    var clickTS: Long = 0,
    var leftApplicationTS: Long = 0,
    var appBackgroundedTS: Long = 0,
    var appForegroundedTS: Long = 0,

    @Suppress("PropertyName")
    var isLeftApplication: Boolean = false
)

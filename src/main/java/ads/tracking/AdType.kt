package ads.tracking

/**
 * The ad format an ad event is about; code goes into stored records, tag into the sent event.
 */
enum class AdType(val code: Int, val tag: String) {
    IDLE(-1, "idle"),
    BANNER(0, "banner"),
    NATIVE(1, "native"),
    INTERSTITIAL(2, "interstitial"),
    APP_OPEN(3, "app_open"),
    REWARDED(4, "rewarded"),
    REWARDED_INTERSTITIAL(5, "rewarded_interstitial")
}

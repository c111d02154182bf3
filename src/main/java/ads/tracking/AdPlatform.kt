package ads.tracking

/**
 * The network that served an ad.
 */
enum class AdPlatform(val code: Int, val tag: String) {
    IDLE(-1, "idle"),
    ADMOB(0, "admob")
}

/** AdEvents names the same enum Platform. */
typealias Platform = AdPlatform

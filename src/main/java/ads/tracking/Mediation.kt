package ads.tracking

/**
 * The mediation layer an ad went through.
 */
enum class Mediation(val code: Int, val tag: String) {
    IDLE(-1, "idle"),
    ADMOB(0, "admob")
}

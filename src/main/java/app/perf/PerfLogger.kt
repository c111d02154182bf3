package app.perf

/**
 * Performance logger singleton
 */
object PerfLogger {
    /**
     * Tag
     */
    const val TAG = "PerfLog"

    /**
     * Timers
     */
    @JvmField
    val timers = hashMapOf<String, Long>()

    /**
     * Level
     */
    val level: Int?
        get() = 0

    /**
     * Takes an action and its duration; does nothing with them.
     */
    fun recordDuration(action: PerfAction, duration: Long) {
    }
}

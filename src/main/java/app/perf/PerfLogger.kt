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

    /**
     * Stores the time of the action; an END action whose BEGIN was stored hands the time between
     * them to recordDuration.
     */
    fun doPerfLog(action: PerfAction, timestamp: Long) {
        timers[action.name] = timestamp
        val begin = timers[action.name.replace("END", "BEGIN")]
        if (action.name.endsWith("END") && begin != null) recordDuration(action, timestamp - begin)
    }

    object Instance {
        fun log(action: PerfAction, timestamp: Long) = doPerfLog(action, timestamp)
    }
}

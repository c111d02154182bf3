package cyrelio

/**
 * One running timer of a timed event, in elapsed-realtime milliseconds. Time spent paused does
 * not count.
 */
class TimerDuration(private val startElapsed: Long) {
    var endTime = 0L
    var isPaused = false
        private set
    private var pausedAt = 0L
    private var pausedTotal = 0L

    fun updateState(isPause: Boolean, time: Long) {
        if (isPause) pausedAt = time else pausedTotal += time - pausedAt
        isPaused = isPause
    }

    /** Milliseconds counted up to endTime, or up to now when the timer was not ended. */
    fun duration(now: Long): Long {
        val end = if (isPaused) pausedAt else if (endTime != 0L) endTime else now
        return end - startElapsed - pausedTotal
    }
}

/*
 * Keeps one map from event name to TimerDuration in a single shared instance, and every access
 * holds the map's lock. startTimer registers or replaces a timer, endTimer and updatePauseState
 * change the stored one, and removeTimer, cancelTimer and clearTimers take timers out.
 */
package cyrelio

import app.event.Logger

class TimerManager {
    companion object {
        const val TAG = "CyreLio"

        private val lazyInstance: TimerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TimerManager()
        }

        fun getInstance(): TimerManager {
            return lazyInstance
        }
    }

    private val mTimeEvents = HashMap<String, TimerDuration>()

    /**
     * Looks up and removes under one lock, so the caller receives the removed timer; null if the
     * name was not registered.
     */
    fun removeTimer(eventName: String): TimerDuration? {
        synchronized(mTimeEvents) {
            val timeEvent = mTimeEvents[eventName]
            mTimeEvents.remove(eventName)
            return timeEvent
        }
    }

    fun endTimer(eventName: String, endTime: Long) {
        synchronized(mTimeEvents) {
            // Does nothing to the map for an unknown name, though the log line is still written.
            mTimeEvents[eventName]?.endTime = endTime
            Logger.d(TAG, "$eventName end timer")
        }
    }

    fun updatePauseState(eventName: String, pauseTime: Long, isPause: Boolean) {
        try {
            // Filter event name which mTimeEvents not contains
            synchronized(mTimeEvents) {
                val eventTimer = mTimeEvents[eventName]
                // updateState is called only when the requested state differs from isPaused, so
                // repeated pause or resume calls have no effect.
                if (eventTimer != null && eventTimer.isPaused != isPause) {
                    eventTimer.updateState(isPause, pauseTime)
                    Logger.d(TAG, "$eventName update Timer State, isPause :$isPause")
                }
            }
        } catch (_: Exception) { }
    }

    fun startTimer(eventName: String, eventTimer: TimerDuration) {
        synchronized(mTimeEvents) {
            mTimeEvents[eventName] = eventTimer
            Logger.d(TAG, "$eventName start timer")
        }
    }

    fun clearTimers() {
        try {
            synchronized(mTimeEvents) { mTimeEvents.clear() }
        } catch (_: Exception) { }
    }

    fun cancelTimer(eventName: String) {
        // Unlike removeTimer, discards the timer without returning it.
        synchronized(mTimeEvents) { mTimeEvents.remove(eventName) }
    }
}

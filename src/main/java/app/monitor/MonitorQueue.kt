/*
 * Runs a repeating 60-second watchdog over three other task queues and reports any queue that
 * failed to respond. scheduleMonitoring posts a reset task to each watched queue that sets its
 * flag to 1. Sixty seconds later, the main looper hands runCheck back to the singleton queue,
 * where reportStates runs. reportStates reports the stack trace of each queue whose flag is not 1,
 * sets all three flags to 2, and schedules another round only while started is true.
 */
package app.monitor

import ai.cyrelio.analytics.data.AnalyticsCore
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.perf.Platform
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.runBlocking

class MonitorQueue : TaskQueue("MonitorQueue") {
    companion object {
        @Volatile
        private var monitor: MonitorQueue? = null
        /**
         * Double-checked locking: the synchronized recheck keeps two racing threads from creating
         * separate instances, and the volatile field makes the new instance visible to other
         * threads.
         */
        fun getInstance(): MonitorQueue? {
            if (monitor == null) {
                synchronized(MonitorQueue::class.java) {
                    if (monitor == null) {
                        monitor = MonitorQueue()
                    }
                }
            }
            return monitor
        }

        fun runCheck(monitor: MonitorQueue) {
            getInstance()?.postTask(Runnable { reportStates(monitor) })
        }

        fun reportStates(monitor: MonitorQueue) {
            // A flag of 1 means that queue ran its reset task since the last check; otherwise that
            // queue's current stack trace is reported.
            if (monitor.stateOne != 1) {
                Platform.get().report(4001, GlProgramUtil.getInstance().getThread().stackTrace.joinToString("\n"))
            }
            if (monitor.stateTwo != 1) {
                Platform.get().report(4002, TextureHelper.getInstance().getThread().stackTrace.joinToString("\n"))
            }
            if (monitor.stateThree != 1) {
                Platform.get().report(4003, LipIndices.getInstance().getThread().stackTrace.joinToString("\n"))
            }
            // Setting the flags to 2 means only a fresh reset task in the next round can clear
            // them.
            monitor.stateOne = 2
            monitor.stateTwo = 2
            monitor.stateThree = 2
            if (monitor.started) {
                getInstance()?.postTask(Runnable { restartMonitoring(monitor) })
            }
        }

        fun restartMonitoring(monitor: MonitorQueue) {
            monitor.scheduleMonitoring()
        }

        fun startMonitoring(monitor: MonitorQueue) {
            monitor.scheduleMonitoring()
        }

        /**
         * These run on the watched queues and write to the singleton, not to any instance passed
         * to reportStates.
         */
        fun resetStateOne() {
            getInstance()?.stateOne = 1
        }

        fun resetStateTwo() {
            getInstance()?.stateTwo = 1
        }

        fun resetStateThree() {
            getInstance()?.stateThree = 1
        }
    }

    @Volatile
    private var stateOne = 1
    private var stateTwo = 1
    private var stateThree = 1
    private var started = false

    fun setStateOne(stateOne: Int) {
        this.stateOne = stateOne
    }

    fun setStateTwo(stateTwo: Int) {
        this.stateTwo = stateTwo
    }

    fun setStateThree(stateThree: Int) {
        this.stateThree = stateThree
    }

    fun getStateOne(): Int {
        return stateOne
    }

    fun getStateTwo(): Int {
        return stateTwo
    }

    fun getStateThree(): Int {
        return stateThree
    }

    // Reports when the stored count is above 100
    fun checkDbCount() {
        runBlocking {
            // A null AnalyticsCore or database makes the block yield null, so nothing is reported;
            // for example, a count of 101 reports 2014.
            AnalyticsCore.getInstance()?.database?.let { it.getEventDao().queryCount() }
        }?.takeIf { it > 100 }?.let {
            Platform.get().report(2014, "")
        }
    }

    fun scheduleMonitoring() {
        checkDbCount()
        GlProgramUtil.getInstance().postTask(Runnable { resetStateOne() })
        TextureHelper.getInstance().postTask(Runnable { resetStateTwo() })
        LipIndices.getInstance().postTask(Runnable { resetStateThree() })
        // The delay is timed on the main looper, and runCheck then moves the check onto this
        // queue.
        val handler = Handler(Looper.getMainLooper())
        //check state1,state2,state3 three condition
        handler.postDelayed({
            runCheck(this)
        }, 60000)
    }

    fun start() {
        // The guard keeps a second call from starting a parallel chain of rounds.
        if (started) {
            return
        }
        started = true
        postTask(Runnable {
            startMonitoring(this)
        })
    }

    fun stop() {
        // This only stops rescheduling; a round already posted still runs its check once.
        started = false
    }

    fun logSendError(taskType: Int, msg: String? = "") {
        Platform.get().reportError(taskType, msg, "throw exception when send meassage to upload data ", 2)
    }

    fun checkAdTracking(context: Context) {
        try {
            // Reached by reflection: this build's Kotlin compiler cannot resolve the nested
            // AdvertisingIdClient.Info of the unpacked library in its own output directory.
            val info = AdvertisingIdClient::class.java.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context)
            if (info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) == true) {
                Platform.get().report(2015, "")
            } else {
                Platform.get().report(2016, "")
            }
        } catch (e: Exception) {
            // Any reflection or lookup failure is reported as 2016, the same code as tracking not
            // limited.
            Platform.get().report(2016, "")
        }
    }
}

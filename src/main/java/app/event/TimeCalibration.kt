/*
 * Keeps a process-wide estimate of server time, anchored to the SystemClock.elapsedRealtime
 * baseline taken when that time was set. startSync runs syncTime on a new thread. syncTime either
 * POSTs to the sync endpoint and passes the reply to setVerifyTime, or, without a valid app key,
 * loads the pair stored in AnalyticsCore. Writers take the write lock and readers take the read
 * lock. getCurrentTime adds the elapsed time since the baseline to serverTime.
 */
package app.event

import ads.event.SdkInfo
import ai.cyrelio.analytics.data.AnalyticsCore
import android.os.SystemClock
import app.config.SdkConfigHolder
import app.events.AppEvents
import app.perf.PerfAction
import app.perf.PerfLogger
import cyrelio.CyreLioSdk
import kotlinx.coroutines.runBlocking
import network.LipIndices
import network.NetworkRequest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.abs

class TimeCalibration {
    /**
     * Generated once per instance and exposed through getUuid.
     */
    private val uuid: String = SdkInfo.generateUUID()
    @Volatile
    @JvmField
    var serverTime = ZERO
    @Volatile
    @JvmField
    var elapsedBase = ZERO
    /**
     * Wall-clock time when the network branch of setVerifyTime accepted a server time;
     * isCalibrated compares it with serverTime.
     */
    @JvmField
    var localTime = ZERO
    private val lock = ReentrantReadWriteLock()
    /**
     * True while syncTime runs, so calls made during that time return early.
     */
    var syncing = AtomicBoolean(false)

    companion object {
        const val ZERO = 0L
        private val lazyInstance: Lazy<TimeCalibration> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TimeCalibration()
        }

        fun getInstance(): TimeCalibration {
            return lazyInstance.value
        }

        // Skips when a server time is already set or a sync is in progress; afterwards serverTime
        // is non-zero only if a time was accepted.
        private fun syncTime(calibration: TimeCalibration) {
            if (calibration.serverTime != ZERO) {
                return
            }
            if (calibration.syncing.get()) {
                return
            }
            PerfLogger.Instance.log(
                PerfAction.GETSRVTIMEBEGIN,
                System.currentTimeMillis()
            ) // 记录获取服务器时间开始性能日志
            calibration.syncing.set(true) // 设置同步状态
            if (!BundleUtil.isValid(SdkConfigHolder.config.current().appKey)) {
                calibration.setVerifyTimeForSubProcess() // 从数据库加载
                calibration.syncing.set(false) // 重置同步状态
                return
            }
            val request =
                NetworkRequest.Builder(LipIndices.POST_SYNC, CyreLioSdk.getHolder().get()?.serverUrl).setRawBody("[]")
                    .setRetryCount(3)
            val resp = request.execute()
            // A null response or a zero server time stores nothing, and syncing is still reset
            // below, so a later startSync can try again.
            if (resp != null && !(resp.serverTime == ZERO)) {
                calibration.setVerifyTime(resp.serverTime)
                if (AppEvents.getInstance().isEnabled) {
                    CyreLioSdk.getHolder().get()?.flush()
                }
            }

            calibration.syncing.set(false) // 重置同步操作状态
            PerfLogger.Instance.log(
                PerfAction.GETSRVTIMEEND,
                System.currentTimeMillis()
            )// 记录获取服务器时间结束性能日志
        }
    }

    init {
        // With a valid app key, the values persisted in AnalyticsCore are zeroed so that a new
        // network time can replace them.
        if (BundleUtil.isValid(SdkConfigHolder.config.current().appKey)) {
            // 配置有效时清空已保存的校准时间
            AnalyticsCore.getInstance()?.serverTime= ZERO
            AnalyticsCore.getInstance()?.elapsedBase = ZERO
        }
    }

    // 传入一个开机时长值，返回当时估算的服务器时间
    fun estimateServerTime(elapsedNow: Long): Long {
        lock.readLock().lock()
        try {
            var elapsed = elapsedNow
            if (elapsedBase == ZERO) {
                elapsedBase = SystemClock.elapsedRealtime()
            }
            if (elapsed == ZERO) {
                // 如果没有传入值，则使用当前开机时长
                elapsed = SystemClock.elapsedRealtime()
            }

            // 计算传入时间早于基线多长时间，不早于基线时无法计算
            val elapsedSinceBase =
                if (elapsedBase - elapsed > ZERO) elapsedBase - elapsed else null

            // 早于基线时用服务器时间减去差值，否则使用当前估算的服务器时间
            val adjustedTime = elapsedSinceBase?.let { serverTime - it } ?: getCurrentTime()

            // With elapsedBase 10,000 and serverTime 1,000,000, an elapsedNow of 7,000 gives
            // 997,000; an elapsedNow of 12,000 falls through to getCurrentTime, whose nested read
            // lock ReentrantReadWriteLock allows.
            return adjustedTime
        } finally {
            lock.readLock().unlock()
        }
    }


    fun getLocalTime(): Long {
        lock.readLock().lock()
        try {
            return localTime
        } finally {
            lock.readLock().unlock()
        }
    }

    fun setVerifyTime(verifyTime: Long) {
        lock.writeLock().lock()
        try {
            // 第一次设定基准时间
            if (serverTime == ZERO) {
                // runBlocking waits for both stored values while the write lock is held, so every
                // reader blocks until they arrive.
                val dbTime = runBlocking {
                    AnalyticsCore.getInstance()?.getTimeDeferred()?.deferred?.await()
                }
                val dbGamTime = runBlocking {
                    AnalyticsCore.getInstance()?.getGamTimeDeferred()?.deferred?.await()
                }
                // The network time wins only if it is more than 5,000 ms later than the stored
                // time. A stored 1,000,000 against a reply of 1,004,000 differs by 4,000, so the
                // stored pair is reused. A missing stored time counts as zero.
                if (verifyTime - (dbTime ?: ZERO) > 5000L) {
                    serverTime = verifyTime
                    localTime = System.currentTimeMillis()
                    elapsedBase = SystemClock.elapsedRealtime()
                    AnalyticsCore.getInstance()?.serverTime = serverTime
                    AnalyticsCore.getInstance()?.elapsedBase = elapsedBase
                } else {
                    // The stored pair is restored without touching localTime or writing back to
                    // AnalyticsCore.
                    serverTime = dbTime ?: ZERO
                    elapsedBase = dbGamTime ?: ZERO
                }
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun startSync() {
        // Each call starts a new thread; the guards in syncTime make extra calls return without a
        // request.
        Thread { syncTime(this) }.start()
    }

    fun getServerTime(): Long {
        lock.readLock().lock()
        try {
            return serverTime
        } finally {
            lock.readLock().unlock()
        }
    }

    /**
     * Reads the clock directly, without the lock or any baseline.
     */
    val getElapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()

    /**
     * Returns the calibration baseline elapsedBase, not a value queried from the device.
     */
    val bootTime: Long
        get() {
            lock.readLock().lock()
            try {
                return elapsedBase
            } finally {
                lock.readLock().unlock()
            }
        }

    fun getCurrentTime(): Long {
        lock.readLock().lock()
        try {
            // Returns zero until a server time exists. With serverTime 1,000,000, elapsedBase
            // 10,000 and a clock reading of 15,000, the result is 1,005,000.
            return if (serverTime != ZERO) {
                if (elapsedBase == ZERO) {
                    // 如果基线没有建立成功，则不能用累计运行时间的方案，直接使用服务器时间
                    return serverTime
                }
                serverTime + (SystemClock.elapsedRealtime() - elapsedBase)
            } else {
                ZERO
            }
        } finally {
            lock.readLock().unlock()
        }
    }

    val isCalibrated: Boolean
        get() {
            lock.readLock().lock()
            try {
                if (elapsedBase == ZERO) return false
                // True when a baseline exists and serverTime and localTime differ by less than
                // 300,000 ms (five minutes).
                return abs(serverTime - localTime) < 5 * 60_000
            } finally {
                lock.readLock().unlock()
            }
        }

    val getUuid: String
        get() {
            return uuid
        }

    /**
     * Overwrites both fields with the stored values unconditionally, even zeros, and without the
     * 5,000 ms comparison that setVerifyTime applies.
     */
    fun setVerifyTimeForSubProcess() {
        lock.writeLock().lock()
        try {
            val dbTime = runBlocking {
                AnalyticsCore.getInstance()?.getTimeDeferred()?.deferred?.await()
            }
            val dbGamTime = runBlocking {
                AnalyticsCore.getInstance()?.getGamTimeDeferred()?.deferred?.await()
            }
            serverTime = dbTime ?: ZERO
            elapsedBase = dbGamTime ?: ZERO
        } finally {
            lock.writeLock().unlock()
        }
    }

}

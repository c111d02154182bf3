package app.perf

import app.event.Logger

/**
 * The SDK's internal error reporter: each report is an error code with a message and, for
 * reportError, where it happened and a level. Reports go to the SDK's log.
 */
class Platform private constructor() {
    fun report(code: Int, msg: String?) = report(code, msg, "")

    fun report(code: Int, msg: String?, extra: String?) = reportError(code, msg, extra, 1)

    fun reportError(code: Int, msg: String?, extra: String?, level: Int) {
        Logger.logMessage(TAG, "error $code (level $level): $msg $extra")
    }

    companion object {
        private const val TAG = "CyreLio.Error"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Platform() }

        @JvmStatic
        fun get(): Platform = instance
    }
}

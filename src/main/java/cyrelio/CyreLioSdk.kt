package cyrelio

import app.config.SdkConfigHolder
import java.util.concurrent.atomic.AtomicReference

/** The started SDK as the uploading side sees it: where to send, and a way to send now. */
class CyreLioSdk {
    /** The server address setting of the config in force. */
    val serverUrl: String
        get() = SdkConfigHolder.getInstance().serverUrl

    fun flush() {
        ReportScheduler.getInstance()?.flush()
    }

    companion object {
        private val holder = AtomicReference<CyreLioSdk?>()

        /** Holds the SDK once it is started, null before. */
        fun getHolder(): AtomicReference<CyreLioSdk?> = holder
    }
}

package instrument

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray

/** The ANR reports' side of the Facebook SDK's instrument files: traces, stored reports, upload. */
object AnrFiles {
    fun getStackTrace(thread: Thread): String? = InstrumentUtility.getStackTrace(thread)

    /** The thread waits for a lock, a condition or a timed sleep instead of running. */
    fun isThreadBlocked(thread: Thread): Boolean =
        thread.state == Thread.State.BLOCKED || thread.state == Thread.State.WAITING || thread.state == Thread.State.TIMED_WAITING

    fun listReports(): Array<File> = InstrumentUtility.listAnrReportFiles()

    fun postReports(key: String, reports: JSONArray, callback: (GraphResponse) -> Unit) =
        InstrumentUtility.sendReports(key, reports) { callback(it) }
}

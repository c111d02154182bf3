/*
 * Starts ANR reporting once per process by optionally uploading stored reports and then starting
 * AnrDetector's polling. sendReports loads every stored report, drops invalid ones, sorts the rest
 * and posts at most five as a JSON array. The post callback clears the reports only when the
 * response has no error and its success flag is true. When the crash shield marks this object as
 * crashing, each method returns early, and compareReports returns 0.
 */
package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import instrument.AnrFiles
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
   private const val MAX_REPORTS = 5

   private val hasStarted = AtomicBoolean(false)

   @JvmStatic
   @Synchronized
   fun enable() {
      if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
         return
      }
      try {
         // getAndSet makes every call after the first return here, so reports are sent and the
         // detector started at most once.
         if (hasStarted.getAndSet(true)) {
            return
         }
         val isSdkEnabled = FacebookSdk.getAutoLogAppEventsEnabled()
         // Stored reports are uploaded only when automatic event logging is on, but the detector
         // is started either way.
         if (isSdkEnabled) {
            sendReports()
         }
         AnrDetector.start()
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
   }

   @JvmStatic
   @VisibleForTesting
   fun sendReports() {
      if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
         return
      }
      try {
         // With processing restricted nothing is loaded, posted or cleared, so stored reports
         // remain for a later call.
         if (Utility.isDataProcessingRestricted) {
            return
         }
         val reportPaths = AnrFiles.listReports()
         val reports: MutableList<InstrumentData> = ArrayList(reportPaths.size)
         for (path in reportPaths) {
            reports.add(InstrumentData.Builder.load(path))
         }

         val validReports = mutableListOf<InstrumentData>().apply {
            for (report in reports) {
               if (report.isValid) {
                  add(report)
               }
            }
         }.sortedWith(Comparator { o1: InstrumentData, o2: InstrumentData ->
            compareReports(
                    o1, o2
            )
         })

         val reportArray = JSONArray()
         // Caps the upload: with eight valid reports, only sorted indices 0 to 4 are put in the
         // array.
         for (i in 0 until min(validReports.size, MAX_REPORTS)) {
            reportArray.put(validReports[i])
         }
         AnrFiles.postReports("anr_reports", reportArray) { response: GraphResponse ->
            onReportsSent(
                    validReports, response
            )
         }
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
   }

   private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
      if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
         return 0
      }
      try {
         // If compareTo throws, the pair is treated as equal instead of aborting the sort.
         return o1.compareTo(o2)
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
      return 0
   }

   private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
      if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
         return
      }
      try {
         try {
            // Reports are cleared only when there is no error and "success" is true; a JSONException
            // while reading it is swallowed and leaves them untouched.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
               for (report in reports) {
                  report.clear()
               }
            }
         } catch (e: JSONException) {
         }
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
   }
}

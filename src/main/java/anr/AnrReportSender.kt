package anr

import androidx.annotation.RestrictTo
import androidx.annotation.g1_2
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
      if (CrashShieldHandler.e(AnrReportSender::class.java)) {
         return
      }
      try {
         // getAndSet lets only the first call proceed; later calls return even if that call threw
         // partway.
         if (hasStarted.getAndSet(true)) {
            return
         }
         val isSdkEnabled = FacebookSdk.s()
         if (isSdkEnabled) {
            sendReports()
         }
         // Detection starts whether or not isSdkEnabled is true; only sending stored reports
         // depends on it.
         AnrDetector.start()
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
   }

   @JvmStatic
   @g1_2
   fun sendReports() {
      if (CrashShieldHandler.e(AnrReportSender::class.java)) {
         return
      }
      try {
         if (Utility.b0()) {
            return
         }
         val reportPaths = AnrFiles.listReports()
         val reports: MutableList<InstrumentData> = ArrayList(reportPaths.size)
         for (path in reportPaths) {
            reports.add(InstrumentData.Builder.load(path))
         }

         val validReports = mutableListOf<InstrumentData>().apply {
            for (report in reports) {
               if (report.f()) {
                  add(report)
               }
            }
         }.sortedWith(Comparator { o1: InstrumentData, o2: InstrumentData ->
            compareReports(
                    o1, o2
            )
         })

         val reportArray = JSONArray()
         // At most MAX_REPORTS (5) are posted per call, taken from the front of the sorted list.
         for (i in 0 until min(validReports.size, MAX_REPORTS)) {
            reportArray.put(validReports[i])
         }
         // The callback receives the whole validReports list, including any beyond the first five.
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
      if (CrashShieldHandler.e(AnrReportSender::class.java)) {
         return 0
      }
      try {
         return o1.compareTo(o2)
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
      // Reached only after a comparison threw; 0 treats the pair as equal so sorting continues.
      return 0
   }

   private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
      if (CrashShieldHandler.e(AnrReportSender::class.java)) {
         return
      }
      try {
         try {
            // Reports are handled only when g() is null and "success" is true; a JSONException
            // while reading it is swallowed and leaves them untouched.
            if (response.g() == null && response.k()?.getBoolean("success") == true) {
               for (report in reports) {
                  report.a()
               }
            }
         } catch (e: JSONException) {
         }
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrReportSender::class.java)
      }
   }
}

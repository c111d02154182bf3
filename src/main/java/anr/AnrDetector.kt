/*
 * Polls the platform every 500 ms for not-responding processes and saves an instrument record when
 * one belongs to this app. The record holds the process's short message and the main thread's
 * stack trace, and is saved only if that trace is new and the thread is blocked. start schedules
 * checkAnr on one background thread, which fetches the ActivityManager and hands it to
 * checkProcessErrors. lastThreadState carries over between polls, so a hang that persists is saved
 * once.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import instrument.AnrFiles
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
   private const val POLL_INTERVAL_MS = 500

   private val uid = Process.myUid()
   private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

   /**
    * Updated only after a record is saved; later polls compare against it to skip a trace already
    * reported.
    */
   private var lastThreadState: String? = ""
   private val pollRunnable = Runnable { checkAnr() }

   private fun checkAnr() {
      if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
         return
      }
      try {
         // Catching Exception keeps the repeating task alive, since a scheduled task that throws
         // is not run again.
         val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
         checkProcessErrors(am as ActivityManager)
      } catch (e: Exception) {
         // Ignore all exceptions.
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
      }
   }
   @JvmStatic
   @VisibleForTesting
   fun checkProcessErrors(am: ActivityManager?) {
      if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
         return
      }
      try {
         if (am == null) {
            return
         }

         val processes = am.getProcessesInErrorState() ?: return
         for (process in processes) {
            if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
               continue
            }
            // Only not-responding processes sharing this app's uid are recorded.
            if (process.uid != uid) {
               continue
            }
            val mainThread = Looper.getMainLooper().thread
            val state = AnrFiles.getStackTrace(mainThread)
            // A trace equal to the last saved one means the same hang is still going on, so
            // nothing new is saved.
            if (state == lastThreadState) {
               continue
            }
            if (!AnrFiles.isThreadBlocked(mainThread)) {
               continue
            }
            lastThreadState = state
            InstrumentData.Builder.build(process.shortMsg, state).save()
         }
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
      }
   }

   @JvmStatic
   @VisibleForTesting
   fun start() {
      if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
         return
      }
      try {
         // The delay counts from the end of each run, and with a single thread the polls never
         // overlap.
         executor.scheduleWithFixedDelay(
                 pollRunnable, 0, POLL_INTERVAL_MS.toLong(), TimeUnit.MILLISECONDS)
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
      }
   }
}

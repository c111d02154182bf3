package anr;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.os.Process;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** The detector the app enables at start records a report when the system says the app hangs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrDetectorTest.NotRespondingActivityManager.class)
public class AnrDetectorTest {

    /** The system's side: this process is listed as not responding. */
    @Implements(ActivityManager.class)
    public static class NotRespondingActivityManager extends ShadowActivityManager {
        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
            info.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
            info.uid = Process.myUid();
            info.shortMsg = "Input dispatching timed out";
            return Collections.singletonList(info);
        }
    }

    @Test
    public void blockedMainThreadIsRecorded() throws Exception {
        // The Facebook SDK holds the report folder; its background work (app settings) is not run.
        FacebookSdk.setApplicationId("1");
        FacebookSdk.setClientToken("test");
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());

        Thread.sleep(1500); // the main thread hangs while the detector polls

        File[] reports = InstrumentUtility.listAnrReportFiles();
        assertTrue(reports.length > 0);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("Input dispatching timed out"));
        assertTrue(report, report.contains("blockedMainThreadIsRecorded"));
    }
}

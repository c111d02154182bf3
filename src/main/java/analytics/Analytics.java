package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velritia.collage.App;

/**
 * The app's analytics facade: named events, with at most one parameter, go to Firebase Analytics.
 * sendEvent, logParamEvent and logEventWithParam are the names other screens call it by.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String event) {
        log(event, null);
    }

    public static void logEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        log(event, params);
    }

    public static void sendEvent(String event) {
        logEvent(event);
    }

    public static void sendEvent(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public static void logParamEvent(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public static void logEventWithParam(String event, String key, String value) {
        logEvent(event, key, value);
    }

    private static void log(String event, Bundle params) {
        // Before the Application has started there is no context to log with.
        if (App.getInstance() == null) {
            return;
        }
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(event, params);
    }
}

package network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App status in one place: network state, the output resolution setting, the paid state (this
 * app sells nothing, so it is never paid), the rating state and a confirm dialog.
 */
public class NetworkUtils {

    private static final String PREFS = "app_status";

    private static final String KEY_RESOLUTION = "resolution";

    /** 0 = low, 1 = regular, 2 = high. */
    public static final int DEFAULT_RESOLUTION = 1;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The output resolution chosen in Settings: 0 low, 1 regular, 2 high. */
    public static int getResolution(Context context) {
        return prefs(context).getInt(KEY_RESOLUTION, DEFAULT_RESOLUTION);
    }

    public static void setResolution(Context context, int resolution) {
        prefs(context).edit().putInt(KEY_RESOLUTION, resolution).apply();
    }

    /**
     * Premium, VIP and ad-free are one state. No purchase exists in this app, so it is never
     * set and this always answers false.
     */
    public static boolean isPremiumUser(Context context) {
        return false;
    }

    /**
     * Rating state: whether the user went to the store from the five-star path, whether they sent
     * feedback instead, and how often the rating dialog was shown.
     */
    public static class RateHelper {

        private static final String KEY_RATED = "rated";

        private static final String KEY_FEEDBACK = "feedback_sent";

        private static final String KEY_SHOWN = "rate_shown_count";

        /** Rated in the store; content that asks for a rating is unlocked from then on. */
        public static boolean hasRated(Context context) {
            return prefs(context).getBoolean(KEY_RATED, false);
        }

        public static void recordRated(Context context) {
            prefs(context).edit().putBoolean(KEY_RATED, true).apply();
        }

        /** Feedback was sent from the one-to-four-star path; this does not count as rated. */
        public static void recordFeedback(Context context) {
            prefs(context).edit().putBoolean(KEY_FEEDBACK, true).apply();
        }

        /** Counts one showing of the rating dialog. */
        public static void recordShown(Context context) {
            SharedPreferences p = prefs(context);
            p.edit().putInt(KEY_SHOWN, p.getInt(KEY_SHOWN, 0) + 1).apply();
        }
    }

    public static class DialogUtils {

        /** An OK / Cancel dialog; both buttons report to the listener with their DialogInterface.BUTTON_ id. */
        public static void showConfirm(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener listener) {
            new AlertDialog.Builder(context)
                    .setTitle(titleRes)
                    .setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .show();
        }
    }
}

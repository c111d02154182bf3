/* Stand-in for Google UMP consent (user-messaging-platform, not served by the registry): no consent form is required here; updates complete and forms dismiss at once. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

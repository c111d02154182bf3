/*
 * Exposes two non-null String constants naming a package and a version.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class BillingConstants {

    @NonNull
    public static final String packageName = "com.android.billingclient";
    @NonNull
    public static final String versionName = "7.0.0";
}

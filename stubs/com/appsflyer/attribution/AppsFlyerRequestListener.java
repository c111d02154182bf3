/* Stand-in for the AppsFlyer SDK (not served by the registry): the request listener type. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}

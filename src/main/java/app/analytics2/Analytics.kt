/*
 * Offers static, Java-callable entry points for reporting a successful subscription; both forward
 * order IDs, SKU, price and currency to AnalyticsImpl, which builds and tracks the event.
 */
package app.analytics2

import ads.event.SdkInfo
import org.json.JSONException
import java.util.LinkedHashMap

open class Analytics {
    companion object {
        /**
         * Read from SdkInfo on each access rather than stored.
         */
        @JvmStatic
        val version: String
            get() = SdkInfo.getVersion()

        @JvmStatic
        @JvmOverloads
        @Throws(JSONException::class)
        fun trackSubscribeSuccess(
            originalOrderId: String,
            orderId: String,
            sku: String, price: Double, currency: String,
        ) {
            // Omits properties, so the default empty LinkedHashMap is used; any JSONException
            // raised while building the event propagates to the caller.
            trackSubscribeSuccessWithProperties(originalOrderId, orderId, sku, price, currency)
        }

        @JvmStatic
        @JvmOverloads
        @Throws(JSONException::class)
        fun trackSubscribeSuccessWithProperties(
            originalOrderId: String,
            orderId: String,
            sku: String,
            price: Double,
            currency: String,
            properties: Map<String, Any?>? = LinkedHashMap(),
        ) {
            AnalyticsImpl.Instance.sendSubscribeSuccess(
                originalOrderId,
                orderId, sku, price, currency, properties
            )
        }
    }
}

/*
 * Builds a subscription-success event as a JSON object from optional caller properties plus fixed
 * order fields, then hands it to AppEvents.track.
 */
package app.analytics2

import app.events.AppEvents
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

class AnalyticsImpl {

    /**
     * Shared singleton
     */
    companion object Instance {
        @Throws(JSONException::class)
        fun sendSubscribeSuccess(
            originalOrderId: String,
            orderId: String,
            sku: String,
            price: Double,
            currency: String,
            properties: Map<String, Any?>? = LinkedHashMap(),
        ) {
            // Copies properties into a new map, treating null as empty; the puts below overwrite
            // any caller entry with the same key.
            JSONObject(properties?.toMutableMap() ?: LinkedHashMap<String, Any?>()).run {
                put("#ias_original_order", originalOrderId)
                put("#ias_order", orderId)
                put("#ias_sku", sku)
                put("#ias_price", price)
                put("#ias_currency", currency)
                AppEvents.track("#ias_subscribe_success", this)
            }
        }
    }
}

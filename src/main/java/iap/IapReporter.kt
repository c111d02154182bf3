/*
 * Builds a purchase event from caller-supplied properties plus order, SKU, price and currency, and
 * tracks it through AppEvents from one lazily created shared instance.
 */
package iap

import android.annotation.SuppressLint
import app.events.AppEvents
import org.json.JSONException
import org.json.JSONObject

class IapReporter {
   companion object {
      const val TAG = "IAPReport"

      @SuppressLint("StaticFieldLeak")
      @Volatile
      private var instance: IapReporter? = null
      fun getInstance(): IapReporter {
         // Double-checked locking on the volatile field creates at most one instance even when
         // threads race.
         return instance ?: synchronized(this) {
            instance ?: IapReporter().also { instance = it }
         }
      }
   }

   @Throws(JSONException::class)
   fun logPurchase(order: String, sku: String, price: Double, currency: String, properties: MutableMap<String?, Any?>? = mutableMapOf()) {
      val jsonObject = JSONObject(properties?.toMap() ?: mutableMapOf<String?, Any?>())
      // These keys overwrite same-named entries from properties; a NaN or infinite price makes put
      // throw JSONException.
      jsonObject.put("#iap_order", order)
      jsonObject.put("#iap_sku", sku)
      jsonObject.put("#iap_price", price)
      jsonObject.put("#iap_currency", currency)
      AppEvents.track("#iap_purchase_success", jsonObject)
   }
}

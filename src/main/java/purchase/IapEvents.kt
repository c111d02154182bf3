/*
 * Static entry points that forward purchase logging to the shared IapReporter.
 */
package purchase

import ads.event.SdkInfo
import iap.IapReporter
import org.json.JSONException

open class IapEvents {
   companion object {
      @JvmStatic
      fun getDefaultSource(): String = SdkInfo.getDefaultSource()
      @JvmStatic
      @Throws(JSONException::class)
      fun logPurchaseWithParameters(order: String, sku: String, price: Double, currency: String, properties: MutableMap<String?, Any?>? = mutableMapOf()) {
         IapReporter.getInstance().logPurchase(order, sku, price, currency, properties)
      }
      
      @JvmStatic
      @Throws(JSONException::class)
      fun logPurchase(order: String, sku: String, price: Double, currency: String) {
         logPurchaseWithParameters(order, sku, price, currency)
      }
   }

}

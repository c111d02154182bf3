/*
 * Returns the first key, in iteration order, whose value is not a JSON array, or null.
 */
package app.event

import org.json.JSONObject

object JsonUtil {
    fun JSONObject.findFirstNonArrayKey(): String? {
        this.keys().forEach { key ->
            if (optJSONArray(key) == null) {
                return key
            }
        }
        return null
    }
}

package app.event

import org.json.JSONArray
import org.json.JSONObject

// Converts the object to a map; nested arrays become lists and JSONObject.NULL becomes null.
fun JSONObject.jsonToMap(): Map<String, Any?> {
    // Array elements pass through a JSONObject keyed by index, so the same conversion rules apply
    // to each element.
    return this.keys().asSequence().associateWith {
        val value = this[it]
        val extracted = when {
            value is JSONArray -> (0 until value.length())
                .associate { index -> index.toString() to value[index] }
                .let { map -> JSONObject(map).jsonToMap().values.toList() }
            value is JSONObject -> value.jsonToMap()
            value == JSONObject.NULL -> null
            else -> value
        }
        extracted
    }
}

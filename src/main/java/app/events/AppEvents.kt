package app.events

import android.util.Log
import org.json.JSONObject

/**
 * The SDK's own event entry: names start with '#', which user events may not.
 */
object AppEvents {
    @JvmStatic
    fun getInstance(): AppEvents = this

    fun track(name: String, properties: JSONObject) {
        Log.d("AppEvents", "$name $properties")
    }
}

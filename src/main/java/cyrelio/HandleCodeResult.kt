/*
 * Holds an optional error message and optional predicate over JSON objects.
 */
package cyrelio

import org.json.JSONObject

data class HandleCodeResult(
    val errorMessage: String? = null,
    val deleteSelector: ((JSONObject) -> Boolean)? = null,
)

/*
 * Writes the SDK's errors and messages to the Android log; several names route to the same
 * writers, under the tag "CyreLio" unless a tag is given.
 */
package app.event

import android.util.Log

/** The SDK's log. */
object Logger {
    private const val TAG = "CyreLio"

    fun logException(e: Throwable?) {
        // A null throwable logs an empty message.
        Log.e(TAG, e?.message ?: "", e)
    }

    fun printStackTrace(e: Throwable?) = logException(e)

    fun logError(e: Throwable?) = logException(e)

    fun logMessage(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    fun info(msg: String?) = logMessage(TAG, msg)

    fun info(tag: String, msg: String?) = logMessage(tag, msg)

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}

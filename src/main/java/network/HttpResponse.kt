package network

import org.json.JSONObject

/**
 * What one request got: the HTTP code (0 when no answer came) and the body, or the error. The
 * server answers {"code", "msg", "data"}; data is a number (the server time in milliseconds for
 * POST_SYNC), read as longValue.
 */
class HttpResponse(
    @JvmField val responseCode: Int = 0,
    @JvmField val result: String = "",
    @JvmField val errorMsg: String = "",
    @JvmField val exception: Exception? = null,
) {
    val longValue: Long
        get() = result.trim().toLongOrNull()
            ?: runCatching { JSONObject(result).optLong(ResponseCallback.ResponseKeys.dataKey) }.getOrDefault(0L)

    /** The server's clock when it answered, 0 when the answer holds none. */
    val serverTime: Long
        get() = longValue

    val isSuccessful: Boolean
        get() = responseCode in 200..299
}

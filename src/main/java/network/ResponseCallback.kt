/*
 * Base callback that a request layer drives with an HttpResponse. deliverResponse parses the body
 * with parseResult on the calling thread, then posts onSuccess and onFinish to the shared
 * mainHandler. deliverFailure picks an error message and posts onError, then onFinish. Nested
 * subclasses supply ready parsers for long, raw string and JSON results.
 */
package network

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.event.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * 网络请求响应回调，响应结果将会在 [mainHandler] 上执行.
 */
abstract class ResponseCallback<T> {
    abstract class LongCallback : ResponseCallback<Long>() {
        override fun onFinish() {}
        /**
         * Ignores the body string and returns the response's own longValue.
         */
        override fun parseResult(response: HttpResponse, result: String): Long {
            return response.longValue
        }
    }

    abstract class StringCallback : ResponseCallback<String?>() {
        override fun parseResult(response: HttpResponse, result: String): String {
            return result
        }
    }

    abstract class JsonCallback : ResponseCallback<JSONObject?>() {
        public override fun onFinish() {}
        /**
         * Returns null for an empty body or malformed JSON (the error is logged), so onSuccess can
         * receive null.
         */
        override fun parseResult(response: HttpResponse, result: String): JSONObject? {
            try {
                if (!TextUtils.isEmpty(result)) {
                    return JSONObject(result)
                }
            } catch (e: JSONException) {
                Logger.logException(e)
            }
            return null
        }
    }

    /**
     * 成功回调
     *
     * @param result 解析后的结果
     */
    abstract fun onSuccess(result: T)

    /**
     * 失败回调
     *
     * @param errorCode 错误码
     * @param message 错误消息
     */
    abstract fun onError(errorCode: Int, message: String?)
    abstract fun parseResult(response: HttpResponse, result: String): T

    /**
     * 当请求结束之后回调
     */
    abstract fun onFinish()

    /**
     * 当请求失败时进行通知.
     *
     * @param response 本次请求的 HTTP 响应数据
     */
    fun deliverFailure(response: HttpResponse) {
        val errorMessage: String
        // Chooses the first non-empty source: body, then errorMsg, then exception text. For
        // example, an empty body with errorMsg "timeout" yields "timeout".
        if (!TextUtils.isEmpty(response.result)) {
            errorMessage = response.result
        } else if (!TextUtils.isEmpty(response.errorMsg)) {
            errorMessage = response.errorMsg
        } else if (response.exception != null) {
            errorMessage = response.exception.toString()
        } else {
            errorMessage = "unknown error"
        }
        // Both calls run in one posted block, so onFinish always follows onError on the handler's
        // thread.
        mainHandler.post {
            onError(response.responseCode, errorMessage)
            onFinish()
        }
    }

    /**
     * 当请求成功时调用.
     *
     * @param response 本次请求的 HTTP 响应数据
     */
    fun deliverResponse(response: HttpResponse) {
        val result: String = response.result
        // Parsing happens before posting, so an exception from parseResult reaches the caller and
        // no callback fires.
        val success = parseResult(response, result)
        mainHandler.post {
            onSuccess(success)
            onFinish()
        }
    }

    interface ResponseKeys {
        companion object {
            const val codeKey = "code"
            const val messageKey = "msg"
            const val dataKey = "data"
        }
    }

    /**
     * Shared by every callback. Reassigning it changes where all later deliveries run, and it
     * defaults to the main looper.
     */
    companion object {
        /**
         * 全局处理程式，全局的回调都会在这个 [Handler] 执行
         */
        var mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}

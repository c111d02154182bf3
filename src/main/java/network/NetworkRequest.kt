package network

import app.event.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * A JSON POST to one API path of the configured server, tried again on a network error or a
 * server error (5xx) up to the retry count.
 */
class NetworkRequest private constructor(private val url: String, private val body: String, private val retryCount: Int) {

    class Builder(private val index: LipIndices, private val serverUrl: String?) {
        private var body = ""
        private var retryCount = 0

        fun setRawBody(body: String) = apply { this.body = body }

        fun setRetryCount(count: Int) = apply { retryCount = count }

        fun build() = NetworkRequest(serverUrl.orEmpty().trimEnd('/') + "/" + index.path, body, retryCount)

        /** Null when no server address is set. */
        fun execute(): HttpResponse? = if (serverUrl.isNullOrBlank()) null else build().execute()
    }

    fun execute(): HttpResponse {
        var response = send()
        var tries = 0
        while (tries++ < retryCount && (response.exception != null || response.responseCode >= 500)) {
            response = send()
        }
        return response
    }

    private fun send(): HttpResponse {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            HttpResponse(code, text, if (code < 400) "" else connection.responseMessage ?: "")
        } catch (e: IOException) {
            Logger.logException(e)
            HttpResponse(errorMsg = e.toString(), exception = e)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 15_000
    }
}

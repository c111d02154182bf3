package cyrelio

import ai.cyrelio.analytics.data.AnalyticsCore
import app.event.Logger
import app.event.TimeCalibration
import app.events.AppEvents
import app.monitor.TextureHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.HttpResponse
import network.InvalidEventException
import network.LipIndices
import network.NetworkRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads stored events in batches, oldest first, on the upload queue: every FLUSH_INTERVAL_MS,
 * once BATCH_SIZE events wait, and on flush(). Nothing is sent while uploading is off, no server
 * address is set or the server time is not known yet (a sync is started then). An accepted batch
 * is deleted; one the server rejects as invalid (4xx) is deleted too; any other failure keeps it.
 */
class ReportScheduler private constructor() {

    fun flush() {
        TextureHelper.post { upload() }
    }

    fun onEventStored() {
        if ((AnalyticsCore.getInstance()?.database?.getEventDao()?.queryCount() ?: 0) >= BATCH_SIZE) flush()
    }

    private fun upload() = try {
        uploadBatches()
    } catch (e: Exception) {
        Logger.logException(e)
    }

    private fun uploadBatches() {
        val dao = AnalyticsCore.getInstance()?.database?.getEventDao() ?: return
        val sdk = CyreLioSdk.getHolder().get() ?: return
        if (!AppEvents.getInstance().isEnabled || sdk.serverUrl.isBlank()) return
        if (TimeCalibration.getInstance().getServerTime() == 0L) {
            TimeCalibration.getInstance().startSync()
            return
        }
        while (true) {
            val events = dao.queryEvents(BATCH_SIZE)
            if (events.isEmpty()) return
            var corrected = ""
            EventCorrector.getInstance().correctEvents(JSONArray(events.map { JSONObject(it.data) }).toString()) { corrected = it }
            val result = if (corrected.isEmpty()) {
                HandleCodeResult("events could not be read")
            } else {
                handleCode(NetworkRequest.Builder(LipIndices.POST_SYNC, sdk.serverUrl).setRawBody(corrected).setRetryCount(RETRIES).execute())
            }
            result.errorMessage?.let { Logger.info(TAG, it) }
            val delete = result.deleteSelector ?: return
            dao.deleteByIds(events.filter { delete(JSONObject(it.data)) }.map { it.id })
        }
    }

    private fun handleCode(response: HttpResponse?): HandleCodeResult = when {
        response == null -> HandleCodeResult("no server address")
        response.isSuccessful -> HandleCodeResult(deleteSelector = { true })
        response.responseCode in 400..499 ->
            HandleCodeResult(InvalidEventException(response.responseCode, response.result).message, deleteSelector = { true })
        else -> HandleCodeResult("upload failed: ${response.responseCode} ${response.errorMsg}")
    }

    companion object {
        private const val TAG = "CyreLio.Report"
        private const val BATCH_SIZE = 50
        private const val RETRIES = 2
        private const val FLUSH_INTERVAL_MS = 15_000L

        @Volatile
        private var scheduler: ReportScheduler? = null

        fun getInstance(): ReportScheduler? = scheduler

        /** Starts the uploads; later calls keep the first scheduler. */
        @Synchronized
        fun start(): ReportScheduler = scheduler ?: ReportScheduler().also {
            scheduler = it
            TextureHelper.launch {
                while (true) {
                    delay(FLUSH_INTERVAL_MS)
                    it.upload()
                }
            }
        }
    }
}

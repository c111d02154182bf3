package ai.cyrelio.analytics.data

import ai.cyrelio.analytics.data.room.DTAnalyticsDB
import ai.cyrelio.analytics.data.room.entity.EventEntity
import ai.cyrelio.analytics.data.room.entity.ProfileEntity
import android.content.Context
import app.monitor.DeferredTask
import app.monitor.GlProgramUtil
import app.monitor.LipIndices
import app.monitor.asyncTask
import cyrelio.CyreLioManager
import cyrelio.SettingStorage
import org.json.JSONObject

/**
 * The SDK's store: the event database and the values kept in it (super properties, the upload
 * switch, the server time and its elapsed-realtime base). Reads come back as DeferredTasks on the
 * store queue; writes are queued there too, so a read sees every earlier write.
 */
class AnalyticsCore private constructor(context: Context) {
    val context: Context = context.applicationContext
    /** The SDK's database; a later application context (a test's) gets one of its own. */
    internal val database: DTAnalyticsDB? =
        if (core == null) DTAnalyticsDB.getDatabase(this.context) else DTAnalyticsDB.buildDatabase(this.context)

    /** The stored upload switch, null when none was stored. */
    @Volatile
    var deferredTask: DeferredTask<Boolean?>? = load(KEY_UPLOAD) { it.toBoolean() }

    var serverTime = 0L
        set(value) {
            field = value
            save(KEY_SERVER_TIME, value.toString())
        }

    var elapsedBase = 0L
        set(value) {
            field = value
            save(KEY_ELAPSED_BASE, value.toString())
        }

    fun setUploadEnabled(enabled: Boolean) {
        save(KEY_UPLOAD, enabled.toString())
        deferredTask = load(KEY_UPLOAD) { it.toBoolean() }
    }

    fun getAcid(): DeferredTask<String?> = LipIndices.asyncTask { SettingStorage.getWrapper().getString(CyreLioManager.KEY_ACID) }

    fun getDtId(): DeferredTask<String> = LipIndices.asyncTask { SettingStorage.getWrapper().getDtID() }

    /** A stored JSON object, such as the super properties. */
    fun findDeferred(key: String?): DeferredTask<JSONObject?>? = key?.let { load(it) { value -> JSONObject(value) } }

    fun getTimeDeferred(): DeferredTask<Long?> = load(KEY_SERVER_TIME) { it.toLongOrNull()?.takeIf { t -> t != 0L } }

    fun getGamTimeDeferred(): DeferredTask<Long?> = load(KEY_ELAPSED_BASE) { it.toLongOrNull()?.takeIf { t -> t != 0L } }

    fun saveProperty(key: String, properties: JSONObject) = save(key, properties.toString())

    /** Stores one event (its JSON) on the database queue, then calls back with its row id. */
    fun insertEvent(eventSyn: String, data: String, inserted: (Long) -> Unit) {
        GlProgramUtil.post {
            val id = database?.getEventDao()?.insert(EventEntity(eventSyn = eventSyn, data = data, createdAt = System.currentTimeMillis()))
            if (id != null) inserted(id)
        }
    }

    private fun <T> load(key: String, parse: (String) -> T?): DeferredTask<T?> =
        LipIndices.asyncTask { database?.getProfileDao()?.queryValue(key)?.let(parse) }

    private fun save(key: String, value: String) {
        LipIndices.post { database?.getProfileDao()?.save(ProfileEntity(key, value)) }
    }

    companion object {
        private const val KEY_UPLOAD = "upload_enabled"
        private const val KEY_SERVER_TIME = "server_time"
        private const val KEY_ELAPSED_BASE = "elapsed_base"

        @Volatile
        private var core: AnalyticsCore? = null

        /** Opens the store for the application; the same application keeps its store. */
        @Synchronized
        fun init(context: Context): AnalyticsCore {
            SettingStorage.init(context)
            return core?.takeIf { it.context === context.applicationContext } ?: AnalyticsCore(context).also { core = it }
        }

        fun getInstance(): AnalyticsCore? = core

        fun instance(): AnalyticsCore? = core
    }
}

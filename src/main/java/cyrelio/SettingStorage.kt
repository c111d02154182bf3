/*
 * Wraps one private SharedPreferences file for the SDK's string settings. init sets up the shared
 * instance with the application context, and getWrapper returns it or throws before init. getDtID
 * creates the device id on its first call, stores it, and returns the stored value afterwards.
 */
package cyrelio

import android.content.Context
import android.content.SharedPreferences
import app.event.DeviceInfo
import app.event.Sha1Hasher
import java.util.UUID

/**
 * The SDK's ids, kept in its own preferences. The device id (#dt_id) is made once, from the
 * Android id and a random part, and kept.
 */
class SettingStorage private constructor(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("cyrelio_settings", Context.MODE_PRIVATE)

    /**
     * Synchronized, so concurrent first calls on this instance cannot each generate a different
     * id.
     */
    @Synchronized
    fun getDtID(): String {
        prefs.getString(KEY_DT_ID, null)?.let { return it }
        // The random UUID makes the id differ even for devices with the same Android id, and the
        // combined text goes through sha1Hex rather than being stored as is.
        val id = Sha1Hasher.instance.sha1Hex(DeviceInfo.getAndroidId(context) + UUID.randomUUID())
        prefs.edit().putString(KEY_DT_ID, id).apply()
        return id
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * A null value removes the key, so getString then returns null.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    companion object {
        private const val KEY_DT_ID = "dt_id"

        @Volatile
        private var wrapper: SettingStorage? = null

        fun init(context: Context) {
            // Compares identity, so repeated init calls with the same application keep the
            // existing instance; the field is volatile so other threads see a replacement.
            if (wrapper?.context !== context.applicationContext) wrapper = SettingStorage(context.applicationContext)
        }

        fun getWrapper(): SettingStorage = wrapper ?: throw IllegalStateException("SettingStorage used before the SDK was started")
    }
}

package cyrelio

import app.event.SuperProperties
import app.listener.OnCyreLioIDListener
import app.monitor.LipIndices

/**
 * The user's ids. Each is kept in the SDK's settings; the distinct, login, push and super property
 * ids also go out with every event as properties, the account id in the event itself (#acid).
 */
class CyreLioManager private constructor() {
    val distinctId: String?
        get() = storage().getString("distinct_id")

    fun setDistinctId(distinctId: String) = save("distinct_id", distinctId)

    var loginId: String?
        get() = storage().getString("login_id")
        set(value) = save("login_id", value)

    var pushId: String?
        get() = storage().getString("push_id")
        set(value) = save("push_id", value)

    fun accountId(accountId: String?) = storage().putString(KEY_ACID, accountId)

    fun setSuperPropertyId(superPropertyId: String?) = save("super_property_id", superPropertyId)

    /** The listener is told the device id on the SDK's store queue. */
    fun addListener(listener: OnCyreLioIDListener) {
        LipIndices.post { listener.onCyreLioID(storage().getDtID()) }
    }

    private fun save(key: String, value: String?) {
        storage().putString(key, value)
        SuperProperties.putInternalProperty("#$key", value)
    }

    private fun storage() = SettingStorage.getWrapper()

    companion object {
        const val KEY_ACID = "acid"

        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CyreLioManager() }

        fun getInstance(): CyreLioManager = shared
    }
}

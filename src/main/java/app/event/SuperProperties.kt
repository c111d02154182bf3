/*
 * Keeps three sources of common event properties (a caller-supplied getter, static properties and
 * internal properties) and copies them into event JSON. Static and internal properties are saved
 * through AnalyticsCore under "static_super_property" and "internal_super_property", and init
 * reloads them, with values already held in memory winning over stored ones. The setters for the
 * getter and for static properties post their work to the task queue, so a change applies only
 * after earlier queued tasks. putInternalProperty writes and saves at once on the caller's thread.
 * When filling an event, keys already in the event win, then the getter's, then static, then
 * internal.
 */
package app.event

import ai.cyrelio.analytics.data.AnalyticsCore
import app.monitor.TaskQueueProvider
import org.json.JSONException
import org.json.JSONObject

object SuperProperties {
    private var superPropertiesGetter: (() -> JSONObject?)? = null// 公共属性获取回调

    /**
     * Changed in place by putInternalProperty and replaced with the merged object by init.
     */
    private var internalProperties = JSONObject()
    /**
     * Returns original unchanged when there is no AnalyticsCore instance, no deferred load for the
     * key, or nothing loaded; otherwise it copies original's keys over the stored object, e.g.
     * stored {a:1,b:2} with original {b:3} gives {a:1,b:3}.
     */
    private suspend fun restoreCommonProperties(
        key: String?,
        original: JSONObject
    ): JSONObject {
        val dao = AnalyticsCore.instance() ?: return original
        val task = dao.findDeferred(key)
        val loaded = if (task == null) null else task.deferred.await() as JSONObject?
        if (null == loaded) {
            return original
        } else {
            val keyIterator = original.keys()
            while (keyIterator.hasNext()) {
                val k = keyIterator.next()
                loaded.put(k, original[k])
            }
            return loaded
        }
    }

    /**
     * Restores static properties first, then internal ones, and replaces each field with the
     * merged object.
     */
    internal suspend fun init() {
        staticProperties = restoreCommonProperties("static_super_property", staticProperties)
        internalProperties =
            restoreCommonProperties("internal_super_property", internalProperties)
    }

    // 静态公共属性
    private var staticProperties = JSONObject()

    /**
     * 清空所有设置的公共属性。
     */
    fun resetSuperPropertiesGetter() {
        TaskQueueProvider.get().post({
            superPropertiesGetter = null
        })
    }

    fun putInternalProperty(key: String, value: Any?) {
        val originValue = try {
            internalProperties.get(key)
        } catch (e: JSONException) {
            null
        }
        // A missing key reads as null, so putting null for an absent key skips the save. This runs
        // on the caller's thread, unlike the setters that post to the task queue.
        if (originValue != value) {
            // With org.json, putting null removes the key, so setting null for an existing key
            // deletes it and saves the smaller object.
            internalProperties.put(key, value)
            val dao = AnalyticsCore.instance()
            dao?.saveProperty("internal_super_property", internalProperties)
        }
    }

    /**
     * 设置用于生成事件公共属性的回调。
     */
    fun setPropertiesGetter(propertiesGetter: () -> JSONObject?) {
        TaskQueueProvider.get().post({
            superPropertiesGetter = propertiesGetter
        })
    }

    /**
     * 把公共属性填入 json，已存在的键不覆盖。
     */
    fun fillSuperProperties(json: JSONObject) {
        val superProperties = try {
            // A getter that returns null or throws anything, including an Error, counts as no
            // properties.
            superPropertiesGetter?.invoke() ?: JSONObject()
        } catch (t: Throwable) {
            JSONObject()
        }
        for (properties in listOf(superProperties, staticProperties, internalProperties)) {
            val keyIterator = properties.keys()
            while (keyIterator.hasNext()) {
                val k = keyIterator.next()
                // Example: event {a:1}, getter {a:2,b:3} and static {b:4,c:5} give {a:1,b:3,c:5}.
                if (!json.has(k)) {
                    json.put(k, properties[k])
                }
            }
        }
    }

    /**
     * 设置静态公共属性，替换之前的值。
     */
    fun addStaticProperties(properties: JSONObject) {
        TaskQueueProvider.get().post({
            // A new object replaces the old one, so earlier keys are dropped; the keys are read
            // from the caller's object when the task runs, not when this is called.
            staticProperties = JSONObject()
            val keyIterator = properties.keys()
            while (keyIterator.hasNext()) {
                val k = keyIterator.next()
                staticProperties.put(k, properties[k])
            }
            val dao = AnalyticsCore.instance()
            dao?.saveProperty("static_super_property", staticProperties)
        })
    }

    /**
     * 清空所有设置的静态公共属性。
     */
    fun resetStaticProperties() {
        TaskQueueProvider.get().post({
            staticProperties = JSONObject()
            val dao = AnalyticsCore.instance()
            dao?.saveProperty("static_super_property", staticProperties)
        })
    }

    fun dumpSuperProperties(): String {
        // Invokes the getter directly on the caller's thread without the try/catch used in
        // fillSuperProperties, so its exceptions reach the caller; it returns the text "null" when
        // there is no getter or the getter returns null.
        return superPropertiesGetter?.invoke()?.toString(4) ?: "null"
    }

    fun dumpStaticProperties(): String {
        return staticProperties.toString(4)
    }
}

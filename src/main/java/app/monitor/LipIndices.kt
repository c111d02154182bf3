package app.monitor

/** The queue that loads the SDK's stored values (ids, properties, server time). */
object LipIndices : TaskQueue("CyreLio-store") {
    fun getInstance(): TaskQueue = this
}

package app.monitor

/** The SDK's main queue: event building, timers and property changes run on it in order. */
object TaskQueueProvider {
    private val queue = TaskQueue("CyreLio-main")

    fun get(): TaskQueue = queue
}

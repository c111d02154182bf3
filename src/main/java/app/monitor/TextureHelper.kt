package app.monitor

/** The queue that uploads stored events. */
object TextureHelper : TaskQueue("CyreLio-upload") {
    fun getInstance(): TaskQueue = this
}

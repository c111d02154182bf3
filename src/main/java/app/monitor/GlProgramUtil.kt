package app.monitor

/** The queue that writes and reads the event database. */
object GlProgramUtil : TaskQueue("CyreLio-db") {
    fun getInstance(): TaskQueue = this
}

package app.monitor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A serial queue on one daemon thread: posted tasks and the coroutines started in its scope run
 * one after another, in order.
 */
open class TaskQueue(val name: String) : CoroutineScope {
    @Volatile
    private var thread: Thread? = null

    private val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { r ->
        Thread(r, name).apply { isDaemon = true; thread = this }
    }.apply { prestartCoreThread() }

    override val coroutineContext: CoroutineContext = SupervisorJob() + executor.asCoroutineDispatcher()

    fun post(task: () -> Unit) = executor.execute(task)

    fun postTask(task: Runnable) = executor.execute(task)

    fun getThread(): Thread = thread!!
}

package app.monitor

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Posts the task to the queue and waits for it (up to timeoutMs when given).
// If the task has not finished in time, the result is a failure with InterruptedException.
suspend fun <T> TaskQueue.postTaskSuspended(
    timeoutMs: Long? = 10000L,
    task: suspend CoroutineScope.() -> T
): Result<T> {
    return suspendCoroutine { continuation ->
        val latch = CountDownLatch(1)
        // Stays a failure unless the posted task finishes before the wait ends, so a timeout
        // yields InterruptedException.
        var result: Result<T> = Result.failure(InterruptedException())
        this.post {
            result = runCatching {
                runBlocking(block = task)
            }
            latch.countDown()
        }
        try {
            // A timed-out await returns false and is ignored; an interrupt is swallowed too, both
            // leaving result as set.
            timeoutMs?.let { latch.await(it, TimeUnit.MILLISECONDS) } ?: latch.await()
        } catch (e: InterruptedException) {
        }
        continuation.resume(result)
    }
}

// The task runs to completion inside the queue's coroutine, blocking its thread.
fun <T> TaskQueue.asyncSequential(task: suspend CoroutineScope.() -> T) =
    this.async { runBlocking { task() } }

/**
 * Exceptions from task come back inside the Result instead of failing the Deferred.
 */
fun <T> TaskQueue.asyncSequentialCatching(task: suspend CoroutineScope.() -> T) =
    this.asyncSequential(task = { runCatching { task() } })

fun <T> TaskQueue.asyncTask(block: suspend CoroutineScope.() -> T): DeferredTask<T> {
    return DeferredTask(asyncSequential(block), this)
}

fun <T> TaskQueue.launchSequential(task: suspend CoroutineScope.() -> T) = this.launch { runBlocking { task() } }

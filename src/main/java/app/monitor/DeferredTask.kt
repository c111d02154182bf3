/*
 * Pairs a Deferred with its TaskQueue so that each step chained with then runs as another async
 * coroutine on that queue.
 */
package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class DeferredTask<T>(
    val deferred: Deferred<T>,
    val queue: TaskQueue
) {

    suspend fun await(): T = deferred.await()

    fun <O> then(block: suspend CoroutineScope.(T) -> O): DeferredTask<O> {
        // The new step suspends until the previous result is ready, and if that result failed, the
        // step fails with it.
        return DeferredTask(queue.async { block(deferred.await()) }, queue)
    }
}

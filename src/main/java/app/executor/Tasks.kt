/*
 * Bridges a Play services Task into coroutines: await returns the task's result, rethrows its
 * exception, or cancels the caller when the task was cancelled. A task that has already finished
 * is read at once; otherwise the coroutine suspends until a completion listener resumes it.
 */
package app.executor

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = await(null)

private suspend fun <T> Task<T>.await(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor.INSTANCE, {
            val e = it.exception
            if (e == null) {
                @Suppress("UNCHECKED_CAST")
                if (it.isCanceled) cont.cancel(null) else cont.resume(it.result as T)
            } else {
                cont.resumeWithException(e)
            }
        })
        // Only the private overload can receive a token source, and the public await passes null,
        // so cancelling the waiting coroutine cancels no token.
        cancellationTokenSource?.let { source -> cont.invokeOnCancellation { source.cancel() } }
    }
}

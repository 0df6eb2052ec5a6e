/*
 * Turns a Play services Task into a suspending call that returns the task's result, throws its
 * exception, or cancels the caller when the task was cancelled. An already finished task is
 * answered at once; otherwise the coroutine suspends until a completion listener resumes it.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Runs the completion listener on the thread that completes the task.
private object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}

suspend fun <T> Task<T>.await(): T {
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(source: CancellationTokenSource?): T {

    // A failed task reports its exception, so cancellation is checked only when no exception is
    // set.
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
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        }

        // With a token source, cancelling the waiting coroutine also cancels the source; await
        // passes none, so there cancellation only stops the waiting.
        if (source != null) cont.invokeOnCancellation {
            source.cancel()
        }
    }
}

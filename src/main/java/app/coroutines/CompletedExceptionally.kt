package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

/**
 * The final state of a job that failed; handled is set once a handler has taken the cause.
 */
open class CompletedExceptionally(@JvmField val cause: Throwable?, handled: Boolean) {
    @Volatile
    @JvmField
    var handled = handled

    override fun toString(): String = "CompletedExceptionally[$cause]"
}

/**
 * A successful result completes with its value, a failed one exceptionally.
 */
fun <T> toState(result: Result<T>): Any? =
    result.fold({ it }, { CompletedExceptionally(it, false) })

/**
 * Passes the exception to the context's handler, or else to the thread's uncaught-exception handler.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    val handler = context[CoroutineExceptionHandler]
    if (handler != null) {
        handler.handleException(context, exception)
        return
    }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
}

fun coroutineName(context: CoroutineContext): String? = context[CoroutineName]?.name

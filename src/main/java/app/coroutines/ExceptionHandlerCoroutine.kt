/*
 * Coroutine with no result whose job exceptions are passed to handleCoroutineException with its
 * own context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

open class ExceptionHandlerCoroutine(
    parentContext: CoroutineContext,
    active: Boolean,
) : AbstractCoroutine<Unit>(parentContext, active) {

    override fun reportJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        // Returning true marks the exception as reported.
        return true
    }

}

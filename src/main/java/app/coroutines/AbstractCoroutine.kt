/*
 * Base for a coroutine that is both its own job and its own continuation. resumeWith turns a
 * Result into a job state and completes the job through makeCompletingOnce, then hands the
 * resulting state to afterResume. Subclasses hook in through onStart and afterResume.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutine<T>(
    @JvmField val parentContext: CoroutineContext,
    active: Boolean,
) : JobSupport(active), Job, Continuation<T>, CoroutineScope {

    /**
     * Adding this job to the parent context makes this coroutine the Job that code running inside
     * it sees.
     */
    final override val context: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext get() = context

    override val isActive: Boolean get() = super.isActive

    open fun onStart() {}

    final override fun onStartInternal() {
        onStart()
    }

    open fun afterResume(state: Any?) {
        afterCompletion(state)
    }

    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            val cause = state.cause
            state.handled
        }
    }

    override fun getCancelMessage(): String =
        "${javaClass.simpleName} was cancelled"

    final override fun handleJobException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    fun initParentJob() {
        // The parent is looked up in parentContext and not in context, because context holds this
        // coroutine itself under the Job key.
        initParentJobInternal(parentContext[Job])
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(toState(result))
        // If completion was already under way, afterResume is skipped for this call.
        if (state === JobSupportConstants.COMPLETING_ALREADY) return
        afterResume(state)
    }

    override fun nameString(): String {
        coroutineName(context)
        return super.nameString()
    }
}

package app.coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

object JobSupportConstants {
    /**
     * What makeCompletingOnce answers for a job that has already completed.
     */
    @JvmField
    val COMPLETING_ALREADY = Any()
}

/**
 * A job that is new or active (an [EmptyState]) until it completes once, with a value or a
 * [CompletedExceptionally].
 */
open class JobSupport(active: Boolean) : Job {
    private val _state = AtomicReference<Any?>(EmptyState(active))

    val state: Any? get() = _state.get()

    @JvmField
    var parentJob: Job? = null

    final override val key: CoroutineContext.Key<*> get() = Job

    override val isActive: Boolean get() = (state as? Incomplete)?.isActive == true

    /**
     * Makes a new job active; false when it was not new.
     */
    fun start(): Boolean {
        val current = state
        if (current !is EmptyState || current.isActive) return false
        if (!_state.compareAndSet(current, EmptyState(true))) return start()
        onStartInternal()
        return true
    }

    /**
     * Completes the job with proposedUpdate, or answers COMPLETING_ALREADY when it has completed.
     * A failure goes to reportJobException, else to handleJobException.
     */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        while (true) {
            val current = state
            if (current !is Incomplete) return JobSupportConstants.COMPLETING_ALREADY
            if (!_state.compareAndSet(current, proposedUpdate)) continue
            val cause = (proposedUpdate as? CompletedExceptionally)?.cause
            if (cause != null) {
                if (reportJobException(cause)) (proposedUpdate as CompletedExceptionally).handled = true
                else handleJobException(cause)
            }
            onCompletionInternal(proposedUpdate)
            return proposedUpdate
        }
    }

    fun initParentJobInternal(parent: Job?) {
        parentJob = parent
    }

    open fun onStartInternal() {}

    open fun onCompletionInternal(state: Any?) {}

    open fun afterCompletion(state: Any?) {}

    open fun getCancelMessage(): String = "Job was cancelled"

    open fun nameString(): String = javaClass.simpleName

    /**
     * True when the exception has been handled here.
     */
    open fun reportJobException(exception: Throwable): Boolean = false

    open fun handleJobException(exception: Throwable) {}

    override fun toString(): String = "${nameString()}{$state}"
}

package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The context element of a running piece of work; a context holds at most one, under [Key].
 */
interface Job : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<Job>

    val isActive: Boolean
}

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}

/**
 * A job state that has not completed yet.
 */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}

/**
 * The completion handlers of an incomplete job.
 */
class NodeList

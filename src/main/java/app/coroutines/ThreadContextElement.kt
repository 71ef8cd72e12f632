/*
 * Context element that updates thread state for a context and later gets back a value of type S to
 * restore it.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface ThreadContextElement<S> : CoroutineContext.Element {
    fun restoreThreadContext(context: CoroutineContext, oldState: S)
    fun updateThreadContext(context: CoroutineContext): S
}

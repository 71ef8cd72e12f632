package app.coroutines.internal

/**
 * First-in, first-out queue of an event loop; once closed it takes no more elements.
 */
class TaskQueueCore<E>(capacity: Int, @JvmField val singleConsumer: Boolean) {
    private val elements = ArrayDeque<E>(capacity)
    private var closed = false

    /**
     * False when the queue is closed.
     */
    @Synchronized
    fun addLast(element: E): Boolean {
        if (closed) return false
        elements.addLast(element)
        return true
    }

    @Synchronized
    fun removeFirstOrNull(): E? = elements.removeFirstOrNull()

    @Synchronized
    fun close() {
        closed = true
    }
}

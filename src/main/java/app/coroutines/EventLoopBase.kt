package app.coroutines

import app.coroutines.internal.TaskQueue
import app.coroutines.internal.TaskQueueCore

/**
 * Dispatcher base that counts its uses and keeps a local queue of tasks.
 *
 * Unconfined uses are counted in the high 32 bits of [useCount], other uses in the low bits.
 * When the count drops to zero after a non-unconfined use, the loop is shut down.
 */
abstract class EventLoopBase : CoroutineDispatcher() {

    /**
     * Current use count.
     */
    @JvmField
    var useCount = 0L

    /**
     * Set once a non-unconfined use has been counted.
     */
    @JvmField
    var shutdownRequested = false

    /**
     * Queue of tasks run by [processNextTask].
     */
    @JvmField
    var taskQueue: TaskQueue<QueuedTask<*>>? = null


    /**
     * True while at least one unconfined use is counted, since each one adds 2^32.
     */
    fun isActiveLoop(): Boolean = useCount >= useCountDelta(true)

    fun incrementUseCount(unconfined: Boolean) {
        // E.g. two unconfined uses and one other give 2 * 2^32 + 1.
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        // Any remaining use, of either kind, keeps the loop running.
        if (useCount > 0) return
        if (shutdownRequested) {
            val loop = this as EventLoopImpl
            // Detached from the thread first, so the next currentEventLoop call makes a fresh
            // loop.
            ThreadLocalEventLoop.threadLocalEventLoop.set(null)
            loop._isCompleted = 1
            // Close the task queue so that no more tasks are accepted
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    // A lost race retries with the new queue value.
                    if (!EventLoopImpl.queueUpdater.compareAndSet(loop, null, EventLoopSymbols.closedQueue)) continue
                } else if (queue is TaskQueueCore<*>) {
                    queue.close()
                } else if (queue !== EventLoopSymbols.closedQueue) {
                    // A single queued Runnable is moved into a core of capacity 8; a failed swap
                    // retries.
                    val core = TaskQueueCore<Runnable>(8, true)
                    core.addLast(queue as Runnable)
                    if (!EventLoopImpl.queueUpdater.compareAndSet(loop, queue, core)) continue
                }
                break
            }
            // Run events until none is due right now
            while (loop.processNextEvent() <= 0L) {
            }
            val now = System.nanoTime()
            // Hand every delayed task back for rescheduling at the current time
            while (true) {
                // Returns at once when there is no delayed queue.
                val delayed = loop._delayed as EventLoopImpl.DelayedTaskQueue? ?: return
                val node = synchronized(delayed) {
                    // Removal happens under the queue's own lock; an empty queue ends the loop.
                    if (delayed._size > 0) delayed.removeAt(0) else null
                }
                val task = node as EventLoopImpl.DelayedTask? ?: break
                loop.reschedule(now, task)
            }
            return
        }
    }

    /**
     * Unconfined uses step by 2^32 (4294967296), so both counts share one Long.
     */
    fun useCountDelta(unconfined: Boolean): Long =
        if (unconfined) (1L shl 32) else 1L

    fun enqueueTask(task: QueuedTask<*>) {
        var queue = taskQueue
        if (queue == null) {
            queue = TaskQueue()
            taskQueue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps only because the array size is a power of two; e.g. size 16, tail 15
        // gives 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        if (newTail == head) {
            // The ring buffer is full: double it and move the head to index 0
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            // Entries from head to the end go to the front, in FIFO order.
            elements.copyInto(grown, startIndex = head)
            // Entries before head follow at size - head; e.g. size 8, head 3: 3..7 land at 0..4,
            // 0..2 at 5..7.
            elements.copyInto(grown, size - head, endIndex = head)
            queue.elements = grown
            queue.head = 0
            // The old array was full, so the next free slot is index size.
            queue.tail = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var next: Any? = null
        // Head equal to tail means empty, so false is returned.
        if (head != queue.tail) {
            val elements = queue.elements
            next = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            if (next == null) throw TypeCastException("null cannot be cast to non-null type T")
        }
        val nextTask = next as QueuedTask<*>? ?: return false
        nextTask.run()
        return true
    }
}

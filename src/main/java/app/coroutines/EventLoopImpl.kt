package app.coroutines

import app.coroutines.internal.TaskQueueCore
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * Event loop of one thread. _queue holds nothing, one Runnable, a [TaskQueueCore] or
 * [EventLoopSymbols.closedQueue]; _delayed holds the tasks scheduled for later, earliest first.
 * Once completed, new and delayed tasks are handed on to run elsewhere.
 */
abstract class EventLoopImpl : EventLoopBase() {
    @Volatile
    @JvmField
    var _queue: Any? = null

    @Volatile
    @JvmField
    var _delayed: DelayedTaskQueue? = null

    @Volatile
    @JvmField
    var _isCompleted = 0

    abstract fun thread(): Thread

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!enqueue(block)) Dispatchers.Default.dispatch(context, block)
    }

    fun schedule(delayMillis: Long, block: Runnable) {
        val task = DelayedTask(System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(delayMillis), block)
        val delayed = synchronized(this) {
            if (_isCompleted != 0) null else _delayed ?: DelayedTaskQueue().also { _delayed = it }
        }
        if (delayed == null) reschedule(System.nanoTime(), task) else synchronized(delayed) { delayed.add(task) }
    }

    /**
     * Runs one task that is due and answers 0, or else answers the nanoseconds until the next
     * delayed task (Long.MAX_VALUE when there is none).
     */
    fun processNextEvent(): Long {
        if (processNextTask()) return 0
        val delayed = _delayed
        val due = delayed?.let {
            synchronized(it) { if (it._size > 0 && it.first().nanoTime <= System.nanoTime()) it.removeAt(0) else null }
        }
        val task = due ?: dequeue()
        if (task != null) {
            task.run()
            return 0
        }
        val next = delayed?.let { synchronized(it) { if (it._size > 0) it.first() else null } } ?: return Long.MAX_VALUE
        return maxOf(0L, next.nanoTime - System.nanoTime())
    }

    /**
     * Hands a delayed task on to a shared timer thread, to run when it is due.
     */
    fun reschedule(now: Long, task: DelayedTask) {
        handOff.schedule(task, task.nanoTime - now, TimeUnit.NANOSECONDS)
    }

    private fun enqueue(task: Runnable): Boolean {
        while (true) {
            if (_isCompleted != 0) return false
            val queue = _queue
            when {
                queue == null -> if (queueUpdater.compareAndSet(this, null, task)) return true
                queue is TaskQueueCore<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    return (queue as TaskQueueCore<Runnable>).addLast(task)
                }
                queue === EventLoopSymbols.closedQueue -> return false
                else -> {
                    val core = TaskQueueCore<Runnable>(8, true)
                    core.addLast(queue as Runnable)
                    core.addLast(task)
                    if (queueUpdater.compareAndSet(this, queue, core)) return true
                }
            }
        }
    }

    private fun dequeue(): Runnable? {
        while (true) {
            val queue = _queue
            when {
                queue == null || queue === EventLoopSymbols.closedQueue -> return null
                queue is TaskQueueCore<*> -> return queue.removeFirstOrNull() as Runnable?
                queueUpdater.compareAndSet(this, queue, null) -> return queue as Runnable
            }
        }
    }

    class DelayedTask(@JvmField val nanoTime: Long, block: Runnable) : Runnable by block

    /**
     * Delayed tasks sorted by due time; callers hold its lock.
     */
    class DelayedTaskQueue {
        private val tasks = ArrayList<DelayedTask>()

        val _size: Int get() = tasks.size

        fun first(): DelayedTask = tasks[0]

        fun add(task: DelayedTask) {
            val index = tasks.indexOfFirst { it.nanoTime > task.nanoTime }
            tasks.add(if (index < 0) tasks.size else index, task)
        }

        fun removeAt(index: Int): DelayedTask = tasks.removeAt(index)
    }

    companion object {
        @JvmField
        val queueUpdater: AtomicReferenceFieldUpdater<EventLoopImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(EventLoopImpl::class.java, Any::class.java, "_queue")

        private val handOff = Executors.newSingleThreadScheduledExecutor { block ->
            Thread(block, "EventLoop-handoff").apply { isDaemon = true }
        }
    }
}

object EventLoopSymbols {
    @JvmField
    val closedQueue = Any()
}

/**
 * A task of [EventLoopBase.enqueueTask]: running it runs its block.
 */
open class QueuedTask<T>(private val block: () -> T) : Runnable {
    override fun run() {
        block()
    }
}

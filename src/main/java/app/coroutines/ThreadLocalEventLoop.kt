package app.coroutines

/**
 * Holds one event loop per thread, created on first use.
 */
object ThreadLocalEventLoop {

    @JvmField
    val threadLocalEventLoop = ThreadLocal<EventLoopBase>()

    @JvmStatic
    fun currentEventLoop(): EventLoopBase {
        val currentEventLoop = threadLocalEventLoop.get()
        if (currentEventLoop != null)
            return currentEventLoop

        // The first call on a thread creates a loop for it and stores it for later calls.
        return ThreadEventLoop(Thread.currentThread()).also {
            threadLocalEventLoop.set(it)
        }
    }
}

/*
 * Dispatches blocks to daemon worker threads, one per available core with at least two, and
 * exposes IO as a separate dispatcher over its own pool of 64 threads.
 */
package app.coroutines.scheduling

import app.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Runs blocks on daemon worker threads, one per core (at least two); IO has up to 64 threads of its own.
 */
object DefaultScheduler : CoroutineDispatcher() {
    private val workers = pool("DefaultDispatcher-worker", maxOf(2, Runtime.getRuntime().availableProcessors()))

    @JvmField
    val IO: CoroutineDispatcher = ExecutorDispatcher(pool("IO-worker", 64))

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        workers.execute(block)
    }

    /**
     * Equal core and maximum sizes with an unbounded queue mean extra blocks wait instead of
     * adding threads; allowCoreThreadTimeOut lets even core threads end after 60 idle seconds.
     */
    private fun pool(name: String, threads: Int) =
        ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, LinkedBlockingQueue()) { block ->
            Thread(block, name).apply { isDaemon = true }
        }.apply { allowCoreThreadTimeOut(true) }

    private class ExecutorDispatcher(private val executor: Executor) : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            executor.execute(block)
        }
    }
}

package app.coroutines

import android.os.Handler
import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.CoroutineContext

/**
 * Decides where a block runs.
 */
abstract class CoroutineDispatcher {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)
}

/**
 * Runs blocks on the thread of the handler's looper.
 */
class MainDispatcher(private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

/**
 * Runs blocks on the JVM's common fork-join pool.
 */
object CommonPool : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        ForkJoinPool.commonPool().execute(block)
    }
}

/**
 * Runs blocks at once, on the calling thread.
 */
object UnconfinedDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }
}

/**
 * Default runs on the scheduler's threads unless the system property is "off".
 */
val useCoroutinesScheduler: Boolean = System.getProperty("app.coroutines.scheduler") != "off"

/*
 * Tests, under Robolectric so that a main looper exists, the event loop's first-in-first-out order
 * and its release from a thread, one loop per thread, single completion with failure routing, and
 * the threads each dispatcher uses.
 */
package app.coroutines

import android.os.Looper
import app.coroutines.internal.TaskQueueCore
import com.dorlaza.xnxvideoshd.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {
    private val none = EmptyCoroutineContext

    /**
     * Counts afterResume calls, so a test can check that only the first of two results takes
     * effect.
     */
    private class Probe(context: CoroutineContext) : AbstractCoroutine<Int>(context, true) {
        var resumes = 0
        override fun afterResume(state: Any?) {
            resumes++
        }
    }

    @Test
    fun taskRingRunsFirstInFirstOutPastGrowth() {
        val loop = ThreadEventLoop(Thread.currentThread())
        val ran = ArrayList<Int>()
        // Twenty tasks outgrow the 16 starting slots of TaskQueue; running five first leaves head
        // past the start when twenty more arrive, yet the order must still be 0 through 39.
        for (i in 0 until 20) loop.enqueueTask(QueuedTask { ran += i })
        repeat(5) { assertTrue(loop.processNextTask()) }
        for (i in 20 until 40) loop.enqueueTask(QueuedTask { ran += i })
        while (loop.processNextTask()) {
        }
        assertEquals((0 until 40).toList(), ran)
    }

    @Test
    fun releasedLoopLeavesItsThreadRunsWhatIsQueuedAndHandsOnDelayedTasks() {
        val loop = ThreadLocalEventLoop.currentEventLoop() as EventLoopImpl
        loop.incrementUseCount(true)
        loop.incrementUseCount(false)
        val ran = ArrayList<String>()
        loop.dispatch(none, Runnable { ran += "a" })
        loop.dispatch(none, Runnable { ran += "b" })
        val delayed = CountDownLatch(1)
        loop.schedule(50, Runnable { delayed.countDown() })
        loop.decrementUseCount(false)
        assertSame(loop, ThreadLocalEventLoop.currentEventLoop())
        assertTrue(ran.isEmpty())

        // Dropping the last use runs a and b here, in order, and detaches the loop from this
        // thread.
        loop.decrementUseCount(true)
        assertEquals(listOf("a", "b"), ran)
        assertNotSame(loop, ThreadLocalEventLoop.currentEventLoop())
        @Suppress("UNCHECKED_CAST")
        assertFalse((loop._queue as TaskQueueCore<Runnable>).addLast(Runnable {}))
        // The 50 ms task was not run by the released loop, yet it still fires within the 5 s wait.
        assertTrue(delayed.await(5, TimeUnit.SECONDS))
        val later = CountDownLatch(1)
        // enqueue now refuses, so dispatch passes the block to Dispatchers.Default.
        loop.dispatch(none, Runnable { later.countDown() })
        assertTrue(later.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun eachThreadHasItsOwnLoop() {
        val here = ThreadLocalEventLoop.currentEventLoop()
        assertSame(here, ThreadLocalEventLoop.currentEventLoop())
        var there: EventLoopBase? = null
        thread { there = ThreadLocalEventLoop.currentEventLoop() }.join()
        assertNotSame(here, there)
    }

    @Test
    fun coroutineCompletesOnceAndFailuresReachTheHandler() {
        val done = Probe(none)
        done.resumeWith(Result.success(1))
        done.resumeWith(Result.success(2))
        assertEquals(1, done.resumes)
        assertEquals(1, done.state)
        assertFalse(done.isActive)

        val seen = ArrayList<Throwable>()
        val handler = CoroutineExceptionHandler { _, e -> seen += e }
        val boom = IllegalStateException("boom")
        val failed = Probe(handler)
        failed.resumeWith(Result.failure(boom))
        assertEquals(listOf(boom), seen)
        // Probe keeps the base reportJobException, which answers false, so handled stays false
        // even though the handler saw boom.
        assertFalse((failed.state as CompletedExceptionally).handled)

        val handled = ExceptionHandlerCoroutine(handler, true)
        handled.resumeWith(Result.failure(boom))
        assertEquals(listOf(boom, boom), seen)
        // This failure takes the branch where reportJobException answers true, so handled is set.
        assertTrue((handled.state as CompletedExceptionally).handled)
    }

    @Test
    fun dispatchersRunOffTheCallerOrOnTheMainLooper() {
        for (dispatcher in listOf(Dispatchers.Default, Dispatchers.IO)) {
            val ranOn = ArrayList<Thread>()
            val latch = CountDownLatch(1)
            dispatcher.dispatch(none, Runnable { ranOn += Thread.currentThread(); latch.countDown() })
            assertTrue(latch.await(5, TimeUnit.SECONDS))
            assertNotSame(Thread.currentThread(), ranOn.single())
        }
        var mainRan: Thread? = null
        Dispatchers.Main.dispatch(none, Runnable { mainRan = Thread.currentThread() })
        // MainDispatcher only posts to its handler, so the block has not run when dispatch
        // returns.
        assertEquals(null, mainRan)
        waitFor { mainRan != null }
        assertSame(Looper.getMainLooper().thread, mainRan)
    }
}

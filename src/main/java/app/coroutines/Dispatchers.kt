/*
 * Holds the shared dispatchers. Default is the scheduler or the common pool depending on a flag,
 * IO comes from the scheduler, and Main is fetched from a loader on each read.
 */
package app.coroutines

import app.coroutines.internal.MainDispatcherLoader
import app.coroutines.scheduling.DefaultScheduler

object Dispatchers {

    // Scheduler-backed when the scheduler is enabled, otherwise the common pool
    @JvmField
    val Default: CoroutineDispatcher = if (useCoroutinesScheduler) DefaultScheduler else CommonPool

    @JvmField
    val IO: CoroutineDispatcher

    init {
        // Referencing the object forces it to initialize together with this one.
        UnconfinedDispatcher
        IO = DefaultScheduler.IO
    }

    @JvmStatic
    val Main: MainDispatcher
        get() = MainDispatcherLoader.dispatcher
}

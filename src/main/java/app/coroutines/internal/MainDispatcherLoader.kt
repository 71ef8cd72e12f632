/*
 * Holds one dispatcher that posts blocks to Android's main looper, built when this object first
 * loads.
 */
package app.coroutines.internal

import android.os.Handler
import android.os.Looper
import app.coroutines.MainDispatcher

object MainDispatcherLoader {
    /**
     * Android's main looper.
     */
    @JvmField
    val dispatcher = MainDispatcher(Handler(Looper.getMainLooper()))
}

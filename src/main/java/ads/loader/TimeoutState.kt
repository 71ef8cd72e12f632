/*
 * Mutable poll state shared by the InterstitialFallback scheduler and PollRunnable.
 */
package ads.loader

import android.os.Handler

class TimeoutState(val timeoutMillis: Int) {
    var handler: Handler? = null
    var finished: Boolean = false
    var cancelled: Boolean = false
    var elapsed: Int = 0
}

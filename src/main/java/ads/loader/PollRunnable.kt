package ads.loader

class PollRunnable(val pollState: TimeoutState,
    val onTimeout: (() -> Unit)?,
val onAdReady: () -> Unit
) : Runnable {
    // Re-posts itself every 100 ms until the timeout elapses or the state is finished
    override fun run() {
        // Counts before the check, so with 5000 ms the 50th run finishes.
        pollState.elapsed += 100
        if (pollState.elapsed >= pollState.timeoutMillis) {
            pollState.finished = true
        }
        if (pollState.finished) {
            pollState.handler?.removeCallbacks(this)
            pollState.handler = null
            // A cancelled state still releases the handler but skips onTimeout.
            if (!pollState.cancelled) {
                onTimeout?.invoke()
            }
        } else {
            pollState.handler?.postDelayed(this, 100)
        }
        onAdReady()
    }
}

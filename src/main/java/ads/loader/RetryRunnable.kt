package ads.loader

/**
 * Re-checks the connection, and again every RETRY_DELAY_MS while offline; once online it stops.
 */
class RetryRunnable(private val activity: NoInternetActivity) : Runnable {
    companion object {
        const val RETRY_DELAY_MS = 1000L
    }

    override fun run() {
        if (activity.updateConnectionState()) {
            activity.retryScheduled = false
        } else {
            activity.handler.postDelayed(this, RETRY_DELAY_MS)
        }
    }
}

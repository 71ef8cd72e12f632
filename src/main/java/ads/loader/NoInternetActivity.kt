/*
 * Base activity that shows a non-cancellable offline dialog with "Mobile Network" and "Wi-Fi"
 * buttons and checks connectivity again through a RetryRunnable posted on the main handler. start
 * must run first because it sets the lateinit dialog, runnable and activity. updateConnectionState
 * hides the dialog and runs the one-shot onRetry when online, or shows the dialog when offline.
 * onActivityResult and onResume check again after a settings screen returns, with the mode and
 * flag fields deciding which of them acts.
 */
package ads.loader

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import dev.shreyaspatil.MaterialDialog.MaterialDialog

open class NoInternetActivity : AppCompatActivity() {

    /**
     * These are set in start; calling updateConnectionState or postRetry before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: MaterialDialog
    lateinit var runnable: Runnable
    lateinit var activity: Activity

    var progressView: LottieAnimationView? = null
    /**
     * onRetry runs at most once, since it is set to null right after its first call.
     */
    var onRetry: (() -> Unit)? = null

    /**
     * Within this class only postRetry sets this flag, and it keeps onActivityResult and onResume
     * from posting a second runnable.
     */
    var retryScheduled = false
    var waitingForSettings = false
    var pendingRecheck = false

    var handler = Handler(Looper.getMainLooper())

    /**
     * mode starts as MODE_CHECK, and onActivityResult compares it only against that value.
     */
    val MODE_CHECK = 1
    val MODE_WAIT  = 2
    /**
     * onActivityResult ignores results that carry any other request code.
     */
    val REQUEST_CODE_SETTINGS = 50

    var mode = MODE_CHECK


    fun start(
        activity: Activity,
        progressView: LottieAnimationView? = null,
        onRetry: (() -> Unit)? = null
    ) {
        this.activity = activity
        this.progressView = progressView
        this.onRetry = onRetry

        // The dialog uses this activity as its context, not the activity passed in.
        dialog = MaterialDialog.Builder(this)
            .setTitle("Internet Problem!")
            .setMessage("Internet connection appears to be offline. check your network settings and try again.")
            .setCancelable(false)
            .setPositiveButton("Mobile Network", NetworkSettingsListener(0, this))
            .setNegativeButton("Wi-Fi", NetworkSettingsListener(1, this))
            .build()
        // The first check runs right away. If the device is already online, the dialog is
        // dismissed without being shown and onRetry runs now.
        updateConnectionState()

        // runnable must be assigned before postRetry, which posts it.
        runnable = RetryRunnable(this)
        postRetry()
    }


    /**
     * Online: dismiss the dialog, run onRetry, show the progress view. Offline: show the dialog
     * and hide the progress view. Answers whether it is online.
     */
    fun updateConnectionState(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing active network or missing capabilities makes the result false.
            cm.activeNetwork?.let {
                val caps = cm.getNetworkCapabilities(it)
                caps != null && (
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI,
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }

        if (isOnline) {
            dialog.dismiss()
            // The callback is invoked first and then cleared, so repeated online checks do not run
            // it again.
            onRetry?.let {
                it()
                onRetry = null
            }
            // Online state shows and starts the progress animation, and offline state hides and
            // stops it, with a null view doing nothing in either case.
            progressView?.visibility = View.VISIBLE
            progressView?.playAnimation()
        } else {
            dialog.show()
            progressView?.visibility = View.INVISIBLE
            progressView?.cancelAnimation()
        }
        return isOnline
    }


    /**
     * handler.post queues the runnable for the main thread's next loop turn, so it never runs
     * inside this call.
     */
    fun postRetry() {
        handler.post(runnable)
        retryScheduled = true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SETTINGS) {
            // In MODE_CHECK the result is handled at once, and a retry is posted only if none was
            // posted before.
            if (mode == MODE_CHECK) {
                if (!retryScheduled) postRetry()
                updateConnectionState()
            } else {
                // In any other mode the check waits for onResume, which acts only when
                // waitingForSettings is also true.
                pendingRecheck = true
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // pendingRecheck is cleared after one check, so each settings result leads to at most one
        // recheck here.
        if (waitingForSettings && pendingRecheck) {
            if (!retryScheduled) postRetry()
            updateConnectionState()
            pendingRecheck = false
        }
    }
}

/*
 * Lazily created singleton holding the activity that Appodeal show and native-ad calls use, plus
 * loading flags.
 */
package app.ads.ui

import android.app.Activity

class AppodealManager {
    lateinit var activity: Activity
    var isLoading: Boolean = false
    var isReady: Boolean = false
    var requestCode: Int = 67

    companion object {
        @JvmStatic
        val instance by lazy {
            AppodealManager()
        }
    }
}

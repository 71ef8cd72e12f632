/*
 * Opens the system data-roaming settings for index 0, or the Wi-Fi settings for any other index,
 * after setting the activity's waitingForSettings flag; the settings screen is started for a
 * result under the activity's REQUEST_CODE_SETTINGS.
 */
package ads.loader

import android.content.Intent
import android.provider.Settings
import dev.shreyaspatil.MaterialDialog.AbstractDialog
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface

/**
 * The offline dialog's buttons: index 0 opens the mobile network settings, 1 the Wi-Fi settings.
 */
class NetworkSettingsListener(
    private val index: Int,
    private val activity: NoInternetActivity
) : AbstractDialog.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val action = if (index == 0) Settings.ACTION_DATA_ROAMING_SETTINGS else Settings.ACTION_WIFI_SETTINGS
        activity.waitingForSettings = true
        activity.startActivityForResult(Intent(action), activity.REQUEST_CODE_SETTINGS)
    }
}

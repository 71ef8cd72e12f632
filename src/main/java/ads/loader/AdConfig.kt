/*
 * Keeps one lazily built shared instance holding the list of preference keys that DataSync fills
 * from the server, and reads their stored string values back from the app's private preferences.
 */
package ads.loader

import android.content.Context

class AdConfig {
    companion object {
        val instance: AdConfig by lazy { AdConfig() }
    }

    val keys = mutableListOf(
        "fb_banner",
        "fb_intr",
        "fb_native",
        "appodeal_id",
        "admob",
        "is_ads",
        "fb_active"
    )

    lateinit var context: Context

    fun addKey(key: String) {
        keys.add(key)
    }

    fun getPreference(context: Context, key: String) : String {
        val sharedPref = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        return sharedPref.getString(key, "")!!
    }

    fun isAdsEnabled() : Boolean {
        // This needs context set first, which DataSync's init does; an absent key reads as empty,
        // so ads count as enabled only when the stored value is exactly "true".
        return getPreference(context, "is_ads") == "true"
    }

}

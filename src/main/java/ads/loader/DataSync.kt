/*
 * Fetches remote settings when constructed. It first clears every key listed in AdConfig from the
 * app's private preferences. Then, on an IO coroutine, it requests syncUrl with apiToken appended,
 * decodes the body with ResponseDecoder and stores each listed key's string value back.
 * AdConfig.instance.context is set here, so AdConfig.isAdsEnabled depends on a DataSync having
 * been created. The callback runs on the main thread only after a successful response, decode and
 * store; any failure leaves the cleared keys empty.
 */
package ads.loader

import android.content.Context
import ads.loader.util.ResponseDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

class DataSync(context: Context, callback: (() -> Unit)?) {
    /**
     * Keys absent from the JSON throw JSONException, which is caught, so the key is skipped and
     * stays cleared. A JSON null comes back from getString as the string "null" and is stored as
     * empty.
     */
    private fun storeJsonValues(context: Context, jsonString: String) {
        val jsonObject = JSONObject(jsonString)
        val sharedPref = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        AdConfig.instance.keys.forEach {
            try {
                var value = jsonObject.getString(it)
                if (value == "null") {
                    value = ""
                }
                sharedPref.edit().putString(it, value).apply()
            } catch (e: JSONException) {

            }
        }
    }

    init {
        AdConfig.instance.context = context.applicationContext
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // Removing the keys before the fetch means a failed sync leaves them unset rather than
        // holding the previous values.
        AdConfig.instance.keys.forEach {
            sharedPreferences.edit().remove(it).apply()
        }
        // The request runs on the background scope; the callback is delivered on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val sharedPref = context.getSharedPreferences(
                context.packageName + "_preferences", Context.MODE_PRIVATE
            )
            val apiToken = sharedPref.getString("apiToken", "")!!
            // The token is joined straight onto the base URL with no separator added.
            val url = sharedPref.getString("syncUrl", "https://sync.example/")!! + apiToken
            val client = OkHttpClient()
            val request = Request.Builder().url(URL(url)).build()
            val body = try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        response.body?.string()
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (body != null) {
                try {
                    val dataString = ResponseDecoder.decode(body)
                    storeJsonValues(context, dataString)
                    withContext(Dispatchers.Main) {
                        callback?.invoke()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}

package ads.loader.util

import java.util.Base64

/**
 * The sync response is the Base64 of the UTF-8 JSON settings.
 */
object ResponseDecoder {
    fun decode(response: String): String =
        String(Base64.getDecoder().decode(response.trim()), Charsets.UTF_8)
}

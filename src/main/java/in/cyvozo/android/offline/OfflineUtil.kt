package `in`.cyvozo.android.offline

import android.content.Context
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.Constants

class OfflineUtil {
    companion object {
        /**
         * Each mode code picks a host resource; an unknown code leaves host null, and the
         * concatenation then writes "null" into the redirect.
         */
        fun getRedirectURI(mode: String, context: Context): String {
            val host: String? = when (mode) {
                "se" -> context.getString(R.string.host_seat)
                "ao" -> context.getString(R.string.host_ab)
                "ho" -> context.getString(R.string.host)
                "po" -> context.getString(R.string.host_payment_offers)
                "wp" -> context.getString(R.string.host_payment)
                "ms" -> context.getString(R.string.host_search)
                else -> null
            }
            return String.format(
                    "%s/dialog/authorize?redirect_uri=app://" +
                            host + "&" +
                            "response_type=code&client_id=%s&scope=offline_access",
                    Constants.MOVIEPASS_API_URL,
                    Constants.config.moviepassClientId
                )
        }

        /**
         * Uses config.moviepassHost, not MOVIEPASS_API_URL, and always redirects to the main host
         * resource.
         */
        fun getLogoutRedirectURi(context: Context): String {
            return String.format(
                    "%s/logout?redirect_url=app://" + context.getString(
                        R.string.host
                    ),
                    Constants.config.moviepassHost
                )
        }
    }
}

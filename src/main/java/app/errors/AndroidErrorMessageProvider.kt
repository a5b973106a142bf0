/*
 * Maps numeric message ids to Android string resources and returns the text through the
 * Application context. Callers that hold only a StringResolver can get localized messages without
 * a Context of their own.
 */
package app.errors

import android.app.Application
import app.errors.provider.StringResolver
import com.solvotro.breakthrough.R

class AndroidErrorMessageProvider(private val application: Application): StringResolver {
    /**
     * Only ids 1 to 9 and 13 to 15 are mapped. Every other id, including 0, 10 to 12 and anything
     * above 15, falls to the else branch and throws.
     */
    override fun resolve(id: Int): String = application.getString(when (id) {
        1 -> R.string.error_unknown
        2 -> R.string.error_no_internet
        3 -> R.string.error_timeout
        4 -> R.string.error_network_400
        5 -> R.string.error_network_408
        6 -> R.string.error_network_500
        7 -> R.string.error_network_501
        8 -> R.string.error_network_503
        9 -> R.string.error_network_504
        13 -> R.string.invalid_credentials
        14 -> R.string.title_reset_course_progress_success
        15 -> R.string.title_clear_download_progress_success
        else -> throw Exception("Invalid string id")
    })
}

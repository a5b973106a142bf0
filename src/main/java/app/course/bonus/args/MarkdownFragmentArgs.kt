/*
 * Rebuilds the two required navigation arguments for the markdown screen from a Bundle, failing
 * fast when either is absent or null.
 */
package app.course.bonus.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarkdownFragmentArgs(
    val title: String,
    val description: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarkdownFragmentArgs {
            bundle.setClassLoader(MarkdownFragmentArgs::class.java.classLoader)
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Checked only after title succeeds, so a bundle missing both reports title first.
            val description: String?
            if (bundle.containsKey("description")) {
                description = bundle.getString("description")
                if (description == null) {
                    throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both strings are present and non-null.
            return MarkdownFragmentArgs(title, description)
        }
    }
}

package app.errors.provider

import androidx.annotation.StringRes

/**
 * Returns the display text for a string resource id; callers never handle resource lookup
 * themselves.
 */
interface StringResolver {

    fun resolve(@StringRes resId: Int): String
}

package app.di.util

import android.view.View

/**
 * Utility functions for visibility states.
 */
object VisibilityUtils {

    @JvmStatic
    fun toVisibility(value: Boolean): Int {
        // False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        return if (value) View.VISIBLE else View.GONE
    }

}

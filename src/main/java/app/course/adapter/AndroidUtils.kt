/*
 * Resource lookups for the screens: the system navigation bar height, and a colour resolved
 * through ContextCompat.
 */
package app.course.adapter

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Small lookups on the Android system and the app's resources for the screens.
 */
object AndroidUtils {

    /** The navigation bar height in pixels, 0 when the system reports none. */
    fun navigationBarInsets(activity: Activity): Int {
        // getIdentifier returns 0 when the android package defines no such dimen, and the id > 0
        // check turns that into a height of 0.
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** The colour of a colour resource, for the current theme. */
    fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}

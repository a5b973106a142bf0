/*
 * Delegates every SharedPreferences call to one file named after the context's package plus
 * _preferences, opened in private mode. A null context throws IllegalArgumentException at
 * construction.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences: the default preferences file of the package the context belongs to.
 */
class AppPreferences(context: Context?) : SharedPreferences by open(requireNotNull(context)) {

    private companion object {
        fun open(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}

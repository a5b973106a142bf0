/*
 * Navigation arguments holding an optional course id. fromBundle first sets the bundle's class
 * loader, then reads "courseId" only when the key exists, so a missing key gives null.
 */
package app.courses

import android.os.Bundle
import androidx.navigation.NavArgs

data class CoursesFragmentArgs(val courseId: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoursesFragmentArgs {
            bundle.classLoader = CoursesFragmentArgs::class.java.classLoader
            val __courseId : String?
            if (bundle.containsKey("courseId")) {
              __courseId = bundle.getString("courseId")
            } else {
              __courseId = null
            }
            return CoursesFragmentArgs(__courseId)
        }
    }
}

/*
 * Rebuilds the course-info screen's navigation arguments from a Bundle, checking each key in turn
 * and throwing on the first missing or invalid one. Only id has a fallback. The image key must
 * exist but may hold null, while both transition names must exist and be non-null.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import java.io.Serializable

data class CourseInfoFragmentArgs(
    val id: String,
    val image: NetworkImage?,
    val imageTransitionName: String,
    val containerTransitionName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseInfoFragmentArgs {
            // Sets the bundle's class loader to this class's loader so that app-defined Parcelable
            // values such as the image can be unmarshalled.
            bundle.classLoader = CourseInfoFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing id falls back to "1", but an id key that is present with a null value
                // is rejected above.
                __id = "1"
            }
            val __image : NetworkImage?
            if (bundle.containsKey("image")) {
                // Guard on the declared type: if NetworkImage were neither Parcelable nor
                // Serializable, reading would throw UnsupportedOperationException even with the
                // key present.
                if (Parcelable::class.java.isAssignableFrom(NetworkImage::class.java) || Serializable::class.java.isAssignableFrom(NetworkImage::class.java)) {
                    // No null check follows, so a stored null yields a null image.
                    __image = bundle.get("image") as NetworkImage?
                } else {
                    throw UnsupportedOperationException(NetworkImage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue")
            }
            val __imageTransitionName : String?
            if (bundle.containsKey("imageTransitionName")) {
                __imageTransitionName = bundle.getString("imageTransitionName")
                if (__imageTransitionName == null) {
                    throw IllegalArgumentException("Argument \"imageTransitionName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageTransitionName\" is missing and does not have an android:defaultValue")
            }
            val __containerTransitionName : String?
            if (bundle.containsKey("containerTransitionName")) {
                __containerTransitionName = bundle.getString("containerTransitionName")
                if (__containerTransitionName == null) {
                    throw IllegalArgumentException("Argument \"containerTransitionName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerTransitionName\" is missing and does not have an android:defaultValue")
            }
            // Arguments are read in the order id, image, imageTransitionName,
            // containerTransitionName, so the first failing one decides which exception is thrown.
            return CourseInfoFragmentArgs(__id, __image, __imageTransitionName,
                __containerTransitionName)
        }
    }
}

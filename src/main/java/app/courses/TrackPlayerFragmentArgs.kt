/*
 * Rebuilds the track player's navigation arguments from a Bundle, validating keys in declaration
 * order and throwing on the first missing or null required value. The request and both transition
 * names are mandatory and non-null. Only showMenu is optional and defaults to true.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import java.io.Serializable

data class TrackPlayerFragmentArgs(
    val request: PlayRequest,
    val imageTransitionName: String,
    val containerTransitionName: String,
    val showMenu: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackPlayerFragmentArgs {
            // Uses this class's loader so the app-defined PlayRequest can be unmarshalled from the
            // bundle.
            bundle.classLoader = TrackPlayerFragmentArgs::class.java.classLoader
            val __request : PlayRequest?
            if (bundle.containsKey("request")) {
                // Type guard on PlayRequest itself: if it were neither Parcelable nor
                // Serializable, reading would throw UnsupportedOperationException even with the
                // key present.
                if (Parcelable::class.java.isAssignableFrom(PlayRequest::class.java) || Serializable::class.java.isAssignableFrom(PlayRequest::class.java)) {
                    __request = bundle.get("request") as PlayRequest?
                } else {
                    throw UnsupportedOperationException(PlayRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the course-info image, a request key that is present but holds null is
                // rejected.
                if (__request == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            val __imageTransitionName : String?
            if (bundle.containsKey("imageTransitionName")) {
                // getString returns null for a key that holds null, and the next check turns that
                // into an IllegalArgumentException.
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
            val __showMenu : Boolean
            // An absent showMenu means true; when the key exists, getBoolean returns the stored
            // value.
            if (bundle.containsKey("showMenu")) {
                __showMenu = bundle.getBoolean("showMenu")
            } else {
                __showMenu = true
            }
            return TrackPlayerFragmentArgs(__request, __imageTransitionName, __containerTransitionName, __showMenu)
        }
    }
}

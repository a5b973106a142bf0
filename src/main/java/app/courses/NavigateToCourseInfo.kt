/*
 * Runnable that moves a TrackPlayerFragment to the course info screen for a DisplayScreen effect.
 * run clears the fragment's stopSent flag and takes the id from the effect. It then copies the
 * media image and both transition names from the fragment's own navigation arguments into a new
 * Bundle for the navigate_to_course_info action.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.course.adapter.ViewEffect.DisplayScreen
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import com.solvotro.breakthrough.courses.TrackPlayerFragment
import java.io.Serializable

class NavigateToCourseInfo(
    private val fragment: TrackPlayerFragment,
    private val effect: DisplayScreen
) : Runnable {

    override fun run() {
        fragment.stopSent = false
        val navController: NavController = NavHostFragment.findNavController(fragment)
        // The effect's data must be a non-null String, otherwise this cast throws.
        val id: String = effect.data as String
        val image = fragment.args.request.mediaImage
        val imageTransitionName = fragment.args.imageTransitionName
        val containerTransitionName = fragment.args.containerTransitionName
        navController.navigate(R.id.navigate_to_course_info, Bundle().apply {
            putString("id", id)
            // The image goes in as Parcelable or Serializable, depending on NetworkImage's class;
            // if it is neither, the exception leaves run before navigate is called.
            if (Parcelable::class.java.isAssignableFrom(NetworkImage::class.java)) {
                putParcelable("image", image as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NetworkImage::class.java)) {
                putSerializable("image", image as Serializable?)
            } else {
                throw UnsupportedOperationException(NetworkImage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("imageTransitionName", imageTransitionName)
            putString("containerTransitionName", containerTransitionName)
        })
    }
}

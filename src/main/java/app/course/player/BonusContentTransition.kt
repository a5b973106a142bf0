/*
 * Starts playback of a tapped item from the bonus content screen. It builds a track player
 * component for the PlayRequest and stores it in TrackPlayerInjectorHolder. It then navigates to
 * the course player with shared element transitions for the thumbnail and container views. The
 * holder is assigned before navigate is called, and the request and both transition names also
 * travel in the navigation arguments.
 */
package app.course.player

import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.di.ApplicationComponent
import app.di.TrackPlayerComponentImpl
import app.di.TrackPlayerInjectorHolder
import app.di.TrackPlayerModule
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.bonuscontent.BonusContentFragment
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import java.io.Serializable

class BonusContentTransition(
    private val fragment: BonusContentFragment,
    private val thumbnailImageView: View,
    private val thumbnailTransitionName: String,
    private val containerView: View,
    private val containerTransitionName: String
): (PlayRequest) -> Unit {

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun invoke(item: PlayRequest) {
        // Build the track player component for this request
        val component = fragment.injector
        val builder = TrackPlayerComponentImpl.Builder()
        builder.playRequest = item
        builder.parentComponent = component
        // A default module fills in when none is set; a null parentComponent or request throws
        // IllegalStateException.
        if (builder.trackPlayerModule == null) {
            builder.trackPlayerModule = TrackPlayerModule()
        }
        if (builder.parentComponent == null) {
            throw IllegalStateException(ApplicationComponent::class.java.canonicalName + " must be set")
        }
        if (builder.playRequest == null) {
            throw IllegalStateException(PlayRequest::class.java.canonicalName + " must be set")
        }
        // This is a plain assignment to a shared holder, so each call replaces the previous
        // injector and the most recent request wins.
        TrackPlayerInjectorHolder.injector = TrackPlayerComponentImpl(builder)
        // Each view is paired with its transition name. The same two names are also put in the
        // arguments under imageTransitionName and containerTransitionName.
        val extras: FragmentNavigator.Extras = FragmentNavigatorExtras(
            thumbnailImageView to thumbnailTransitionName,
            containerView to containerTransitionName
        )
        val navController = fragment.findNavController()
        val exitTransition = Fade()

        // This fragment fades out as it leaves while the paired views animate as shared elements.
        fragment.exitTransition = exitTransition
        val args = Bundle()
        // The request is stored under "request" as Parcelable when its declared class is
        // Parcelable, otherwise as Serializable. A class that is neither throws before any
        // navigation happens.
        if (Parcelable::class.java.isAssignableFrom(PlayRequest::class.java)) {
            args.putParcelable("request", item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlayRequest::class.java)) {
            args.putSerializable("request", item as Serializable)
        } else {
            throw UnsupportedOperationException(PlayRequest::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        args.putString("imageTransitionName", thumbnailTransitionName)
        args.putString("containerTransitionName", containerTransitionName)
        args.putBoolean("showMenu", false)
        // No NavOptions are passed; the extras supply the shared element pairs.
        navController.navigate(
            R.id.course_player_fragment,
            args,
            null,
            extras
        )
    }

}

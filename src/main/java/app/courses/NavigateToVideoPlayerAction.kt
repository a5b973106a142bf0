/*
 * Navigation directions for the video player. They carry the player URLs and ids and, when
 * navigation asks for them, pack both into a Bundle under the keys "urls" and "ids" for the
 * R.id.navigate_to_video_player action.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import java.io.Serializable

data class NavigateToVideoPlayerAction(
    val urls: VideoPlayerUrls,
    val ids: VideoPlayerIds
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.navigate_to_video_player
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable, and a type implementing neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putParcelable("urls", this.urls as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putSerializable("urls", this.urls as Serializable)
        } else {
            throw UnsupportedOperationException(VideoPlayerUrls::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The ids go through the same Parcelable-then-Serializable choice; if urls already threw,
        // this step is never reached.
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
            result.putParcelable("ids", this.ids as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
            result.putSerializable("ids", this.ids as Serializable)
        } else {
            throw UnsupportedOperationException(VideoPlayerIds::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Replaces the data-class default, and the label reads NavigateToVideoPlayer rather than the
     * class name.
     */
    override fun toString(): String {
        return "NavigateToVideoPlayer(urls=$urls, ids=$ids)"
    }
}

/*
 * Navigation direction to the video player, carrying optional VideoPlayerUrls under "urls" and
 * VideoPlayerIds under "ids". getArguments stores each value as Parcelable or Serializable, chosen
 * by a runtime check of its class. It throws UnsupportedOperationException when a class is
 * neither.
 */
package app.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import java.io.Serializable

data class NavigateToVideoPlayer(
    val urls: VideoPlayerUrls?,
    val ids: VideoPlayerIds?
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_video_player

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putParcelable("urls", this.urls as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putSerializable("urls", this.urls as Serializable?)
        } else {
            throw UnsupportedOperationException(VideoPlayerUrls::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The ids check runs after urls is stored, but if it throws, no Bundle is returned at all.
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
            result.putParcelable("ids", this.ids as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
            result.putSerializable("ids", this.ids as Serializable?)
        } else {
            throw UnsupportedOperationException(VideoPlayerIds::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}

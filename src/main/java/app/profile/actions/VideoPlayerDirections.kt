/*
 * Describes a navigation to the video player destination as its action id plus a Bundle holding
 * the optional urls and ids objects. getArguments builds a new Bundle on each call and picks
 * parcelable or serializable storage for each argument from its declared class. equals and
 * hashCode compare both fields by value, so two directions with equal arguments count as the same.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import java.io.Serializable

class VideoPlayerDirections (
    public val urls: VideoPlayerUrls?,
    public val ids: VideoPlayerIds?
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_video_player
        
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the value, so a null urls is still stored, as
        // null, under the parcelable or serializable key.
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putParcelable("urls", this.urls as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
            result.putSerializable("urls", this.urls as Serializable?)
        } else {
            // Throws on every call if the class implements neither interface, whatever the field
            // holds.
            throw UnsupportedOperationException(VideoPlayerUrls::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals this one.
        if (other?.javaClass != javaClass) return false

        other as VideoPlayerDirections

        if (urls != other.urls) return false
        if (ids != other.ids) return false

        return true
    }

    override fun hashCode(): Int {
        var result = urls?.hashCode() ?: 0
        // A null field adds 0, matching equals on nulls: with urls null and an ids hash of 5, the
        // result is 31 * 0 + 5 = 5.
        result = 31 * result + (ids?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigateToVideoPlayer(urls=$urls, ids=$ids)"
    }
}

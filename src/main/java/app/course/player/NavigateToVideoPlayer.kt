/*
 * Navigation action to the video player that packs its two nullable arguments into a Bundle under
 * "urls" and "ids". Equality and hashing cover both fields.
 */
package app.course.player

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import java.io.Serializable

class NavigateToVideoPlayer(
  val urls : VideoPlayerUrls?,
  val ids : VideoPlayerIds?,
) : NavDirections {
  override fun getActionId(): Int = R.id.navigate_to_video_player

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
      // Null values are stored as null. The Parcelable or Serializable branch is chosen from the
      // declared class, and a class that is neither throws UnsupportedOperationException when
      // arguments are built.
      if (Parcelable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
        result.putParcelable("urls", this.urls as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
        result.putSerializable("urls", this.urls as Serializable?)
      } else {
        throw UnsupportedOperationException("${VideoPlayerUrls::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
        result.putParcelable("ids", this.ids as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
        result.putSerializable("ids", this.ids as Serializable?)
      } else {
        throw UnsupportedOperationException("${VideoPlayerIds::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigateToVideoPlayer) return false
    // Fields compare with ==, so two actions with the same urls and ids are equal even when they
    // are different objects.
    if (urls != other.urls) return false
    if (ids != other.ids) return false
    return true
  }

  override fun hashCode(): Int {
    // Kotlin's hashCode on a null reference gives 0, so a null field adds nothing. For example,
    // both null gives 31 * 0 + 0 = 0.
    var result = urls.hashCode()
    result = 31 * result + ids.hashCode()
    return result
  }

  override fun toString(): String {
    return "NavigateToVideoPlayer(urls=$urls, ids=$ids)"
  }
}

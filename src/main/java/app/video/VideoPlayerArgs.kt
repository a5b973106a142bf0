/*
 * Navigation arguments for the video player. fromBundle reads the required urls and ids entries
 * from a Bundle and builds the data class. It throws as soon as either entry is missing, null or
 * of an unsupported type.
 */
package app.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import java.io.Serializable

data class VideoPlayerArgs(
    val urls: VideoPlayerUrls,
    val ids: VideoPlayerIds
) : NavArgs {
    override fun toString(): String = "VideoPlayerFragmentArgs(urls=$urls, ids=$ids)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerArgs {
            // The class loader is set first so the bundle can unparcel this app's own urls and ids
            // classes.
            bundle.classLoader = VideoPlayerArgs::class.java.classLoader
            val __urls : VideoPlayerUrls?
            if (bundle.containsKey("urls")) {
                // The check is on the declared class, not on the stored value, so it gives the
                // same result on every call.
                if (Parcelable::class.java.isAssignableFrom(VideoPlayerUrls::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPlayerUrls::class.java)) {
                    // A stored null passes through this nullable cast and is rejected just below.
                    // A value of another type makes the cast throw ClassCastException.
                    __urls = bundle.get("urls") as VideoPlayerUrls?
                } else {
                    throw UnsupportedOperationException(VideoPlayerUrls::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__urls == null) {
                    throw IllegalArgumentException("Argument \"urls\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // A missing key is an error, since urls has no default.
                throw IllegalArgumentException("Required argument \"urls\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // ids goes through exactly the same steps as urls.
            val __ids : VideoPlayerIds?
            if (bundle.containsKey("ids")) {
                if (Parcelable::class.java.isAssignableFrom(VideoPlayerIds::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPlayerIds::class.java)) {
                    __ids = bundle.get("ids") as VideoPlayerIds?
                } else {
                    throw UnsupportedOperationException(VideoPlayerIds::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ids == null) {
                    throw IllegalArgumentException("Argument \"ids\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ids\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both locals are non-null here, because every null or missing path above has already
            // thrown.
            return VideoPlayerArgs(__urls, __ids)
        }
    }
}

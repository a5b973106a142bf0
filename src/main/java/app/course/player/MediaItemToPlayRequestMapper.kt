package app.course.player

import a.f.a.d.d0.e
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest

/**
 * An object implementing the function type, so it can go wherever a MediaItem-to-PlayRequest
 * lambda is expected.
 */
object MediaItemToPlayRequestMapper : (MediaItem) -> PlayRequest {

    override fun invoke(mediaItem: MediaItem): PlayRequest {
        return e.H0(mediaItem)
    }

}

/*
 * A stateless function object that turns a MediaItem into a PlayRequest through
 * AppUtils.playRequestOf.
 */
package app.course.player

import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import app.util.AppUtils

object MediaItemToPlayRequestMapper : (MediaItem) -> PlayRequest {

    override fun invoke(mediaItem: MediaItem): PlayRequest {
        return AppUtils.playRequestOf(mediaItem)
    }

}

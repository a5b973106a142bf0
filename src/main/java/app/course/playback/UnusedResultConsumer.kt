/*
 * Accepts each TrackProgressResponse and does nothing, so a subscription using it acts only
 * through the call itself.
 */
package app.course.playback

import app.progress.sync.TrackProgressResponse
import io.reactivex.functions.Consumer

object UnusedResultConsumer : Consumer<TrackProgressResponse> {
    override fun accept(response: TrackProgressResponse) {
        // The result is ignored.
    }
}

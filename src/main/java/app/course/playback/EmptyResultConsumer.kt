/*
 * Accepts each track progress response and does nothing with it.
 */
package app.course.playback

import app.progress.sync.TrackProgressResponse
import io.reactivex.functions.Consumer

object EmptyResultConsumer : Consumer<TrackProgressResponse> {
	override fun accept(response: TrackProgressResponse) {}
}

package app.course.playback

import app.progress.sync.TrackProgressResponse

/**
 * Accepts the response and discards it, with no side effect.
 */
object EmptyResultConsumer : io.reactivex.functions.Consumer<TrackProgressResponse> {
	override fun accept(response: TrackProgressResponse) {}
}

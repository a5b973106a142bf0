package app.course.playback

import app.progress.sync.TrackProgressResponse

/**
 * Accepts the response and discards it, with no side effect.
 */
object EmptyResultConsumer : l.a.a0.f<TrackProgressResponse> {
	override fun a(response: TrackProgressResponse) {}
}

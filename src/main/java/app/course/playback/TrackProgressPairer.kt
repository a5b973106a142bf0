/*
 * Pairs a freshly loaded progress map with a copy of the captured meta that keeps its id but has
 * progress reset to 0.
 */
package app.course.playback

import app.courses.model.TrackMeta
import io.reactivex.functions.Function

class TrackProgressPairer(
	private val trackMeta: TrackMeta
) : Function<Map<String, TrackMeta>, Pair<TrackMeta, Map<String, TrackMeta>>> {
	override fun apply(tracks: Map<String, TrackMeta>): Pair<TrackMeta, Map<String, TrackMeta>> {
		return Pair(TrackMeta(trackMeta.id, 0), tracks)
	}
}

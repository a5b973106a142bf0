package app.course.playback

import app.courses.model.TrackMeta

/**
 * Pairs the loaded map with zero progress, matching the reset done in TrackProgressLoader.
 */
class TrackProgressPairer(
	private val trackMeta: TrackMeta
) : l.a.a0.n_2<Map<String, Int>, Pair<TrackMeta, Map<String, Int>>> {
	override fun f(tracks: Map<String, Int>): Pair<TrackMeta, Map<String, Int>> {
		// The stored progress is dropped and only the id is kept.
		return Pair(TrackMeta(trackMeta.id, 0), tracks)
	}
}

/*
 * Turns stored track progress and last-played rows back into a TrackProgressResponse, the reverse
 * of insertTrackProgress in CourseCacheRepository. One output item is made per row, in row order,
 * so empty tables give a response with two empty lists.
 */
package app.cache.db

import app.courses.model.CourseMeta
import app.courses.model.TrackMeta
import app.progress.lastplayed.LastPlayed
import app.progress.sync.TrackProgress
import app.progress.sync.TrackProgressResponse
import io.reactivex.functions.Function

/**
 * Maps database field to [TrackProgressResponse]
 */
object ProgressDtoMapper :
        Function<Pair<List<TrackMeta>, List<CourseMeta>>, TrackProgressResponse> {

    override fun apply(pair: Pair<List<TrackMeta>,
            List<CourseMeta>>): TrackProgressResponse {
        val trackProgresses = pair.first.map { TrackProgress(it.id, it.trackProgress) }
        val lastPlayedTracks = pair.second.map { LastPlayed(it.lastTrackId, it.id) }
        return TrackProgressResponse(trackProgresses, lastPlayedTracks)
    }
}

/*
 * Moves the shared playlist on to the next item when the track at its current index completes,
 * then starts that item. An item that is neither a sample nor purchased pauses playback and posts
 * a REACH_EOP update. A video hands its run to the video player. An audio item logs a start event
 * and starts its run from stored progress.
 */
package app.courses.playback

import app.analytics.event.AnalyticsEvent
import app.analytics.event.ProductStartedParams
import app.courses.model.TrackMeta
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import com.solvotro.breakthrough.api.entities.MediaType
import io.reactivex.functions.Consumer
import app.util.applySchedulers

class NextTrackHandler<T>(private val playlist: PlaylistState) : Consumer<T> {

    override fun accept(t: T) {
        // The cast throws for any other event type.
        val update = t as ResultEvent.TrackUpdate
        val idx = playlist.items.indexOfFirst { it.itemId == update.trackId }
        // The checks short-circuit, so the index is raised only after the others pass. Example:
        // with three items at index 1, track 1 completes and the index becomes 2. From index 2 it
        // becomes 3 and the method returns, and every later event stops at the first check.
        if (playlist.items.size <= playlist.index ||
            update.trackId == null ||
            idx != playlist.index ||
            ++playlist.index >= playlist.items.size
        ) return

        val item     = playlist.items[playlist.index]
        val segment  = playlist.itemsForType(item.contentType)

        if (!item.isSample && !item.hasPurchased) {
            playlist.trackServiceBinder.pausePlayback()
            playlist.communicationBusProvider.postResult(ResultEvent.TrackUpdate(item.itemId, TrackStatus.REACH_EOP))
        } else if (item.contentType == MediaType.VIDEO.name) {
            playlist.playVideos(segment)
        } else {
            playlist.analyticsProvider.track(
                AnalyticsEvent.ProductStarted(
                    param = ProductStartedParams(item.title, item.subTitle, item.mediaInfo)
                )
            )
            // A track never played has no stored progress: it starts from 0.
            playlist.dao.observeProgress(item.itemId).defaultIfEmpty(TrackMeta(item.itemId, 0)).applySchedulers(playlist.schedulersProvider)
                .subscribe(PlaylistStartConsumer<Any>(playlist, segment), ThrowableFunctionConsumer(PlaylistErrorLogger))
        }
    }
}

/*
 * Given stored progress records, logs a session-start event when there are none or every one maps
 * to a playlist item with zero duration. It then disposes the binder's composite subscriptions
 * whether or not it logged.
 */
package app.courses.playback

import app.analytics.event.AnalyticsEvent
import app.analytics.event.SessionEventsParams
import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import io.reactivex.functions.Consumer

class QueueCheckConsumer<T>(
    private val binder: TrackServiceBinder,
    private val item: MediaItem
) : Consumer<T> {

    override fun accept(t: T) {
        val metas = t as List<TrackMeta>
        // An id missing from the playlist yields null, not 0, so a single unmatched record stops
        // the event.
        val noDuration = metas.isEmpty() || metas.all { meta ->
            binder.trackPlayerPlaylistHandler.items.find { it.itemId == meta.id }
                ?.duration == 0
        }
        if (noDuration) {
            binder.analyticsProvider.track(
                AnalyticsEvent.SessionStarted(
                    param = SessionEventsParams(item.groupId, item.title, item.subTitle, item.mediaInfo)
                )
            )
        }
        binder.compositeDisposable?.dispose()
    }
}

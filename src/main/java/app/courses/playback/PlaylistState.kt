package app.courses.playback

import app.analytics.event.AnalyticsInitializer
import app.cache.db.AppDataStore
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import app.di.SchedulersProvider
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.MediaItem

class PlaylistState(
    val communicationBusProvider: CommunicationBus,
    val dao: AppDataStore,
    val schedulersProvider: SchedulersProvider,
    val analyticsProvider: AnalyticsInitializer
) {

    lateinit var trackServiceBinder: TrackServiceBinder
    var items: List<MediaItem> = emptyList()
    /**
     * A value of -1 means nothing is selected. itemsForType needs 0 <= index <= size, or subList
     * throws.
     */
    var index: Int = -1

    // Items from the current index up to the first one of the other media type or not playable
    fun itemsForType(contentType: String): List<MediaItem> {
        // Any type other than AUDIO cuts at the first AUDIO item.
        val opposite = if (contentType == MediaType.AUDIO.name) MediaType.VIDEO.name else MediaType.AUDIO.name
        val remaining = items.subList(index, items.size)
        val cutIndex = remaining.indexOfFirst {
            it.contentType == opposite || (!it.isSample && !it.hasPurchased)
        }
        // Example: types [A, A, V, A] at index 0 give the first two items. If the item at index is
        // itself unplayable, the result is empty.
        val cutAt = if (cutIndex == -1) remaining.size else cutIndex
        return remaining.subList(0, cutAt)
    }

    // Sends a run of videos to the video player. It reports the last one completed, so the queue
    // goes on from there.
    fun playVideos(segment: List<MediaItem>) {
        index += (segment.size - 1).coerceAtLeast(0)
        communicationBusProvider.postResult(ResultEvent.PlayVideo(segment.map { it.url }, segment.map { it.itemId }))
    }
}

/*
 * Takes a track's stored progress and starts the captured item list on the binder from that
 * position.
 */
package app.courses.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import io.reactivex.functions.Consumer

class PlaylistStartConsumer<T>(
    private val state: PlaylistState,
    private val items: List<MediaItem>
) : Consumer<T> {

    override fun accept(t: T) {
        val meta = t as TrackMeta
        state.trackServiceBinder.startPlaylist(items, meta.trackProgress)
    }
}

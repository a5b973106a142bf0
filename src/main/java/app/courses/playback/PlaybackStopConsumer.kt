/*
 * Rewinds on a progress-cleared event, stops and forgets the current item if its course was
 * cleared, then republishes state.
 */
package app.courses.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Consumer

class PlaybackStopConsumer<T>(private val binder: TrackServiceBinder) : Consumer<T> {

    override fun accept(t: T) {
        val cleared = t as ResultEvent.ProgressCleared
        binder.seekTo(0)
        // A null course never stops playback here, unlike in CurrentTrackPredicate.
        if (cleared.course == binder.currentItem?.groupId && cleared.course != null) {
            binder.stopPlayback(false)
            binder.currentItem = null
        }
        binder.stateSubject.onNext(binder.currentState())
    }
}

/*
 * Keeps the video player's URLs and saved playback progress in state and remembers the last track
 * id given by Init. Reset forgets that id. When the view model is cleared, any remembered id is
 * posted on the communication bus as a completed track update, so a Reset before teardown means
 * nothing is reported.
 */
package com.solvotro.breakthrough.logic

import app.download.state.PlayerAction
import app.di.SchedulersProvider
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import com.solvotro.breakthrough.core.common.VideoPlayerContract

class VideoPlayerViewModel(
    schedulersProvider: SchedulersProvider,
    val communicationBusProvider: CommunicationBus
) : VideoPlayerContract.ViewModel(schedulersProvider) {
    var lastTrackId: String? = null
    override fun onEvent(event: PlayerAction) {
        when (event) {
            is PlayerAction.Init -> {
                state = state.copy(urls = event.videoUrls)
                stateSubject.onNext(state)
                // Only the final id in trackIds is kept; Kotlin's last() throws
                // NoSuchElementException if the list is empty.
                lastTrackId = event.trackIds.last()
            }

            is PlayerAction.Reset -> {
                lastTrackId = null
            }

            is PlayerAction.SaveProgress -> {
                state = state.copy(progress = event.progress)
                stateSubject.onNext(state)
            }

            else -> {
            }
        }
    }

    // Reports the last played track as completed when the player goes away for good (not on a
    // rotation, which destroys only the view)
    override fun onCleared() {
        super.onCleared()
        lastTrackId?.let {
            communicationBusProvider.postResult(ResultEvent.TrackUpdate(it, TrackStatus.COMPLETED))
        }
    }

}

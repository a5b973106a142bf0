/*
 * Runs the track player screen for one PlayRequest. It turns bus results and PlayerCommand events
 * into CurrentItemState pushes on stateSubject and one-shot ViewEffects via postAction. On the
 * first Init it either reopens the track already playing or reads the stored course and progress
 * to choose where to resume. SaveProgress hands the work to a PlaybackRequestCallable on the
 * provided schedulers. Resume and pause decide whether video requests open a player.
 */
package com.solvotro.breakthrough.logic.courses

import app.util.applySchedulers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import app.cache.db.AppDataStore
import app.course.mapper.CourseRepository
import app.course.playback.PlaybackRequestCallable
import app.courses.model.CourseMeta
import app.courses.model.TrackMeta
import app.course.adapter.ViewEffect
import app.course.player.state.CurrentItemState
import app.course.player.state.PlayerCommand
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.courses.TrackPlayerContract
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import io.reactivex.Completable
import timber.log.Timber

class TrackPlayerViewModel(
  schedulersProvider: SchedulersProvider,
  communicationBus: CommunicationBus,
  val dao: AppDataStore,
  private val request: PlayRequest,
  val coursesService: CourseRepository
) : TrackPlayerContract.ViewModel(schedulersProvider) {

  private var handled = false // handle only the first init event, later ones are ignored
  /**
   * Set on ON_RESUME and cleared on ON_PAUSE; PlayVideo results that arrive while false are
   * dropped, not queued.
   */
  private var isActive = false
  /**
   * Index into request.items, or -1 until resolved; Init and SaveProgress may leave it at -1 when
   * the track id is not in the request.
   */
  var selectedIndex = -1

  init {
    communicationBus.observeResults()
        .filter { it is ResultEvent.TrackUpdate }
        .map { it as ResultEvent.TrackUpdate }
        .applySchedulers(schedulersProvider)
        .subscribe({
          // End-of-playback takes priority, so an update with REACH_EOP only opens the dialog even
          // if it also carries a trackId.
          if (it.status == TrackStatus.REACH_EOP) {
            postAction(ViewEffect.DisplayScreen("eop_dialog", null))
          } else if (it.trackId != null) {
            // A trackId not in request.items gives a null item, and CurrentItemState(null) is
            // still pushed.
            val selectedItem = request.items.firstOrNull { item -> it.trackId == item.itemId }
            state = CurrentItemState(selectedItem)
            stateSubject.onNext(state)
          }
        }, Timber::e)
        .bindToLifecycle()

    communicationBus.observeResults()
        .filter { it is ResultEvent.PlayVideo }
        .map { it as ResultEvent.PlayVideo }
        .applySchedulers(schedulersProvider)
        .subscribe({
          if (isActive) {
            postAction(ViewEffect.DisplayScreen("video_player", Pair(it.videoUrls, it.trackIds)))
          }
        }, Timber::e)
        .bindToLifecycle()

    communicationBus.observeResults()
        .filter { it is ResultEvent.CloseCourseInfo }
        .map { it as ResultEvent.CloseCourseInfo }
        .applySchedulers(schedulersProvider)
        .subscribe({
          postAction(ViewEffect.DisplayScreen("courses", null))
        }, Timber::e)
        .bindToLifecycle()
  }

  override fun onEvent(event: PlayerCommand) {
    when (event) {
      is PlayerCommand.Init -> {
        if (handled) return  // already handled init event ignore each next
        handled = true
        if (event.isPlaying) { // already playing, need just open player
          // If the playing track is not in this request, control falls through to playFirstTrack
          // and resumes from stored data instead.
          selectedIndex = request.items.indexOfFirst { it.itemId == event.trackId }
          if (selectedIndex >= 0) {
            state = CurrentItemState(request.items[selectedIndex])
            stateSubject.onNext(state)
            return
          }
        }
        playFirstTrack()
      }
      is PlayerCommand.SaveProgress -> {
        val (trackId, progress) = event // update progress
        // Progress is saved only for tracks in this request; other ids are ignored.
        selectedIndex = request.items.indexOfFirst { it.itemId == trackId }
        if (selectedIndex >= 0) {
          // The callable runs once on subscription; failures are only logged.
          Completable.fromCallable(PlaybackRequestCallable<Any>(request, this, trackId, progress))
              .applySchedulers(schedulersProvider)
              .subscribe({}, Timber::e)
              .bindToLifecycle()
        }
      }

      else -> {
        // Every other command opens course info for the first item's group; an empty items list
        // makes first() throw NoSuchElementException.
        postAction(ViewEffect.DisplayScreen("course_info", request.items.first().groupId))
      }
    }
  }

  /**
   * Initiate request for starting playing track.
   */
  private fun playFirstTrack() {
    // Keeps the course's last track so the later onErrorReturn can resume that track at 0 when the
    // progress lookup fails; it falls back to the first item if unset.
    var trackId: String? = null
    dao.observeCourse(request.items.first().groupId)
        .onErrorReturnItem(CourseMeta(request.items.first().groupId, request.items.first().itemId))
        // No course meta yet: the course has not been played, so it starts at its first track.
        .defaultIfEmpty(CourseMeta(request.items.first().groupId, request.items.first().itemId))
        .flatMap {
          trackId = it.lastTrackId
          dao.observeProgress(it.lastTrackId) // calculate stored progress
              .defaultIfEmpty(TrackMeta(it.lastTrackId, 0))
        }
        .onErrorReturn { TrackMeta(trackId ?: request.items.first().itemId, 0) }
        .applySchedulers(schedulersProvider)
        .subscribe({
          // A last track not in this request starts the first track from 0.
          selectedIndex = request.items.indexOfFirst { item -> it.id == item.itemId }.coerceAtLeast(0)
          // coerceAtLeast above makes this index valid whenever items is not empty.
          val selectedItem = request.items[selectedIndex]
          state = CurrentItemState(selectedItem)
          stateSubject.onNext(state)
          // Stored progress applies only when the resolved item is the stored track; for example,
          // a lastTrackId missing from the request selects index 0 with progress 0.
          val progress = if (selectedItem.itemId == it.id) it.trackProgress else 0
          postAction(ViewEffect.InitAction("action_play_init_track", Pair(selectedItem.itemId, progress)))
        }, Timber::e)
        .bindToLifecycle()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    isActive = false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun onViewActive() {
    // The base activation runs before video requests are allowed.
    super.onViewActive()
    isActive = true
  }
}

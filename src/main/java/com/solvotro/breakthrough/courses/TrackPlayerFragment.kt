/*
 * Plays one track on screen. Two binding models, trackState and playerState, are filled from
 * view-model states in onStateChanged and from service snapshots in onPlayerStateUpdated. Controls
 * and seek-bar drags go to playerServiceConnection, and PlayerCommand events leave through
 * viewEventSubject. A one-time Init waits for both the view-model attach and the first player
 * update. ViewEffects are routed by their string names, and the enter transition stays postponed
 * until the first layout has padded the content.
 */
package com.solvotro.breakthrough.courses

import android.app.AlertDialog
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import app.binding.FragmentBindingProperty
import app.course.player.state.CurrentItemState
import app.course.player.state.PlayerCommand
import com.solvotro.breakthrough.core.courses.TrackPlayerContract
import app.di.FragmentComponent
import app.di.TrackPlayerInjectorHolder
import app.course.adapter.ViewEffect
import app.courses.playback.PlayerState
import app.courses.BasePlayerFragment
import app.courses.NavigateToCourseInfo
import app.courses.NavigateToVideoPlayerAction
import app.courses.PlayerDestination
import app.courses.TrackPlayerFragmentArgs
import courses.ui.transition.IntroAnimationListener
import courses.ui.transition.TransitionHelper
import courses.ui.items.AudioPlayerViewModel
import courses.ui.items.MediaTitleViewModel
import app.ui.binding.FragmentTrackPlayerBinding
import app.text.Label
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import kotlin.reflect.KClass
import androidx.navigation.fragment.findNavController

class TrackPlayerFragment : BasePlayerFragment<CurrentItemState, PlayerCommand, TrackPlayerContract.ViewModel, CurrentItemState>(), PlayerDestination {

    /*region Navigation*/
    val args: TrackPlayerFragmentArgs by navArgs()
    /*endregion*/

    /*region MVP*/
    override val binding: FragmentTrackPlayerBinding by FragmentBindingProperty(R.layout.fragment_track_player)

    override val viewModelClass: KClass<TrackPlayerContract.ViewModel>
        get() = TrackPlayerContract.ViewModel::class

    /**
     * Init is sent by whichever of onViewModelAttached and onPlayerStateUpdated runs second: each
     * checks the flag the other sets, and startSent keeps it to one send.
     */
    private var mediaLoaded = false
    private var startSent = false
    /**
     * Set at the end of each onViewModelAttached; onPlayerStateUpdated reads it to know it may
     * send Init itself.
     */
    private var resumed = false

    /**
     * The elvis to Unit keeps both branches Unit-typed, so with no injector in the holder nothing
     * is injected and no error is raised.
     */
    override fun inject(injector: FragmentComponent) =
        TrackPlayerInjectorHolder.injector?.injectTrackPlayerFragment(this) ?: Unit

    /**
     * Runs once per bound view: trackState, playerState and the fragment itself become binding
     * variables, so later changes to those models reach the views without rebinding.
     */
    override fun onViewBound() {
        binding.apply {
            // pad the main container so its content clears the player controls and half of their gradient
            playerControls.controlsLayout.apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Bottom padding is the controls container height plus half the
                                // gradient height; for example, 200 px and 80 px give 240 px.
                                mainContainer.setPadding(
                                        mainContainer.paddingLeft,
                                        mainContainer.paddingTop,
                                        mainContainer.paddingRight,
                                        playerControls.playerContainer.height + playerControls.playerGradient.height / 2)

                                startPostponedEnterTransition()

                                // Removing the listener makes this one-shot, so later layout
                                // passes neither re-pad nor start the transition again.
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
            }
            // Undoes the fade and upward slide that the course_info branch applies, so a re-bound
            // view starts visible and in place.
            mainContainer.alpha = 1.0f
            mainContainer.translationY = 0.0f

            this.mediaItem = trackState
            this.viewModel = playerState
            this.course = this@TrackPlayerFragment

            trackInfo.isSelected = true
            sessionName.isSelected = true
            productName.isSelected = true
        }
    }

    override fun onStateChanged(state: CurrentItemState) {
        state.let {
            // Each model is updated only when the incoming itemId differs from its own, so
            // repeated states with the same item reassign nothing; a null currentItem leaves both
            // untouched.
            if (state.currentItem != null &&
                trackState.mediaItem?.itemId != state.currentItem.itemId) {
                trackState.mediaItem = state.currentItem
            }
            if (state.currentItem != null &&
                playerState.mediaItem?.itemId != state.currentItem.itemId) {
                // set current item data
                playerState.mediaItem = state.currentItem
            }

            // showProgress mirrors args.showMenu on every state and is announced through its BR id
            // so bound views refresh.
            playerState.apply {
                showProgress = args.showMenu
                notifyPropertyChanged(BR.showProgress)
            }
        }
    }

    override fun onViewModelAttached() {
        // Sends Init only if a player update has already arrived; otherwise the next
        // onPlayerStateUpdated sends it. Here trackId comes from trackState.title, while the other
        // sender uses playerState.title.
        if (!startSent && mediaLoaded) {
            startSent = true

            // init state on screen
            viewEventSubject.onNext(
                PlayerCommand.Init(
                    isPlaying = playerState.isPlaying,
                    trackId = trackState.title))
        }
        // Set whether or not Init was sent, which lets a later player update send it.
        resumed = true
    }

    override fun onViewDetached() {
    }

    /**
     * Routes by subtype and then by string name; any unlisted name or subtype goes to the base
     * implementation.
     */
    override fun onNavigationAction(action: ViewEffect) {
        when {
            (action is ViewEffect.DisplayScreen) -> {
                when (action.screenName) {
                    "course_info" -> {
                        // Fades the content out and slides it up by screen height divided by 2.5
                        // over 300 ms; a 2000 px display gives an 800 px move.
                        binding.mainContainer.animate()
                            .alpha(0.0f)
                            .translationY(-binding.mainContainer.context.resources.displayMetrics.heightPixels / 2.5f)
                            .setDuration(300)
                            .setInterpolator(AccelerateInterpolator())
                            .withLayer()
                            .start()

                        // Posted after 200 ms, so navigation starts while the 300 ms animation is
                        // still running.
                        binding.mainContainer.postDelayed(NavigateToCourseInfo(this, action), 200)
                    }
                    "courses" -> {
                        findNavController().navigateUp()
                    }
                    "video_player" -> (action.data as Pair<List<String>, List<String?>>).run {
                        findNavController()
                            .navigate(
                                NavigateToVideoPlayerAction(
                                    VideoPlayerUrls(first),
                                    VideoPlayerIds(second)))
                    }
                    "eop_dialog" -> {
                        val view = inflatedView
                        val message: Label = Label.TextLabel(getString(R.string.end_of_preview_message))

                        // Declared before the builder so the OK handler can dismiss a dialog
                        // created later; it is assigned before show, so it is set once the button
                        // is visible.
                        var alertDialog: AlertDialog? = null
                        val builder = AlertDialog.Builder(view.context)
                        // Not cancelable, so back or an outside tap won't close it; only OK does.
                        builder.setMessage(message.resolve(view.resources))
                            .setCancelable(false)
                            .setPositiveButton(view.context.getString(R.string.ok_button)) { _, _ ->
                                alertDialog?.dismiss()
                            }
                        val dialog = builder.create()
                        alertDialog = dialog

                        dialog.show()
                    }
                    else -> super.onNavigationAction(action)
                }
            }
            (action is ViewEffect.InitAction) -> {
                when (action.actionName) {
                    "action_play_init_track" -> (action.data as Pair<String, Int>).run {
                        // The player plays through the request's items, locked ones included.
                        playerServiceConnection?.loadPlaylist(args.request.items)
                        // Cues the track from the Pair's string and Int right after loading the
                        // playlist; playWhenReady = false keeps it from starting.
                        playerServiceConnection?.playTrack(first, second, playWhenReady = false)
                    }
                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }
    /*endregion*/

    /*region Transitions */
    private val transitions = TransitionHelper()
    /*endregion*/

    /*region ViewState*/
    private val trackState = MediaTitleViewModel()
    private val playerState = AudioPlayerViewModel()
    /*endregion*/

    override fun onPlayerStateUpdated(playerState: PlayerState) {
        this.playerState.mediaItem = playerState.track
        this.playerState.updatePlaybackInfo(playerState)
        this.playerState.apply {
            showProgress = args.showMenu
            notifyPropertyChanged(BR.showProgress)
        }
        // Title holds the track's itemId, or an empty string when there is no track; SaveProgress
        // and Init read it as trackId.
        this.playerState.title = playerState.track?.itemId ?: ""

        // Covers the case where the attach ran first and found no media: attach then update sends
        // Init here, while update then attach leaves it to the attach.
        if (!startSent && resumed) {
            startSent = true

            // init state on screen
            viewEventSubject.onNext(
                PlayerCommand.Init(
                    isPlaying = this.playerState.isPlaying,
                    trackId = this.playerState.title))
        }
        trackState.mediaItem = playerState.track
        // Set after the Init check, so a later onViewModelAttached sees it and sends Init.
        mediaLoaded = true
    }

    /*region Click Handlers*/
    override fun onPlay() {
        // Each control forwards to playerServiceConnection; while the connection is null the call
        // does nothing.
        playerServiceConnection?.togglePlayPause()
    }

    override fun onSpeedClicked() {
        playerServiceConnection?.cyclePlaybackSpeed()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek and save; changes made by code arrive with fromUser false and are
        // ignored.
        if (fromUser) {
            playerServiceConnection?.binder?.seekTo(progress)

            // save the current position
            viewEventSubject.onNext(
                PlayerCommand.SaveProgress(
                    trackId = playerState.title,
                    progress = progress))
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun seekBy(value: Int) {
        playerServiceConnection?.seekBy(value)
    }

    override fun onStopClicked() {
        // stopSent lets repeated clicks send the pair only once; SaveProgress is queued ahead of
        // Stop.
        if (!stopSent) {
            stopSent = true
            viewEventSubject.onNext(
                PlayerCommand.SaveProgress(
                    trackId = playerState.title,
                    progress = playerState.progress))

            viewEventSubject.onNext(PlayerCommand.Stop)
        }
    }

    var stopSent = false
    /*endregion*/

    /*region Fragment Lifecycle*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Held until the first layout in onViewBound has padded the container.
        postponeEnterTransition()

        val imageTransition = args.imageTransitionName
        val containerTransition = args.containerTransitionName

        with(transitions) {
            binding.apply {
                // Applies the names passed in, so the shared-element transition can pair these
                // views with same-named views on the previous screen.
                trackBackgroundImage.transitionName = imageTransition
                container.transitionName = containerTransition

                val fadeInImage = TransitionInflater.from(context)
                    .inflateTransition(R.transition.fade_in)
                    .addListener(transitionListener)

                val fadeInText = TransitionInflater.from(context)
                    .inflateTransition(R.transition.fade_in)
                    .addListener(transitionListener)

                exitTransition = Fade()
                    .addListener(transitionListener)

                enterTransition = fadeInImage
                // The set has no child transitions; it serves to attach IntroAnimationListener
                // with the helper and binding.
                sharedElementEnterTransition = TransitionSet().apply {
                    addListener(IntroAnimationListener(transitions, binding))
                }
                returnTransition = fadeInText

                setImage(args.request.mediaImage)
            }
        }

        // use a dark navigation bar on this screen
        activity?.apply {
            // Set on the activity's window, so the color applies to the whole activity, not only
            // this fragment.
            window.navigationBarColor = ContextCompat.getColor(this, R.color.almost_black)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun fire() {
        // Delegates only while no transition is running or when no shared-element name was
        // passed; otherwise the call is dropped.
        if (transitions.ready ||
            (args.containerTransitionName.isEmpty() && args.imageTransitionName.isEmpty())) {
            super.fire()
        }
    }

    override fun onPause() {
        super.onPause()

        // Saves position on every pause, separately from the one-time save in onStopClicked.
        viewEventSubject.onNext(
            PlayerCommand.SaveProgress(
                trackId = playerState.title,
                progress = playerState.progress))
    }
    /*endregion*/
}

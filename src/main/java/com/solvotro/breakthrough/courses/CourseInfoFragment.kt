/*
 * Runs the screen that shows one course's details and drives the audio player connection for it.
 * View-model states pass through courseInfoMapper, which the base class is given as its reducer,
 * and arrive in onStateChanged. There they update the list adapter and the two binding objects,
 * sectionState and playbackState. User actions from the list, the layout and the track menu are
 * turned into PlayerEvent values on viewEventSubject, and player state updates come back through
 * onPlayerStateUpdated. Flags on the fragment coordinate the one-time InitCourse event, the
 * storage-permission round trip and the entry and exit animations.
 */
package com.solvotro.breakthrough.courses

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import app.binding.FragmentBindingProperty
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import com.solvotro.breakthrough.core.courses.CourseInfoContract
import app.course.player.state.CourseViewState
import app.course.player.state.DownloadAction
import app.course.player.state.PlayerEvent
import app.courses.BasePlayerFragment
import app.courses.NonEmptyListFilter
import app.courses.NonZeroIntFilter
import app.courses.ProgressConsumer
import app.courses.SumReducer
import app.courses.CourseInfoFragmentArgs
import app.courses.NavigateToVideoPlayerDirections
import app.courses.CourseInfoActions
import app.ui.adapter.ItemAdapter
import ru.noties.markwon.SpannableConfiguration
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import app.di.FragmentComponent
import app.courses.model.TrackMeta
import app.course.adapter.Reducer
import app.course.adapter.ViewEffect
import app.scroll.LastItemScrollListener
import courses.ui.transition.CoursesTransitionState
import courses.ui.items.AudioPlayerViewModel
import courses.ui.items.CourseItemState
import app.courses.playback.PlaybackStatus
import app.courses.playback.PlayerState
import app.courses.ui.CourseInfoMapper
import app.courses.ui.CourseInfoUiState
import app.ui.binding.FragmentCourseInfoBinding
import app.ui.binding.TrackProgressMenuBinding
import app.storage.hasEnoughSpace
import app.text.Label
import app.ui.AppBarScrollListener
import com.solvotro.breakthrough.utils.hasStoragePermission
import com.solvotro.breakthrough.utils.requestStoragePermission
import com.solvotro.breakthrough.utils.scrollRange
import com.solvotro.breakthrough.utils.toPlaylist
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Implements CourseInfoActions so that the data-bound layout (binding.viewModel) and the track
 * menu (dialogBinding.presenter) can reach the action methods below.
 */
class CourseInfoFragment : BasePlayerFragment<CourseViewState, PlayerEvent, CourseInfoContract.ViewModel, CourseInfoUiState>(), CourseInfoActions {
    private val args: CourseInfoFragmentArgs by navArgs()
    private val bindingHolder: FragmentCourseInfoBinding by FragmentBindingProperty(R.layout.fragment_course_info)
    private val adapter = ItemAdapter()
    override val binding: FragmentCourseInfoBinding
        get() = bindingHolder

    /**
     * Receives raw seek deltas from seekBy. They are only acted on through the buffered pipeline
     * built in onViewBound.
     */
    private val seekSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * The list is the view whose context and resources showError uses to build its dialog.
     */
    override val inflatedView: View
        get() = bindingHolder.list

    override fun getStatusBarColor(): Int =
        requireContext().getColor(R.color.statusbar_white)
    /**
     * The markdown config is passed as a lambda because markdownConfig is a lateinit field
     * injected after construction. Reading it during construction would throw, so it is only read
     * when the mapper calls the lambda. The last lambda opens the per-track progress menu.
     */
    private val courseInfoMapper: CourseInfoMapper = CourseInfoMapper(
        { markdownConfig },
        ::toggleDescriptionState,
        ::onDownloadAll,
        ::onSessionActionClick,
        ::onPlayTrack,
        ::onCompletedTrackClicked,
        { track ->
            if (trackMenuDialog == null) {
                // The menu dialog and its binding are built only on the first tap and then reused,
                // so later taps skip this block.
                val dialogBinding: TrackProgressMenuBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.track_progress_menu,
                        null,
                        false
                    )
                // The menu layout gets this fragment as presenter. onTrackSelected and
                // onTrackRemoved dismiss this same dialog when they finish.
                dialogBinding.presenter = this
                val dialog = Dialog(requireContext(), R.style.MyAlertDialogTheme)
                trackMenuDialog = dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(dialogBinding.root)
                // If the dialog has no window, it still shows, but with the theme's default
                // placement and cancel behaviour.
                val window = dialog.window
                if (window != null) {
                    val params: WindowManager.LayoutParams =
                        window.attributes
                    // Anchors the menu to the bottom at full width and content height. The
                    // transparent background lets only the layout's own drawing show.
                    params.gravity = Gravity.BOTTOM
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.attributes = params
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                }

                // This is stored only after the dialog is fully set up; trackMenuDialog being
                // non-null is what marks the menu as built.
                this.dialogBinding = dialogBinding
            }
            // Rebinding the track on every tap makes the reused dialog show whichever track was
            // tapped last.
            dialogBinding?.track = track
            trackMenuDialog?.show()
        }
    )
    /**
     * Filled by inject() through the fragment component and read lazily by courseInfoMapper.
     */
    @Inject
    lateinit var markdownConfig: SpannableConfiguration
    /**
     * Both stay null until the first track-menu tap and are not reset afterwards.
     */
    private var trackMenuDialog: Dialog? = null
    private var dialogBinding: TrackProgressMenuBinding? = null
    override val reducer: Reducer<CourseViewState, CourseInfoUiState>
        get() = courseInfoMapper
    override val viewModelClass: KClass<CourseInfoContract.ViewModel>
        get() = CourseInfoContract.ViewModel::class

    override fun inject(injector: FragmentComponent) {
        injector.injectCourseInfoFragment(this)
    }

    /**
     * InitCourse must be sent once both this callback and onPlaybackStates have run, in either
     * order. Whichever runs second sends it: here playbackStatesArrived tells whether playback
     * states already arrived, and viewModelAttached tells onPlaybackStates that this side has run.
     */
    override fun onViewModelAttached() {
        if (playbackStatesArrived) {
            // InitCourse carries the course id from the navigation args and the id of the item
            // currently loaded in the player service, or null. It also carries whether that
            // service has an active player, which is false when there is no connection.
            viewEventSubject.onNext(
                PlayerEvent.InitCourse(
                    args.id, playerServiceConnection?.binder?.currentItem?.itemId,
                    playerServiceConnection?.hasActivePlayer() ?: false
                )
            )
        }
        // Set after the check, mirroring onPlaybackStates, so only the second of the two callbacks
        // sends InitCourse.
        viewModelAttached = true
    }

    @Inject
    lateinit var communicationBusProvider: CommunicationBus
    /**
     * Both flags only ever go from false to true in this class.
     */
    private var viewModelAttached = false
    private var playbackStatesArrived = false
    override fun onViewDetached() {
    }

    /**
     * Gates the one-time entry animation in onStateChanged. onNavigationAction clears it before
     * opening the video player, so the slide-in runs again for the next state after that.
     */
    private var dataLoaded = false

    /**
     * Play and speed taps go straight to the player service connection and do nothing when it is
     * null.
     */
    override fun onPlay() {
        playerServiceConnection?.togglePlayPause()
    }

    override fun onSpeedClicked() {
        playerServiceConnection?.cyclePlaybackSpeed()
    }


    /**
     * Set and cleared within the same block of onStateChanged, and cleared again at the end of the
     * exit in fire().
     */
    private var animating = false

    override fun onTrackSelected(track: TrackDto) {
        // Seeks only when the chosen track belongs to the item currently loaded in the player. For
        // any other track, only the status update below is sent.
        if (playbackState.mediaItem?.itemId == track.id) {
            playerServiceConnection?.seekTo(track.trackTimeMillis)
        }
        viewEventSubject.onNext(
            PlayerEvent.UpdateTrackStatus(
                track,
                true
            )
        )
        trackMenuDialog?.dismiss()
    }

    override fun onTrackRemoved(track: TrackDto) {
        // Marking tracks completed up to the chosen one passes the loaded item id, which is null
        // when nothing is loaded.
        viewEventSubject.onNext(
            PlayerEvent.MarkTracksToCurrentAsCompleted(
                track,
                playbackState.mediaItem?.itemId
            )
        )
        trackMenuDialog?.dismiss()
    }

    /**
     * Has three outcomes. An unpurchased course gets an information dialog and nothing else.
     * Missing storage permission stores the course and asks for it. Otherwise the free-space check
     * sees every track of every session; for example, sessions with track sizes [10, 20] and [30]
     * give the list [10, 20, 30].
     */
    private fun onDownloadAll(course: CourseDto) {
        if (!course.hasPurchased) {
            MaterialDialog(requireContext()).show {
                title(R.string.prompt_unpurchased_download)
                message(R.string.body_unpurchased_download)
                positiveButton(R.string.ok_button) { dismiss() }
            }
        } else if (!requireContext().hasStoragePermission) {
            // onRequestPermissionsResult reads this back to resume the same download once
            // permission is granted.
            pendingDownloadTarget = course
            requestStoragePermission()
        } else {
            val hasEnoughSpace = hasEnoughSpace(course.sessions
                .flatMap { it.tracks }.map { it.mediaSize })
            postEvent(PlayerEvent.DownloadAll(hasEnoughSpace))
        }
    }

    /**
     * Holds either a CourseDto or a SessionDto. onRequestPermissionsResult acts on nothing else,
     * including null.
     */
    private var pendingDownloadTarget: Any? = null

    /**
     * Unlike onDownloadAll, this path checks no purchase state; it only needs storage permission
     * before the space check over the session's own tracks.
     */
    private fun onSessionActionClick(session: SessionDto) {
        if (!requireContext().hasStoragePermission) {
            pendingDownloadTarget = session
            requestStoragePermission()
        } else {
            val hasEnoughSpace = hasEnoughSpace(session.tracks
                .map { it.mediaSize })
            postEvent(PlayerEvent.SessionActionTriggered(session, hasEnoughSpace))
        }
    }

    private var scrollListener: LastItemScrollListener? = null

    override fun onStateChanged(state: CourseInfoUiState) {
        val uiState = state.state
        val course = uiState.course
        // The course is set before notifying BR.sessions so that views bound to sessions re-read
        // the new course.
        sectionState.course = course
        scrollListener?.loading = uiState.isPageLoadCompleted
        sectionState.notifyPropertyChanged(BR.sessions)
        // The error message becomes the subtitle when there is no course or the course has no
        // sessions. Otherwise the subtitle keeps its previous value.
        if (course != null && course.sessions.isNullOrEmpty()) {
            sectionState.subtitle = uiState.errorMessage
        } else if(course == null) {
            sectionState.subtitle = uiState.errorMessage
        }
        // The mapper supplies both the new item list and its diff, so the adapter applies
        // precomputed changes rather than diffing here.
        adapter.applyDiffResult(state.adapterItems, state.diff)
        // Runs only for the first state after dataLoaded was cleared.
        if (!dataLoaded && !animating) {
            dataLoaded = true
            animating = true
            // The first read of animator here builds the lazy CoursesTransitionState from the
            // binding.
            val courseAnimator = animator
            animating = false
            // This matches postponeEnterTransition() in onViewBound, so the screen transition waits
            // until the first state has been rendered.
            startPostponedEnterTransition()
            // Slide the content in while the back button stays hidden until the animation ends
            val container = courseAnimator.binding.mainContainer
            // The !! makes this throw if the main container has no view with id back.
            val back = container.findViewById<View>(R.id.back)!!
            back.visibility = View.GONE
            // The container starts at half the screen height, set in onViewBound, and slides up to
            // 0 over 300 ms.
            container.alpha = 0.5f
            container.animate().alpha(1f).translationY(0f).setDuration(300L)
                .withEndAction { back.visibility = View.VISIBLE }
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
            // ready is cleared now and the delayed post sets it back after 1000 ms, so fire()
            // ignores exit requests during the first second after the slide-in starts.
            container.postDelayed({ courseAnimator.ready = true }, 1000L)
            courseAnimator.ready = false
        }
        // The current item is looked up by the id held in sectionState.title, which
        // onPlayerStateUpdated keeps set to the playing track's id. It becomes null when no
        // playlist item matches.
        playbackState.mediaItem = uiState.completeCourse?.toPlaylist()?.items?.firstOrNull {
            it.itemId == sectionState.title
        }
    }

    override fun onViewBound() {
        activity?.let {
            with(it.window) {
                navigationBarColor = ContextCompat.getColor(it, R.color.almost_black)
            }
        }
        // Pads the bottom of the list by the player container's height so the last rows can scroll
        // above the player. The listener removes itself after the first layout, so later size
        // changes do not update the padding.
        binding.player.playerControlsContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.list.apply {
                    setPadding(
                        this.paddingLeft,
                        this.paddingTop,
                        this.paddingRight,
                        binding.player.playerContainer.height,
                    )
                }
                binding.player.playerControlsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Both binding objects are fields, so their later changes from onStateChanged and
        // onPlayerStateUpdated reach the layout.
        with(binding) {
            section = sectionState
            lesson = playbackState
        }
        // The course image comes from the navigation arguments, so it can show before any state
        // arrives.
        sectionState.image = args.image
        // This is the start offset for the slide-in in onStateChanged.
        binding.mainContainer.translationY = (requireContext().resources.displayMetrics.heightPixels / 2f)
        // clearOnScrollListeners runs first so that binding the view again does not stack a second
        // load-more listener.
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CourseInfoFragment.adapter
            clearOnScrollListeners()
            // Reaching the last item posts Refresh. onStateChanged updates the listener's loading
            // flag from each new state.
            scrollListener = LastItemScrollListener(layoutManager as LinearLayoutManager,
                this@CourseInfoFragment.adapter,
                { postEvent(PlayerEvent.Refresh) })
            addOnScrollListener(scrollListener!!)
        }
        // The app bar listener is given the header views directly. The title lookups use !!, so a
        // layout without them throws here.
        val appBarScrollListener = AppBarScrollListener(
            binding.appBarLayout,
            binding.appBarLayout.context.scrollRange,
            binding.appBarLayout.findViewById(R.id.appbar),
            binding.appBarLayout.findViewById(R.id.back),
            binding.appBarLayout.findViewById<TextView>(R.id.title)!!,
            binding.appBarLayout.findViewById<TextView>(R.id.expanded_title)!!,
            requireActivity().window,
            requireContext().getColor(R.color.statusbar_white)
        )
        binding.appBarLayout.addOnOffsetChangedListener(appBarScrollListener)
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Makes the fragment the layout's action target, alongside section and lesson set above.
        binding.viewModel = this
        postponeEnterTransition()
        // Seek deltas are collected in 400 ms windows and summed, and a non-zero total seeks by
        // that many seconds. For example, 10, -5 and 20 in one window seek by 25; -30 and 10 by -20.
        seekSubject.buffer(400, TimeUnit.MILLISECONDS)
            .filter(NonEmptyListFilter)
            .map(SumReducer)
            .filter(NonZeroIntFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressConsumer(this), Timber::e)
            .bindToLifecycle()
    }

    /**
     * sectionState carries course, image, title and subtitle for the layout; title also holds the
     * playing track's id. playbackState carries the loaded media item and the latest PlayerState.
     */
    private val sectionState = CourseItemState()
    private val playbackState = AudioPlayerViewModel()

    /**
     * Only drags by the user seek, so progress that the code itself sets on the seek bar never
     * triggers a seek.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            playerServiceConnection?.binder?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Only queues the delta; the seek happens once the 400 ms window closes with a non-zero sum.
     */
    override fun seekBy(position: Int) {
        seekSubject.onNext(position)
    }

    /**
     * Closing the player is left to the view model through ClosePlayer.
     */
    override fun stopPlayback() {
        viewEventSubject.onNext(PlayerEvent.ClosePlayer)
    }

    /**
     * playbackStatesArrived is set after the check, so the call that arrives first never sends
     * InitCourse twice.
     */
    override fun onPlaybackStates(states: Observable<PlayerState>) {
        // The base handling runs before InitCourse can be sent.
        super.onPlaybackStates(states)
        if (viewModelAttached) {
            viewEventSubject.onNext(
                PlayerEvent.InitCourse(
                    args.id, playerServiceConnection?.binder?.currentItem?.itemId,
                    playerServiceConnection?.hasActivePlayer() ?: false
                )
            )
        }
        playbackStatesArrived = true

    }

    /**
     * Stop uses the same exit path as fire(), including its ready check.
     */
    override fun onStopClicked() {
        fire()
    }

    /**
     * Created on first use, normally by the first entry animation in onStateChanged.
     */
    val animator: CoursesTransitionState by lazy {
        CoursesTransitionState(binding)
    }

    /**
     * Does nothing while animator.ready is false, which is the first second after the entry or
     * after a previous exit. The background fades out while the container fades and slides down by
     * a third of the screen height over 300 ms. For example, a 1920 px screen gives 640 px.
     */
    override fun fire() {
        if (animator.ready) {
            val courseAnimator = animator
            val onExitEnd = {
                animating = false
                super.fire()
            }
            val container = courseAnimator.binding.mainContainer
            val back = container.findViewById<View>(R.id.back)!!
            // The container is disabled for the exit and is not re-enabled here.
            container.isEnabled = false
            courseAnimator.binding.background.animate()
                .withStartAction { back.visibility = View.GONE }
                .alpha(0f).setDuration(300L).start()
            val exitAnimator = container.animate().alpha(0f)
            exitAnimator.translationY(container.context.resources.displayMetrics.heightPixels / 3f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator()).start()
            // The base fire() runs 200 ms in, before the 300 ms slide finishes. ready returns
            // after 1000 ms, so a second exit can start only after that.
            container.postDelayed({ onExitEnd() }, 200L)
            container.postDelayed({ courseAnimator.ready = true }, 1000L)
            courseAnimator.ready = false
        }
    }

    /**
     * Only request code 0 is handled, and only the first grant result is checked; a denial leaves
     * pendingDownloadTarget unchanged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The when has no else branch, so a null target or one of any other type sends
                // nothing.
                when (val target = pendingDownloadTarget) {
                    is SessionDto -> {
                        val hasEnoughSpace =
                            hasEnoughSpace(target.tracks.map { it.mediaSize })
                        postEvent(
                            PlayerEvent.SessionActionTriggered(
                                target, hasEnoughSpace
                            )
                        )
                    }
                    is CourseDto -> {
                        // This repeats the space checks of onDownloadAll and onSessionActionClick
                        // so that the resumed download posts the same event as a direct one.
                        val hasEnoughSpace =
                            hasEnoughSpace(target.sessions
                                .flatMap { it.tracks }.map { it.mediaSize })
                        postEvent(
                            PlayerEvent.DownloadAll(hasEnoughSpace)
                        )
                    }
                }

            }
        }
    }

    /**
     * Posts an empty result on the communication bus before leaving the screen.
     */
    override fun reload() {
        communicationBusProvider.postResult(ResultEvent.EmptyEvent.instance)
        findNavController().popBackStack()
    }

    /**
     * Each effect is matched by type and then by its string key. Every handled key returns early,
     * while unknown keys and other effect types fall through to the base class at the end.
     */
    override fun onNavigationAction(event: ViewEffect) {
        if (event is ViewEffect.DisplayScreen) {

            when (event.screenName) {
                "video_player" -> {
                    // Cleared so that the entry animation runs again for the next state after this
                    // navigation.
                    dataLoaded = false
                    // Only the Pair type is checked at runtime. The list element types are not
                    // checked because of generic erasure, so wrong data fails later when the lists
                    // are read.
                    val (urls, ids) = event.data as Pair<List<String>, List<String?>>
                    findNavController().navigate(
                        NavigateToVideoPlayerDirections(
                            VideoPlayerUrls(urls),
                            VideoPlayerIds(ids)
                        )
                    )
                    return
                }

                "remove_downloaded_session" -> {
                    // Each confirmation dialog posts its event only from the yes button; no just
                    // dismisses.
                    val session = event.data as SessionDto
                    MaterialDialog(requireContext()).show {
                        message(R.string.prompt_delete_session)
                        positiveButton(R.string.button_yes) {
                            dismiss()
                            postEvent(
                                PlayerEvent.SessionActionConfirmation(
                                    session, DownloadAction.DELETE
                                )
                            )
                        }
                        negativeButton(R.string.button_no) { dismiss() }

                    }
                    return
                }

                "remove_downloaded_course" -> {
                    MaterialDialog(requireContext()).show {
                        message(R.string.prompt_delete_course)
                        positiveButton(R.string.button_yes) {
                            dismiss()
                            postEvent(PlayerEvent.CourseActionConfirmation(DownloadAction.DELETE))
                        }
                        negativeButton(R.string.button_no) { dismiss() }

                    }
                    return
                }

                "downloading_started" -> {
                    // The toast is skipped when the fragment has no context.
                    context?.let {
                        Toast.makeText(it, R.string.download_started, Toast.LENGTH_SHORT).show()
                    }
                    return
                }

                "cancel_session_download" -> {
                    val session = event.data as SessionDto
                    MaterialDialog(requireContext()).show {
                        message(R.string.prompt_cancel_download)
                        positiveButton(R.string.button_yes) {
                            dismiss()
                            postEvent(
                                PlayerEvent.SessionActionConfirmation(
                                    session, DownloadAction.CANCEL_DOWNLOAD
                                )
                            )
                        }
                        negativeButton(R.string.button_no) { dismiss() }

                    }
                    return
                }

                "cancel_course_download" -> {
                    MaterialDialog(requireContext()).show {
                        message(R.string.prompt_cancel_download)
                        positiveButton(R.string.button_yes) {
                            dismiss()
                            postEvent(PlayerEvent.CourseActionConfirmation(DownloadAction.CANCEL_DOWNLOAD))
                        }
                        negativeButton(R.string.button_no) { dismiss() }

                    }
                    return
                }
            }
        } else if (event is ViewEffect.InitAction) {
            when (event.actionName) {
                "play_track" -> {
                    // data must be a Triple of item, start position and paused flag, or the cast
                    // throws.
                    val (item, position, paused) = event.data as Triple<MediaItem, Int, Boolean>
                    with(item) {
                        // Items with a blank url are ignored and nothing is played.
                        if (url.isNotBlank()) {
                            // The last argument is false only when paused is false and the player
                            // is currently PAUSED. For example, paused=false while PLAYING gives
                            // true, paused=false while PAUSED gives false, and paused=true always
                            // gives true.
                            playerServiceConnection?.playTrack(
                                itemId,
                                position,
                                (paused || playbackState.playbackInfo?.playbackStatus != PlaybackStatus.PAUSED)
                            )
                        }
                    }
                    return
                }
                "seek_to" -> {
                    // data must be an Int position, or the cast throws.
                    playerServiceConnection?.seekTo(event.data as Int)
                    return
                }
            }
        } else if (event is ViewEffect.DisplayError) {

            // Three of the ids show a message through showError; error_download offers a retry
            // that posts RetryCourseDownload.
            when (event.id) {
                "error_no_internet" -> {
                    showError(R.string.error_download_no_internet)
                    return
                }
                "error_locked" -> {
                    showError(R.string.error_locked_session)
                    return
                }
                "error_not_enough_space" -> {
                    showError(R.string.error_download_space_full)
                    return
                }
                "error_download" -> {
                    MaterialDialog(requireContext()).show {
                        message(text = getString(R.string.body_track_download_error))
                        positiveButton(R.string.button_title_retry) {
                            dismiss()
                            postEvent(PlayerEvent.RetryCourseDownload)
                        }
                        negativeButton(R.string.button_cancel) { dismiss() }
                    }
                    return
                }
            }
        }
        // Reached for effects this screen does not handle, and for known effect types with unknown
        // keys.
        super.onNavigationAction(event)
    }

    /**
     * The dialog can only be closed by its OK button because it is not cancelable. The button's
     * lambda captures the dialog variable, which is assigned after create so that the lambda can
     * dismiss it.
     */
    private fun showError(messageRes: Int) {
        val view = inflatedView
        val message: Label = Label.TextLabel(getString(messageRes))
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(view.context)
        builder.setMessage(message.resolve(view.resources))
            .setCancelable(false)
            .setPositiveButton(view.context.getString(R.string.ok_button)) { _, _ -> dialog?.dismiss() }
        val createdDialog = builder.create()
        dialog = createdDialog
        createdDialog.show()
    }

    /**
     * sectionState.title is set to the track id here so that onStateChanged can match it against the
     * playlist. An absent track gives an empty id.
     */
    override fun onPlayerStateUpdated(playerState: PlayerState) {
        // Every update also posts TrackChanged with the track id and progress. The id is empty
        // when no track is present.
        playbackState.mediaItem = playerState.track
        playbackState.playbackInfo = playerState
        playbackState.title = playerState.track?.itemId.orEmpty()
        sectionState.title = playerState.track?.itemId.orEmpty()
        postEvent(
            PlayerEvent.TrackChanged(
                TrackMeta(
                    playerState.track?.itemId.orEmpty(),
                    playerState.progress
                )
            )
        )
    }

    /**
     * Tapping a completed track rewinds to 0 only if it is the loaded item, and always resets that
     * track's stored meta.
     */
    private fun onCompletedTrackClicked(trackId:String) {
        if (trackId == playbackState.mediaItem?.itemId) {
            playerServiceConnection?.seekTo(0)
        }
        postEvent(PlayerEvent.ResetTrackMeta(trackId))
    }

    /**
     * Sends one event to the view model; this is the same subject that the direct viewEventSubject
     * calls elsewhere use.
     */
    fun postEvent(event: PlayerEvent) {
        viewEventSubject.onNext(event)
    }

    /**
     * Playback itself starts later, when the view model answers with a play_track effect handled
     * in onNavigationAction.
     */
    private fun onPlayTrack(track: TrackDto) {
        postEvent(PlayerEvent.PlayTrack(track))
    }


    /**
     * The expanded state of the description lives in the view model state, not in the fragment.
     */
    private fun toggleDescriptionState() {
        postEvent(PlayerEvent.ToggleExpanded)
    }
}

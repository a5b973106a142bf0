/*
 * Shows the course list screen, turns list, mini player and toolbar input into course events, and
 * opens the course player for a chosen, deep-linked or currently playing course. Rendered state
 * arrives in onStateChanged. It refreshes the bindings, applies the adapter diff, rebuilds the
 * course title positions and opens the course from the navigation arguments once. Player updates
 * arrive in onPlayerStateUpdated, which tracks the playing item and the course that owns it.
 * Opening a course goes through onItemClicked, either directly or through shouldScrollToCourse.
 * The initialCourseSet flag guards that path so that only one course player is set up at a time.
 */
package com.solvotro.breakthrough.courses

import app.ui.adapter.ItemAdapter
import android.app.AlertDialog
import android.graphics.Outline
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import app.course.adapter.Reducer
import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.core.courses.CoursesContract
import app.course.player.state.Event as CoursesEvent
import app.course.player.state.ViewState
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import app.di.ApplicationComponent
import app.di.TrackPlayerInjectorHolder
import app.di.TrackPlayerComponentImpl
import app.di.FragmentComponent
import courses.ui.items.MediaItemViewModel
import courses.ui.items.CourseItem
import courses.ui.items.CourseItemViewHolder
import courses.ui.items.CourseTitleItem
import app.courses.playback.PlaybackStatus
import app.courses.playback.PlayerState
import app.courses.ui.CoursesScreenMapper
import app.courses.ui.CoursesScreenUiState
import courses.ui.transition.ScrollPositionTransitionListener
import courses.ui.transition.ScrollPosition
import app.courses.BasePlayerFragment
import app.courses.CoursesFragmentArgs
import app.courses.CourseTitleScrollListener
import app.courses.MiniPlayerPaddingListener
import app.courses.NavigateToBonusContent
import app.courses.NavigateToCoursePlay
import app.courses.NavigateToVideoPlayer
import app.courses.CoursesActions
import app.courses.ScrollNudgeRunnable
import app.foundation.android.data.extensions.toMediaItem
import com.solvotro.breakthrough.utils.toPlaylist
import app.ui.binding.FragmentCoursesBinding
import app.binding.FragmentBindingProperty
import app.text.Label
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import app.ui.RecyclerScrollListener
import java.io.Serializable
import kotlin.reflect.KClass
import app.util.AppUtils

/**
 * A player-aware fragment that also serves as the CoursesActions target for the binding and the
 * screen mapper. Every user intent leaves it as a CoursesEvent on viewEventSubject.
 */
class CoursesFragment :
    BasePlayerFragment<ViewState, CoursesEvent, CoursesContract.ViewModel, CoursesScreenUiState>(),
    CoursesActions {

    val adapter = ItemAdapter()
    override val binding by FragmentBindingProperty<FragmentCoursesBinding>(R.layout.fragment_courses)

    private val scrollPosition = ScrollPosition()
    /**
     * This is lazy because requireContext only works once the fragment is attached. The same
     * instance is bound in onViewBound and updated on every player state change.
     */
    private val miniPlayerModel by lazy { MediaItemViewModel(requireContext()) }
    private val args by navArgs<CoursesFragmentArgs>()
    /**
     * The bound references send intro video, course and bonus content clicks back into this
     * fragment. The fragment itself is passed for all other actions.
     */
    override val reducer: Reducer<ViewState, CoursesScreenUiState> = CoursesScreenMapper(
        onIntroVideoClick = this::onIntroVideoClicked,
        onIntroVideoClose = this::onIntroVideoClosed,
        onCourseClick = this::onItemClicked,
        onBonusContentClick = this::onBonusContentClicked,
        actions = this,
    )
    val courseTitlePositions = mutableListOf<Int>()
    private lateinit var activityComponent: ApplicationComponent

    /**
     * This prevents setting up the selected course playlist twice
     */
    private var initialCourseSet = false
    var transitionRunning = false

    /**
     * This prevents opening the course from the arguments twice
     */
    private var opened = false
    /**
     * This is the last track reported by the player, or null when none is reported. onPause saves
     * it, and shouldScrollToCourse falls back to it when there is no target course.
     */
    private var playingMediaItem: MediaItem? = null
    /**
     * This is the course to open next. Each render sets it to the course matching currentCourseId,
     * or to null. The argument course overrides it once, and player updates set it to the course
     * that owns the playing track.
     */
    private var deeplinkCourse: CourseDto? = null

    override val viewModelClass: KClass<CoursesContract.ViewModel> = CoursesContract.ViewModel::class

    override fun inject(injector: FragmentComponent) {
        injector.injectCoursesFragment(this)
        // The injector must also be an ApplicationComponent, or this cast throws. The component is
        // later passed to the course player component builder.
        activityComponent = injector as ApplicationComponent
    }

    /**
     * Routes DisplayScreen effects by screen name. Unknown names and all other effect types go to
     * the base class.
     */
    override fun onNavigationAction(effect: ViewEffect) {
        when (effect) {
            is ViewEffect.DisplayScreen -> when (effect.screenName) {
                "bonus_content" -> {
                    // A null payload means no navigation happens at all.
                    val bonusContent = effect.data as BonusContentDto?
                    if (bonusContent != null) {
                        findNavController().navigate(NavigateToBonusContent(bonusContent))
                    }
                }
                "profile" -> findNavController().navigate(R.id.navigate_to_app_info, Bundle(), null, null)
                "intro_video" -> {
                    val navController = findNavController()
                    navController.navigate(
                        NavigateToVideoPlayer(
                            VideoPlayerUrls(listOf(getString(R.string.tony_intro_video))),
                            VideoPlayerIds(listOf("INTRO VIDEO")),
                        ),
                    )
                }
                "synced_message" -> {
                    val view = inflatedView
                    val message: Label = Label.TextLabel(getString(R.string.synced_succesfully))
                    // The listener captures this variable before the dialog exists. It is assigned
                    // after create, so the OK button dismisses the shown dialog. The dialog is not
                    // cancelable, so OK is the only way to close it.
                    var dialog: AlertDialog? = null
                    val builder = AlertDialog.Builder(view.context)
                    builder.setMessage(message.resolve(view.resources))
                        .setCancelable(false)
                        .setPositiveButton(view.context.getString(R.string.ok_button)) { _, _ ->
                            dialog?.dismiss()
                        }
                    val created = builder.create()
                    dialog = created
                    created.show()
                }
                "sign_in" -> findNavController().navigate(R.id.navigate_to_sign_in, Bundle(), null, null)
                else -> super.onNavigationAction(effect)
            }
            else -> super.onNavigationAction(effect)
        }
    }

    /**
     * Runs on every new UI state. The order of the steps matters, because the argument course is
     * matched against the courses of this same state.
     */
    override fun onStateChanged(state: CoursesScreenUiState) {
        val courseScreenModel = state.state
        deeplinkCourse = courseScreenModel.courses.firstOrNull { it.id == state.state.currentCourseId }
        binding.run {
            setUserSignedIn(!courseScreenModel.isGuestMode)
            // The header margin is set only while the sign-in dialog is visible and no course
            // opening is in progress.
            setHeaderCardMargin(courseScreenModel.signInDialogVisibility && !initialCourseSet)
            setMiniPlayerVisible(courseScreenModel.miniPlayerVisibility)
            // The icon margin only applies once some media item has been reported playing.
            // No binding variable and no state field exist for this yet:
            // setMiniPlayerIconMarginStart(courseScreenModel.showMiniPlayerIcon && playingMediaItem != null)
            swipeRefresh.run {
                isRefreshing = courseScreenModel.isRefreshing
                // Pull-to-refresh is enabled only in guest mode and only while no refresh is
                // running.
                isEnabled = courseScreenModel.isGuestMode && !courseScreenModel.isRefreshing
            }
        }
        adapter.applyDiffResult(state.adapterItems, state.diff)
        // The list is rebuilt on every render and ends in descending order. Example: course title
        // items at 2, 5 and 9 give [9, 5, 2].
        courseTitlePositions.clear()
        state.adapterItems.forEachIndexed { index, courseScreenAdapterItem ->
            if (courseScreenAdapterItem is CourseTitleItem) {
                courseTitlePositions.add(index)
            }
        }
        courseTitlePositions.reverse()
        // Stores the selected position for the transition listeners registered in onViewBound.
        scrollPosition.position = courseScreenModel.selectedPosition
        val coursesList = binding.coursesList
        // Posted to the list's message queue, so it runs after this render call has returned.
        coursesList.post(ScrollNudgeRunnable(coursesList))
        // The course whose id matches args.courseId is opened only once per fragment instance,
        // because opened is never reset. If no course in the state matches, this step is skipped
        // and is tried again on the next render.
        courseScreenModel.courses.firstOrNull { it.id == args.courseId }?.run {
            if (!opened) {
                opened = true
                deeplinkCourse = this
                shouldScrollToCourse()
            }
        }
    }

    /**
     * Wires the bindings, outline, transitions and scroll listeners after the view is bound. The
     * base setup runs first.
     */
    override fun onViewBound() {
        super.onViewBound()
        binding.run {
            setActions(this@CoursesFragment)
            miniPlayerContainer.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    val context = this@CoursesFragment.context
                    if (context != null) {
                        val radius = context.resources.getDimension(R.dimen.miniplayer_radius)
                        // The bottom corners are pushed below the view so only the top ones are rounded
                        outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
                    }
                }
            }
            miniPlayerContainer.clipToOutline = true
            setMiniPlayerModel(miniPlayerModel)

            val headerCardMargin = binding.headerCardMargin
            (reenterTransition as Transition?)?.addListener(
                ScrollPositionTransitionListener(scrollPosition, binding, headerCardMargin, this@CoursesFragment),
            )
            (exitTransition as Transition?)?.addListener(ScrollPositionTransitionListener(scrollPosition, binding, headerCardMargin, this@CoursesFragment))

            val toolbar = appbar.toolbar
            val window = requireActivity().window
            val lightToolBarTextColor = requireContext().getColor(R.color.white_87)
            val toolbarLightColor = requireContext().getColor(R.color.statusbar_white)
            // The action bar height is passed as the top margin, and false as the icon visibility
            // flag.
            coursesList.addOnScrollListener(
                animatingScrollListener(
                    toolbar,
                    AppUtils.getActionBarHeight(toolbar.context),
                    window,
                    false,
                    lightToolBarTextColor,
                    toolbarLightColor,
                ),
            )
            swipeRefresh.setOnRefreshListener {
                fireEvent(CoursesEvent.RefreshData())
            }
        }
        binding.coursesList.apply {
            adapter = this@CoursesFragment.adapter
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // This listener is called on every global layout pass of the list.
            viewTreeObserver.addOnGlobalLayoutListener(MiniPlayerPaddingListener(this, this@CoursesFragment))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(CourseTitleScrollListener(this@CoursesFragment, linearLayoutManager))
        }
    }

    /**
     * Opens the course player for one course. Calls made while initialCourseSet is true are
     * ignored. The flag stays true until onDestroyView or until shouldScrollToCourse resets it, so
     * repeated taps cannot start a second setup.
     */
    fun onItemClicked(course: CourseDto, position: Int, backgroundView: View, containerView: View) {
        if (!initialCourseSet) {
            initialCourseSet = true
            // The names include the list position, so each row gets its own shared element names.
            // The same names are passed in the extras and in the arguments.
            val backgroundTransitionName = getString(R.string.course_background_transition_name, position)
            val containerTransitionName = getString(R.string.course_container_transition_name, position)

            // Builds the playlist session by session. Within each session the tracks are sorted by
            // number and full tracks are dropped. Example: a session holding track 2, track 1 and
            // a full track yields 1 and then 2. Nothing is loaded while there is no service
            // connection.
            playerServiceConnection?.let { controller ->
                val items = course.sessions.flatMap { session ->
                    session.tracks
                        .sortedWith(compareBy<TrackDto> { it.number })
                        .filterNot { it.isFullTrack }
                        .map { track ->
                            track.toMediaItem(
                                course.themeColor,
                                session.title,
                                course.name,
                                session.id,
                                course.id,
                                course.coverImage,
                                course.hasPurchased,
                            )
                        }
                }
                controller.loadPlaylist(items)
            }
            // When the course has been turned into a play request, the callback stores a new track
            // player component in the shared holder, then records the click and navigates. The
            // component therefore exists before the player screen opens.
            subscribeTransformed(course, { it.toPlaylist() }) { request ->
                TrackPlayerInjectorHolder.injector = TrackPlayerComponentImpl.builder()
                    .playRequest(request)
                    .activityComponent(activityComponent)
                    .build()
                val extras = FragmentNavigatorExtras(
                    backgroundView to backgroundTransitionName,
                    containerView to containerTransitionName,
                )
                // The return transition becomes a fade. This replaces the transition that was
                // present when onViewBound ran.
                reenterTransition = Fade()
                val eventData = CoursesEvent.ItemClicked(position, course.id, course.name)
                viewEventSubject.onNext(eventData)
                val navController = findNavController()
                // Arguments of the course player destination
                val arguments = Bundle()
                // The check runs on the PlayRequest class and not on the instance, so every call
                // takes the same branch. If the class is neither Parcelable nor Serializable,
                // navigation throws before it starts.
                if (Parcelable::class.java.isAssignableFrom(PlayRequest::class.java)) {
                    arguments.putParcelable("request", request as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PlayRequest::class.java)) {
                        throw UnsupportedOperationException(
                            PlayRequest::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    arguments.putSerializable("request", request as Serializable)
                }
                arguments.putString("imageTransitionName", backgroundTransitionName)
                arguments.putString("containerTransitionName", containerTransitionName)
                arguments.putBoolean("showMenu", true)
                navController.navigate(
                    R.id.course_player_fragment,
                    arguments,
                    null,
                    extras,
                )
            }
        }
    }

    /**
     * Releases the postponed enter transition on the first pre-draw and then unregisters itself.
     */
    class PreDrawListener(
        private val view: View,
        private val observer: ViewTreeObserver,
        private val fragment: CoursesFragment,
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            fragment.startPostponedEnterTransition()
            // The observer captured at registration may no longer be alive. In that case the
            // view's current observer is used to remove the listener.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the frame draw.
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The enter transition waits until the view is about to draw its first frame.
        postponeEnterTransition()
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnPreDrawListener(PreDrawListener(view, viewTreeObserver, this))
    }

    override fun onPause() {
        super.onPause()
        // Only the id of the playing item is saved. Nothing is sent when no track has been
        // reported.
        playingMediaItem?.let {
            viewEventSubject.onNext(CoursesEvent.SaveState(it.itemId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag lets a new view open a course again. The opened flag is left alone,
        // so the argument course is not opened a second time.
        initialCourseSet = false
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the track player component that onItemClicked stored, once the fragment is
        // detached.
        TrackPlayerInjectorHolder.injector = null
    }

    /**
     * Opens deeplinkCourse from its row so that shared elements are available. Without a target
     * course, it opens the player for the playing item instead.
     */
    fun shouldScrollToCourse() {
        if (!initialCourseSet) {
            initialCourseSet = true
            val item = deeplinkCourse
            if (item != null) {
                // A result of -1 means the course has no row in the adapter, and then nothing
                // happens.
                val index = adapter.indexOfFirst { it is CourseItem && it.course.id == item.id }
                if (index != -1) {
                    binding.coursesList.run {
                        scrollToPosition(index)
                        // The view holder exists only after the scroll is laid out, so the lookup
                        // is posted. The flag is already reset below by the time the posted block
                        // runs. If the row is still not bound, nothing opens.
                        post {
                            val viewHolder = binding.coursesList.findViewHolderForAdapterPosition(index)
                                as? CourseItemViewHolder
                            if (viewHolder != null) {
                                // The flag is cleared so the guard inside onItemClicked lets this
                                // call through.
                                initialCourseSet = false
                                val backgroundImage = viewHolder.binding.backgroundImage
                                val itemCourseCard = viewHolder.binding.itemCourseCard
                                onItemClicked(
                                    item,
                                    index,
                                    backgroundImage,
                                    itemCourseCard,
                                )
                            }
                        }
                    }
                }
            } else {
                playingMediaItem?.also {
                    // This navigation uses empty transition names and false for its last argument.
                    findNavController().navigate(
                        NavigateToCoursePlay(AppUtils.playRequestOf(it), "", "", false),
                    )
                }
            }
            // Runs synchronously, before any posted block, so the guard only blocks reentry during
            // this call.
            initialCourseSet = false
        }
    }

    /**
     * Mirrors the player state into the mini player and the screen events.
     */
    override fun onPlayerStateUpdated(playerState: PlayerState) {
        playingMediaItem = playerState.track
        // The mini player counts as active only in the PLAYING status. The property change
        // refreshes whatever is bound to BR.active.
        miniPlayerModel.isActive = playerState.playbackStatus == PlaybackStatus.PLAYING
        miniPlayerModel.notifyPropertyChanged(BR.active)
        // The course is the first one with a track whose id equals the media id. If nothing
        // matches, InitCurrentCourse is sent with a null id.
        val playingCourseItem = adapter.firstOrNull { item ->
            item is CourseItem &&
                item.course.sessions.flatMap { it.tracks }.map { it.id }.contains(playerState.track?.itemId)
        }
        val course = (playingCourseItem as? CourseItem)?.course
        deeplinkCourse = course
        val courseChangedEvent = CoursesEvent.InitCurrentCourse(course?.id)
        viewEventSubject.onNext(courseChangedEvent)
        miniPlayerModel.mediaItem = playerState.track
        val miniPlayerVisibility = CoursesEvent.MiniPlayerVisibility(
            playerState.track?.itemId != null && !initialCourseSet,
        )
        viewEventSubject.onNext(miniPlayerVisibility)
        // The position that pausing home saves for the track.
        viewEventSubject.onNext(CoursesEvent.ProgressChanged(playerState.progress, playerState.buffer, playerState.duration))
    }

    override fun onSignUpClicked() {
        findNavController().navigate(
            R.id.navigate_to_sign_up,
            Bundle(),
            null,
            null,
        )
    }

    override fun onPlay() {
        playerServiceConnection?.togglePlayPause()
    }

    override fun onProfileClicked() {
        fireEvent(CoursesEvent.ProfileClicked)
    }

    override fun onSyncClicked() {
        // The spinner is shown right away, before the refresh event is handled.
        binding.swipeRefresh.isRefreshing = true
        fireEvent(CoursesEvent.RefreshData(true))
    }

    override fun fire() {
        // Sends the whole task to the background without finishing the activity.
        requireActivity().moveTaskToBack(true)
    }

    override fun onSignInClicked() {
        fireEvent(CoursesEvent.SignInClicked)
    }

    override fun onSignInDialogClosed() {
        fireEvent(CoursesEvent.SignInDialogClosed)
    }

    /**
     * Does nothing on this screen.
     */
    override fun onSpeedClicked() {}

    override fun onStopClicked() {}

    /**
     * The mini player follows the same open path as a deep link. With no target course, it opens
     * the playing item.
     */
    override fun onMiniPlayerClicked() = shouldScrollToCourse()

    override fun seekBy(position: Int) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user seek the player. Progress that is set from code is ignored.
        if (fromUser) {
            playerServiceConnection?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private fun onIntroVideoClicked() {
        fireEvent(CoursesEvent.IntroVideoClicked)
    }

    private fun onIntroVideoClosed() {
        fireEvent(CoursesEvent.IntroVideoClosed)
    }

    private fun onBonusContentClicked() {
        fireEvent(CoursesEvent.BonusContentClicked)
    }

    /**
     * All UI events are sent to the same subject that the view model consumes.
     */
    private fun fireEvent(event: CoursesEvent) {
        viewEventSubject.onNext(event)
    }

    /**
     * Looks up the toolbar's title, subtitle, icon and button views by id. They are handed,
     * together with the colors and the window, to a RecyclerScrollListener for the course list.
     */
    private fun animatingScrollListener(
        toolbar: Toolbar,
        topMargin: Int,
        window: Window,
        iconVisibilityGone: Boolean,
        lightToolBarTextColor: Int,
        toolbarLightColor: Int,
    ): RecyclerView.OnScrollListener {
        val title = toolbar.findViewById<TextView>(R.id.screen_title)
        val subTitle = toolbar.findViewById<TextView>(R.id.title)
        val view = toolbar.findViewById<View>(R.id.toolbar)
        val toolbarIcon = toolbar.findViewById<ImageView>(R.id.icon)
        val backButton = toolbar.findViewById<ImageView>(R.id.back)
        val refreshButton = toolbar.findViewById<ImageView>(R.id.refresh)
        return RecyclerScrollListener(
            toolbar,
            topMargin,
            title,
            view,
            backButton,
            subTitle,
            toolbarIcon,
            refreshButton,
            lightToolBarTextColor,
            window,
            iconVisibilityGone,
            toolbarLightColor,
        )
    }
}

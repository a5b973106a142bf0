/*
 * Shows a bonus content screen: a list of bonus tracks plus a mini player tied to the playback
 * service. View state reaches onStateChanged through BonusContentStateMapper, which updates the
 * adapter, and player updates reach onPlayerStateUpdated, which records the playing item and the
 * list entry matching it, then reports mini player visibility back as an event. A tap on an audio
 * track loads it into the player and starts a shared-element transition; any other media type
 * opens the video player. The isNavigating flag is shared by the click paths and the visibility
 * event so that one navigation runs at a time, and the enter transition is postponed until the
 * first pre-draw.
 */
package com.solvotro.breakthrough.bonuscontent

import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.adapter.ItemAdapter
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.api.entities.MediaType
import app.binding.FragmentBindingProperty
import app.course.bonus.BonusTrackItem
import app.course.bonus.BonusTrackViewHolder
import app.course.bonus.state.BonusContentStateMapper
import app.course.bonus.state.BonusContentUiState
import app.course.transition.BonusContentTransitionListener
import app.course.player.MiniPlayerPaddingListener
import app.course.transition.ScrollPosition
import com.solvotro.breakthrough.core.courses.BonusContentContract.ViewModel
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import app.courses.BasePlayerFragment
import app.courses.NavigateToCoursePlay
import courses.ui.items.MediaItemViewModel
import app.courses.playback.PlaybackStatus
import app.courses.playback.PlayerState
import app.ui.binding.FragmentBonusContentBinding
import app.course.player.state.BonusEvent
import app.di.ApplicationComponent
import app.di.FragmentComponent
import app.course.player.BonusContentFragmentArgs
import app.course.player.BonusContentTransition
import app.course.player.MediaItemToPlayRequestMapper
import app.course.player.NavigateToVideoPlayer
import app.course.player.BonusContentHandler
import app.course.player.state.BonusViewState
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import app.util.AppUtils

class BonusContentFragment : BasePlayerFragment<BonusViewState, BonusEvent, ViewModel, BonusContentUiState>(), BonusContentHandler {

    private val adapter = ItemAdapter()

    override val binding: FragmentBonusContentBinding
        by FragmentBindingProperty<FragmentBonusContentBinding>(R.layout.fragment_bonus_content)

    /**
     * The mapper is given the click callback and also serves as the reducer, so every list item it
     * builds routes its taps to onBonusContentItemClicked.
     */
    private val stateMapper = BonusContentStateMapper(::onBonusContentItemClicked)

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val miniPlayerModel by lazy { MediaItemViewModel(requireContext()) }

    private val args by navArgs<BonusContentFragmentArgs>()

    /**
     * The same instance is given to both transition listeners, so they share one scroll position.
     */
    private val scrollPosition = ScrollPosition()

    lateinit var injector: ApplicationComponent

    /**
     * Set from every player state update; null while nothing is loaded.
     */
    private var currentMediaItem: MediaItem? = null
    /**
     * The list entry whose id equals currentMediaItem's itemId, or null when the playing item is
     * not in this list.
     */
    private var selectedTrack: BonusTrackDto? = null

    /**
     * While true, item and mini player taps are ignored and the mini player is reported as hidden.
     */
    var isNavigating = false

    override val reducer get() = stateMapper

    override val viewModelClass get() = ViewModel::class

    override fun inject(injector: FragmentComponent) {
        injector.injectBonusContentFragment(this)
        // The cast throws a ClassCastException if the given component is not also an
        // ApplicationComponent.
        this.injector = injector as ApplicationComponent
    }

    override fun onStateChanged(state: BonusContentUiState) {
        // Both conditions are needed: the state flag alone cannot show the mini player before a
        // track has been reported.
        binding.showMiniPlayerContent = state.state.miniPlayerVisibility && currentMediaItem != null

        adapter.applyDiffResult(state.adapterItems, state.diff)
    }

    override fun onViewBound() {
        val bonusContent = args.bonusContent
        binding.title = bonusContent.name
        // index receives the status bar height.
        binding.index = AppUtils.getStatusBarHeight(requireActivity())
        binding.handler = this
        // The outline is made taller than the view by the corner radius, so its lower corners fall
        // outside and only the top corners look rounded; with a radius of 16 and a view height of
        // 100 the rect spans 0 to 116.
        binding.miniPlayerContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // A detached fragment has no context, so the outline is then left unset.
                val context = context ?: return
                val rounding = context.resources.getDimension(R.dimen.miniplayer_radius)
                outline?.setRoundRect(0, 0, view!!.width, (view.height + rounding).toInt(), rounding)
            }
        }
        binding.miniPlayerContainer.clipToOutline = true
        binding.viewModel = miniPlayerModel

        // Set exit/enter transitions
        (reenterTransition as Transition?)?.addListener(
            BonusContentTransitionListener(
                scrollPosition,
                this,
                binding
            )
        )
        (exitTransition as Transition?)?.addListener(BonusContentTransitionListener(scrollPosition, this, binding))

        // Sent once the handler and mini player model are bound, so the first state can already
        // reach them.
        viewEventSubject.onNext(BonusEvent.InitBonus(bonusContent))

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(MiniPlayerPaddingListener(recyclerView, this))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun reload() { }

    override fun onViewDetached() {
    }

    override fun onPlayerStateUpdated(state: PlayerState) {
        currentMediaItem = state.track

        // A null result makes selectedTrack null, which sends a later mini player tap to the main
        // player instead of this list.
        val activeItem = adapter.firstOrNull { item ->
            item is BonusTrackItem && item.bonusTrackDto.id == currentMediaItem?.itemId
        } as BonusTrackItem?

        selectedTrack = activeItem?.bonusTrackDto

        // isActive is a plain field, so the change is announced by hand for the active binding.
        miniPlayerModel.isActive = state.playbackStatus == PlaybackStatus.PLAYING
        miniPlayerModel.notifyPropertyChanged(BR.active)
        miniPlayerModel.mediaItem = state.track

        // Reported hidden while a navigation is running even when an item is playing.
        viewEventSubject.onNext(BonusEvent.MiniPlayerVisibilityChanged(currentMediaItem?.itemId != null && !isNavigating))
    }

    override fun onPlay() {
        playerServiceConnection?.togglePlayPause()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Paired with StartTransitionOnPreDraw, which resumes the transition once views are
        // measured.
        postponeEnterTransition()

        // Start the transition once all views have been measured and laid out
        val observer = view.viewTreeObserver
        observer.addOnPreDrawListener(StartTransitionOnPreDraw(view, observer, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMiniPlayerClicked() {
        // The flag is set at once so a second tap in the same frame returns here.
        if (isNavigating) return
        isNavigating = true

        val selectedTrack = selectedTrack
        if (selectedTrack != null) {
            // Scroll to the item
            val index = adapter.indexOfFirst {
                it is BonusTrackItem && it.bonusTrackDto.id == selectedTrack.id
            }

            // A track missing from the adapter falls through to the reset at the end, so nothing
            // happens.
            if (index != -1) {
                binding.recyclerView.scrollToPosition(index)

                // recyclerview must be populated before we reference a child
                binding.recyclerView.post {
                    // The flag is cleared first because onBonusContentItemClicked returns at once
                    // while isNavigating is true.
                    isNavigating = false
                    // If the row is not laid out yet the block returns with the flag already
                    // cleared, and the tap has no effect.
                    val holder = binding.recyclerView.findViewHolderForAdapterPosition(index)
                        as? BonusTrackViewHolder ?: return@post
                    onBonusContentItemClicked(
                        selectedTrack,
                        index,
                        holder.binding.backgroundImage,
                        holder.binding.itemBonusContentCard
                    )
                }
                // Taps stay ignored until the posted block has run.
                return
            }
        } else { // Return the current media item to the main player
            val mediaItem = currentMediaItem
            if (mediaItem != null) {
                // The playlist and group arguments are passed as empty strings.
                val playRequest = AppUtils.playRequestOf(mediaItem)
                findNavController().navigate(
                    NavigateToCoursePlay(
                        playRequest,
                        "",
                        "",
                        showMenu = true
                    )
                )
            }
        }

        // Reached after the main player navigation or when no track was found, so later taps work
        // again.
        isNavigating = false
    }

    private fun onBonusContentItemClicked(
        bonusTrack: BonusTrackDto,
        position: Int,
        background: View,
        container: View
    ) {
        // Also blocks the direct list tap while the mini player path is running.
        if (isNavigating) return

        // Only AUDIO plays in place; every other media type goes to the video player.
        if (bonusTrack.mediaType == MediaType.AUDIO) {
            isNavigating = true
            // The names are built from the list position, e.g. position 3 gives both strings
            // formatted with 3, so they must match the names given to that row's views for the
            // shared elements to pair.
            val backgroundTransitionName =
                getString(
                    R.string.course_background_transition_name,
                    position
                )
            val containerTransitionName =
                getString(
                    R.string.course_container_transition_name,
                    position
                )

            val bonusContent = args.bonusContent
            // A null URL becomes an empty string, and Color.parseColor throws
            // IllegalArgumentException if the content's color string cannot be parsed.
            val mediaItem = bonusTrack.mediaURL
                .orEmpty()
                .let { url ->
                    MediaItem(
                        itemId = bonusTrack.id,
                        duration = AppUtils.parseTrackTime(bonusTrack.trackTime),
                        url = url,
                        contentType = bonusTrack.mediaType.name,
                        title = bonusTrack.name,
                        subTitle = bonusTrack.shortDescription,
                        mediaInfo = bonusTrack.longDescription,
                        themeColor = Color.parseColor(bonusContent.color),
                        playlistId = "",
                        groupId = "",
                        isSample = true,
                        mediaImage = bonusContent.image,
                        hasPurchased = true,
                        trackNumber = bonusTrack.number
                    )
                }

            val mediaItemList = listOf(mediaItem)
            // The player receives a playlist of just this one track.
            playerServiceConnection?.loadPlaylist(mediaItemList)

            // isNavigating is left true on this path; this method does not clear it.
            subscribeTransformed(
                mediaItem,
                MediaItemToPlayRequestMapper,
                BonusContentTransition(
                    this,
                    background,
                    backgroundTransitionName,
                    container,
                    containerTransitionName
                )
            )
        } else {
            // The video path never sets isNavigating, so it does not block other taps.
            findNavController()
                .navigate(
                    NavigateToVideoPlayer(
                        urls = VideoPlayerUrls(listOf(bonusTrack.mediaURL.orEmpty())),
                        ids = VideoPlayerIds(listOf(bonusTrack.id))
                    )
                )
        }
    }

    // Helpers
    private class StartTransitionOnPreDraw(
        private val view: View,
        private val observer: ViewTreeObserver,
        private val fragment: BonusContentFragment
    ) : ViewTreeObserver.OnPreDrawListener {
        /**
         * Runs once: the listener removes itself, and returning true lets this frame draw.
         */
        override fun onPreDraw(): Boolean {
            fragment.startPostponedEnterTransition()
            // The observer captured in onViewCreated may have been replaced; if it is no longer
            // alive, removal goes through the view's current observer.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    }
}

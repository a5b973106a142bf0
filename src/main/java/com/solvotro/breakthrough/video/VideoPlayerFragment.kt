/*
 * Plays a list of video URLs back to back in one ExoPlayer, driven by view states from a view
 * model and reporting back through view-event actions. The player is built in onCreate, handed to
 * the player view in onViewBound, detached in onDestroyView and released in onDestroy, so it
 * survives view recreation. Once the view model attaches, Init sends the navigation args. Each
 * later state may rebuild the media queue and always seeks to the stored progress, while onPause
 * sends the current position back to be saved. Stopping pauses playback, and starting again
 * resumes it only if it was playing; reaching the end navigates up.
 */
package com.solvotro.breakthrough.video

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solvotro.breakthrough.R
import app.binding.FragmentBindingProperty
import com.solvotro.breakthrough.core.common.VideoPlayerContract
import app.di.FragmentComponent
import app.download.state.PlayerAction as VideoPlayerAction
import app.download.state.ViewState as VideoPlayerViewState
import app.video.FullscreenToggleListener
import app.video.VideoPlayerArgs
import app.course.adapter.ViewModelFragment
import app.ui.binding.FragmentVideoPlayerBinding

class VideoPlayerFragment : ViewModelFragment<VideoPlayerViewState, VideoPlayerAction, VideoPlayerContract.ViewModel, VideoPlayerViewState>(), Player.Listener {

    override val viewModelClass get() = VideoPlayerContract.ViewModel::class
    override fun inject(injector: FragmentComponent) = injector.injectVideoPlayerFragment(this)

    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Set by onStop when playback was wanted, and consumed once by the next onStart.
     */
    private var resumeOnStart = false
    /**
     * Gates fire() so that calls in the first 400 ms after each view binding are ignored.
     */
    private var isReady = false
    /**
     * Public; this class never reads it.
     */
    var fullscreen = false
    override val binding: FragmentVideoPlayerBinding by FragmentBindingProperty(R.layout.fragment_video_player)
    private val args: VideoPlayerArgs by navArgs()
    /**
     * Starts empty, so the first state with a non-empty URL list prepares the player, and an empty
     * list prepares nothing.
     */
    private var currentUrls = emptyList<String>()

    override fun onStart() {
        super.onStart()
        // Resumes only playback that onStop paused, never playback the user had already paused.
        if (resumeOnStart) {
            resumeOnStart = false
            player.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (player.playWhenReady) {
            resumeOnStart = true
        }
        // Always pauses on stop; the flag set above is how the intent to play survives.
        player.playWhenReady = false
    }

    override fun onViewBound() {
        binding.playerView.apply {
            findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.let {
                it.setOnClickListener(FullscreenToggleListener(this, it, this@VideoPlayerFragment))
            }
            findViewById<ImageButton>(R.id.exo_rew)!!.setOnClickListener(VideoSeekClickListener(0, this@VideoPlayerFragment))
            findViewById<ImageButton>(R.id.exo_ffwd)!!.setOnClickListener(VideoSeekClickListener(1, this@VideoPlayerFragment))
            setShutterBackgroundColor(Color.TRANSPARENT)
            player = this@VideoPlayerFragment.player
            requestFocus()
            keepScreenOn = true
            setKeepContentOnPlayerReset(true)
            // Reset on every view binding and set again 400 ms later by the posted task, so a
            // rebuilt view gets the same grace period.
            isReady = false
            postDelayed({
                isReady = true
            }, 400L)
        }
    }

    override fun onDestroyView() {
        // The player outlives the view: the destroyed view stops listening to it.
        binding.playerView.player = null
        super.onDestroyView()
    }

    /**
     * Moves the playback position by the given number of seconds and returns the new position in seconds.
     */
    fun seekBy(seconds: Int): Int = with(player) {
        // Seconds are truncated before the offset is added. For example, at 12,700 ms with +10
        // this returns 22, while the seek goes to 22,700 ms.
        val newPositionSeconds = (currentPosition / 1000).toInt() + seconds
        seekTo(currentPosition + seconds * 1000)
        newPositionSeconds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player outlives the view: it is created before onViewBound hands it to the player
        // view, and released only in onDestroy.
        player = SimpleExoPlayer.Builder(requireActivity()).build()
        mediaDataSourceFactory = DefaultDataSourceFactory(requireActivity(),
                Util.getUserAgent(requireActivity(), "com.solvotro.breakthrough/326"))

        // First sets the attributes without audio-focus handling; the next call reuses them with
        // handling on.
        player.setAudioAttributes(AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build(), false)
        // let the player manage audio focus
        player.setAudioAttributes(player.audioAttributes, true)
        player.addListener(this)

        // Lets the screen rotate while the video is open; onDestroy locks it back to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDestroy() {
        player.release()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun onStateChanged(state: VideoPlayerViewState) = with(player) {

        // Kotlin list equality compares contents, so a new state with the same URLs keeps the
        // current media and only seeks.
        if (state.urls != currentUrls) {
            currentUrls = state.urls
            val mediaSources: List<MediaSource> = state.urls.map {
                val uri = Uri.parse(it)
                // The type is inferred from the URI, for example an .m3u8 path as HLS or .mpd as
                // DASH; any type not listed throws and aborts the state update.
                when (val type = Util.inferContentType(uri)) {
                    C.TYPE_DASH -> DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    C.TYPE_SS -> SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                    else -> throw IllegalStateException("Unsupported type: $type")
                }
            }

            // All URLs are joined into one timeline, prepared without resetting position or state,
            // and then played automatically.
            prepare(ConcatenatingMediaSource(*mediaSources.toTypedArray()), false, false)
            playWhenReady = true
        }
        // Runs on every state, including states that leave the URLs unchanged, so progress from
        // the view model always wins over the current position.
        seekTo(state.progress)
        // Makes the with block yield Unit as the override requires, not the last call's value.
        Unit
    }

    override fun onPause() {
        super.onPause()
        // Progress is the player position in milliseconds, sent each time the fragment pauses.
        viewEventSubject.onNext(VideoPlayerAction.SaveProgress(progress = player.currentPosition))
    }

    override fun fire() {
        // Calls during the grace period after binding do nothing: no Reset is sent and super is
        // not called.
        if (isReady) {
            viewEventSubject.onNext(VideoPlayerAction.Reset)
            super.fire()
        }
    }

    override fun onViewModelAttached() {
        // Sends the URLs and ids from the navigation arguments as the first action once the view
        // model can receive it.
        viewEventSubject.onNext(VideoPlayerAction.Init(args.urls, args.ids.list))
    }

    // Called on playback state changes only, not again when onStop clears playWhenReady.
    override fun onPlaybackStateChanged(playbackState: Int) {

        when (playbackState) {
            Player.STATE_ENDED -> {
                findNavController().navigateUp()
            }
        }


    }

}

package app.video

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.video.VideoPlayerFragment

class FullscreenToggleListener(
    private val playerView: PlayerView,
    private val fullscreenButton: ImageView,
    private val fragment: VideoPlayerFragment
): View.OnClickListener {
    override fun onClick(view: View) {
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(playerView.context,
            if (fragment.fullscreen) R.drawable.ic_fullscreen else R.drawable.ic_fullscreen_exit))
        // Reads fragment.fullscreen before it is flipped at the end: the exit icon when entering
        // fullscreen, the enter icon when leaving. True restores the system UI, and
        // false hides the status and navigation bars in sticky immersive mode.
        fragment.activity?.window?.decorView?.systemUiVisibility = if (fragment.fullscreen) 0 else
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Portrait when leaving fullscreen, landscape when entering.
        fragment.activity?.requestedOrientation = if (fragment.fullscreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Fullscreen fills the height; leaving it wraps the video again. Reassigning the params
            // requests a new layout.
            height = if (fragment.fullscreen) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            playerView.layoutParams = this
        }
        fragment.fullscreen = !fragment.fullscreen
    }
}

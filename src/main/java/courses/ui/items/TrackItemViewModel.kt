/*
 * Bindable state for a track row. background and progressPercent are computed on each read from
 * track and progress. For example, progress 30000 on a 120000 ms track gives 25f.
 */
package courses.ui.items

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.course.player.state.DownloadStatus
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.TrackDto

class TrackItemViewModel(
    val context: Context
) : BaseObservable(){
    @Bindable
    var track: TrackDto? = null

    @Bindable
    var themeColor: Int = 0

    @Bindable
    var downloadStatus: DownloadStatus = DownloadStatus.NONE

    @Bindable
    var downloadedBytes: Int = 0

    @Bindable
    var progress: Int = 0

    /**
     * The playing background is chosen only when isPlayable holds for the current track and
     * progress.
     */
    val background: Drawable?
         get() =  when  {
             isPlayable(track,progress) -> R.drawable.playing_track_progress_background
             else ->  R.drawable.track_progress_background
         }.let { res -> ContextCompat.getDrawable(context,res) }

    /**
     * Extract Progress in [Float] from 0f to 100f
     */
    val progressPercent: Float
        get() = track?.let { loadedTrack -> (progress * 100f / loadedTrack.trackTimeMillis) } ?: 0f

    /**
     * True for a non-null playing track whose isNearTime(progress) is false; a null track is never
     * playable.
     */
    fun isPlayable(t: TrackDto?, progress: Int): Boolean
        = t != null && t.isPlaying && t.isNearTime(progress).not()
}

/*
 * Bindable state for an audio player row. Assigning mediaItem copies its itemId into title.
 * updatePlaybackInfo stores a PlayerState, copies its progress and notifies bindings for both.
 */
package courses.ui.items

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.courses.playback.PlayerState
import app.courses.playback.PlaybackStatus
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import java.text.NumberFormat

class AudioPlayerViewModel : BaseObservable() {

    /**
     * Shows 0 to 2 fraction digits, e.g. 2.0 as 2 and 3.14159 as 3.14.
     */
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
    var progress: Int = 0

    var mediaItem: MediaItem? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.data)
            title = mediaItem?.itemId ?: ""
        }

    @Bindable
    var playbackInfo: PlayerState? = null

    /**
     * Recomputed on each read; false while playbackInfo is null.
     */
    @get:Bindable
    val isPlaying: Boolean
        get() = playbackInfo?.playbackStatus == PlaybackStatus.PLAYING


    @Bindable
    var title: String = ""

    @Bindable
    var showProgress: Boolean = true

    init {
        numberFormat.apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }
    }

    fun updatePlaybackInfo(info: PlayerState){
        playbackInfo = info
        progress =  info.progress
        notifyPropertyChanged(BR.playbackInfo)
        notifyPropertyChanged(BR.progress)
    }
}

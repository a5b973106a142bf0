/*
 * Bindable state for a media item row whose image property follows the assigned mediaItem's
 * mediaImage.
 */
package courses.ui.items

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

class MediaItemViewModel(
    val context: Context
) : BaseObservable() {

    var mediaItem: MediaItem? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.data)
            // Inside apply, this is the new mediaImage. image is replaced and notified only when
            // it differs, so assigning an item with an equal image skips that notification.
            value?.mediaImage.apply {
                if (this != image) {
                    image = value?.mediaImage
                    notifyPropertyChanged(BR.image)
                }
            }
        }

    @Bindable
    var image: NetworkImage? = null

    var isActive: Boolean =true


    /**
     * Returns 0 when no item is set.
     */
    fun getThemeColor(): Int = mediaItem?.themeColor ?: 0



}

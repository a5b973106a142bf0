/*
 * Bindable title for a media heading. Assigning mediaItem notifies BR.data and copies its itemId
 * into title, or an empty string when the item is null.
 */
package courses.ui.items

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.core.courses.dtos.MediaItem

class MediaTitleViewModel() : BaseObservable() {

    @Bindable
    var title: String = ""

    var mediaItem: MediaItem? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.data)
            title = mediaItem?.itemId ?: ""
        }

}

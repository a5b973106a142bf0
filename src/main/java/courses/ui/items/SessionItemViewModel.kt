/*
 * Bindable selection, enable and download flags for a session row; they start as false, true and
 * NONE.
 */
package courses.ui.items

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.course.player.state.DownloadStatus
import com.solvotro.breakthrough.core.courses.dtos.SessionDto

class SessionItemViewModel(
    val context: Context
) : BaseObservable() {

    /**
     * Not bindable; assigning it notifies nothing.
     */
    var session: SessionDto? = null

    @Bindable
    var isSelected: Boolean = false

    @Bindable
    var isEnabled: Boolean = true

    @Bindable
    var downloadStatus: DownloadStatus = DownloadStatus.NONE

}

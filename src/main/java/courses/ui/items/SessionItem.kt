/*
 * Shows one session row. Each bind builds a new SessionItemViewModel from the session, marks it
 * selected when all tracks are full tracks, and sets its download status from downloadable. The
 * row is enabled only for purchased sessions with at least one audio track. The view model and
 * this item, as click listener, go into the binding. The image view then gets a progress
 * background and a status icon chosen from the view model's state. Rows are matched by session id
 * and count as unchanged when title, theme color, progress and downloadable agree.
 */
package courses.ui.items

import app.course.player.state.DownloadStatus
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder

import android.view.View

import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.SessionDto


class SessionItem constructor(
    private val session: SessionDto,
    private val themeColor: Int,
    private val listener: (SessionDto) -> Unit,
    private val downloadProgress: Int,
    private val downloadable: Boolean

) : AdapterItem<BaseViewHolder>(),
    View.OnClickListener {

    override fun getViewType(): Int = R.layout.item_session_item

    /**
     * isChangedFrom already checks the type and the id, so the cast below cannot fail.
     */
    override fun isSameAs(item: AdapterItem<*>): Boolean {
        if (isChangedFrom(item)) {
            val sessionItem = item as SessionItem
            return (sessionItem.session.title == session.title
                && sessionItem.themeColor == themeColor
                && sessionItem.downloadProgress == downloadProgress
                && sessionItem.downloadable == downloadable
                )
        }
        return false
    }

    override fun isChangedFrom(item: AdapterItem<*>): Boolean {
        return item is SessionItem && item.session.id == session.id
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return SessionViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val binding = (holder as SessionViewHolder).binding
        val context = binding.root.context

        val itemViewModel = SessionItemViewModel(context)
        itemViewModel.session = session
        itemViewModel.notifyPropertyChanged(BR.data)

        if (session != null) {
            itemViewModel.isSelected = session.tracks.all { it.isFullTrack }
            itemViewModel.notifyPropertyChanged(BR.isSelected)
        }
        // downloadable maps to DOWNLOADING and anything else to NONE; no other status is set here.
        itemViewModel.downloadStatus = if (downloadable) DownloadStatus.DOWNLOADING  else DownloadStatus.NONE
        itemViewModel.notifyPropertyChanged(BR.progress)
        itemViewModel.notifyPropertyChanged(BR.downloadable)
        itemViewModel.notifyPropertyChanged(BR.position)
        itemViewModel.isEnabled = session.hasPurchased && session.tracks.any { it.mediaType == MediaType.AUDIO }
        itemViewModel.notifyPropertyChanged(BR.enabled)
        binding.item = itemViewModel
        binding.clickListener = this

        // The progress background is dropped when isSelected is true or null, or when the status
        // is ERROR or NONE. Otherwise downloadProgress 25 gives level 10000 - 2500 = 7500.
        val background = binding.image
        val bgLevel = MAX_LEVEL - downloadProgress * 100
        background.background = if (binding.item?.isSelected != false || binding.item?.downloadStatus == DownloadStatus.ERROR
            || binding.item?.downloadStatus == DownloadStatus.NONE) null else
            binding.item?.context?.getDrawable(R.drawable.download_background)
        background.background?.setLevel(bgLevel)

        val downloaded = binding.image
        val level = downloadProgress * 100
        // Branches are checked in order, so a selected session shows the lock icon whatever its
        // download status.
        val drawable = when {
            binding.item?.isSelected == true -> binding.item?.context?.getDrawable(R.drawable.ic_lock)
            binding.item?.downloadStatus == DownloadStatus.NONE -> binding.item?.context?.getDrawable(R.drawable.ic_cloud)
            arrayOf(DownloadStatus.QUEUED, DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETE)
                .contains(binding.item?.downloadStatus) -> binding.item?.context?.getDrawable(R.drawable.downloaded_background)
            binding.item?.downloadStatus == DownloadStatus.ERROR -> binding.item?.context?.getDrawable(R.drawable.ic_error)
            else -> null
        }
        downloaded.setImageDrawable(drawable)
        // Whichever drawable was chosen receives downloadProgress times 100 as its level, so 60
        // gives 6000.
        drawable?.setLevel(level)
    }

    override fun onClick(view: View) {
        listener(session)
    }

    companion object {
        private const val MAX_LEVEL = 10000
    }
}

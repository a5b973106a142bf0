/*
 * Renders the playlist header row: a download-all button whose label and tint depend on whether
 * downloadProgress has reached 100, and an image that shows download progress through drawable
 * levels. bindViewHolder fills the PlaylistHeaderViewHolder binding, and the item is its own click
 * listener, passing its course to listener.
 */
package courses.ui.items

import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder

import android.view.View

import androidx.core.content.ContextCompat

import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.CourseDto

class PlaylistHeaderItem constructor(
    private val course: CourseDto,
    private val listener: (CourseDto) -> Unit,
    private val color: Int,
    private val downloadProgress: Int,
    private val showProgress: Boolean
) : AdapterItem<BaseViewHolder>(),
    View.OnClickListener {

    override fun getViewType(): Int = R.layout.item_playlist_header

    /**
     * Header items are matched only on downloadProgress and showProgress; course and color are not
     * compared.
     */
    override fun isSameAs(item: AdapterItem<*>): Boolean {
        if (item is PlaylistHeaderItem) {
            return (item.downloadProgress == downloadProgress
                && item.showProgress == showProgress)
        }
        return false
    }

    /**
     * Any PlaylistHeaderItem counts as the same row as any other, whatever its course.
     */
    override fun isChangedFrom(item: AdapterItem<*>): Boolean {
        return item is PlaylistHeaderItem
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return PlaylistHeaderViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val binding = (holder as PlaylistHeaderViewHolder).binding
        binding.clickListener = this
        val context = binding.image.context
        // Only exactly 100 uses the supplied color; every other value falls back to
        // playlist_header_color.
        val buttonTintColor = if (downloadProgress == 100) {
            color
        } else {
            ContextCompat.getColor(context, R.color.playlist_header_color)
        }
        binding.count = buttonTintColor
        binding.label = context.getString(
            if (downloadProgress == 100) R.string.button_title_all_tracks_downloaded
            else R.string.button_title_download_all_tracks
        )

        // Two drawables on one image view split the progress on the 0 to 10000 level scale. With
        // downloadProgress 40, the foreground level is 4000 and the background level is 10000 -
        // 4000 = 6000.
        if (showProgress) {
            val background = binding.image
            val bgLevel =
                MAX_LEVEL - (downloadProgress * 100)
            background.background = background.context.getDrawable(R.drawable.download_background)
            background.background?.setLevel(bgLevel)

            val downloaded = binding.image
            val level = downloadProgress * 100
            val drawable = downloaded.context.getDrawable(R.drawable.downloaded_background)
            downloaded.setImageDrawable(drawable)
            drawable?.setLevel(level)
        } else {
            // The background is cleared because the view may still carry the progress background
            // from an earlier bind.
            val background = binding.image
            background.setImageDrawable(background.context.getDrawable(R.drawable.ic_cloud))
            background.background = null
        }
    }

    override fun onClick(view: View) {
        listener(course)
    }

    companion object {
        private const val MAX_LEVEL = 10000
    }
}

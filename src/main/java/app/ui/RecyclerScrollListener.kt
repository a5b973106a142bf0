/*
 * Fades a toolbar in as a RecyclerView scrolls down. The listener keeps a running scroll offset
 * and turns it into a fraction from 0 to 1 of scrollRange. That fraction sets the alpha of the
 * title, divider, icon and subtitle, the toolbar background, the light status bar flag and the
 * status bar color. The running offset is the only state it keeps.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.util.resolveColor
import app.util.toAlpha

class RecyclerScrollListener(
    private val toolbar: Toolbar,
    private val scrollRange: Int,
    private val title: TextView?,
    private val divider: View?,
    private val icon: ImageView?,
    private val subtitle: TextView?,
    private val navIcon: ImageView?,
    private val backIcon: ImageView?,
    private val backgroundColor: Int,
    private val window: Window,
    private val isLight: Boolean,
    private val statusBarColor: Int
) : RecyclerView.OnScrollListener() {
    /**
     * Sum of every dy received. It starts at 0 and is never reset, so it matches the list position
     * only when the listener is attached with the list at its top.
     */
    private var scrollOffset = 0
    private val fadeThreshold = 0.75
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy
        // With scrollRange 400, a running offset of 100 gives 0.25, and any offset at or below 0
        // gives 0.
        val mod = if (scrollOffset > scrollRange) 1f else if (scrollOffset <= 0) 0f else scrollOffset.toFloat() / scrollRange
        title?.alpha = mod
        divider?.alpha = mod
        icon?.alpha = mod
        subtitle?.alpha = mod
        // The text and icon colors use the unclamped running offset, not the fraction.
        title?.setTextColor(toolbar.context.resolveColor(scrollOffset))
        subtitle?.setTextColor(toolbar.context.resolveColor(scrollOffset))
        navIcon?.setColorFilter(toolbar.context.resolveColor(scrollOffset), PorterDuff.Mode.SRC_IN)
        icon?.setColorFilter(toolbar.context.resolveColor(scrollOffset), PorterDuff.Mode.SRC_IN)
        backIcon?.setColorFilter(toolbar.context.resolveColor(scrollOffset), PorterDuff.Mode.SRC_IN)
        toolbar.setBackgroundColor(
            ColorUtils.setAlphaComponent(backgroundColor, toAlpha(mod * 255))
        )
        // Assigning systemUiVisibility replaces every other flag on the decor view. Light status
        // bar icons are set only for non-light screens once the toolbar is more than 75% opaque,
        // and all flags are cleared otherwise.
        window.decorView.systemUiVisibility =
            if (!isLight && mod > fadeThreshold) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        // At the top the status bar is translucent and transparent. Otherwise it draws
        // statusBarColor at the toolbar's alpha.
        window.statusBarColor =
            if (mod == 0f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                0
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                ColorUtils.setAlphaComponent(statusBarColor, toAlpha(mod * 255))
            }
    }
}

/*
 * Fades a toolbar background in as a ScrollView scrolls. On each scroll change it turns the
 * current scroll position into a fraction from 0 to 1 of scrollRange. That fraction sets the
 * toolbar background alpha and the status bar color. It keeps no state between calls.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import app.util.resolveColor
import app.util.toAlpha

class ScrollViewScrollListener(
    private val toolbar: Toolbar,
    private val scrollView: ScrollView,
    private val scrollRange: Int,
    private val animateTitle: Boolean,
    private val title: TextView?,
    private val icon: ImageView?,
    private val backgroundColor: Int,
    private val window: Window,
    private val statusBarColor: Int
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Reads the position from scrollView rather than from the callback's scrollY, so results
        // follow scrollView whichever view reports the change.
        val offset = scrollView.scrollY
        // With scrollRange 300, a scrollY of 150 gives 0.5, and 450 clamps to 1.
        val mod = if (offset > scrollRange) 1f else if (offset <= 0) 0f else offset.toFloat() / scrollRange
        // Title and icon are recolored from the raw offset only when animateTitle is set.
        // Otherwise their colors are left as they are.
        if (animateTitle) {
            title?.setTextColor(toolbar.context.resolveColor(offset))
            icon?.setColorFilter(toolbar.context.resolveColor(offset), PorterDuff.Mode.SRC_IN)
        }
        toolbar.setBackgroundColor(
            ColorUtils.setAlphaComponent(backgroundColor, toAlpha(mod * 255))
        )
        // At the top the status bar is translucent and transparent. Otherwise it draws
        // statusBarColor at the toolbar's alpha, with only one of the two window flags set.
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

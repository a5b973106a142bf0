/*
 * Fades a collapsing AppBarLayout header in as it scrolls. Each offset change is turned into a
 * fraction from 0 to 1 of scrollRange. That fraction drives the white background alpha, the
 * cross-fade between title and subtitle, and the status bar color. Everything is recomputed from
 * the current offset, so no state is kept between calls.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import app.util.resolveColor
import app.util.toAlpha
import kotlin.math.abs

class AppBarScrollListener(
    private val layout: AppBarLayout,
    private val scrollRange: Int,
    private val background: View?,
    private val icon: ImageView?,
    private val title: TextView,
    private val subtitle: TextView,
    private val window: Window,
    private val statusBarColor: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = abs(verticalOffset).toFloat()
        // With scrollRange 200, an offset of 50 gives 0.25 and 300 clamps to 1. With a scrollRange
        // of 0 only 0 or 1 can result, so the division is never reached.
        val mod = if (offset > scrollRange) 1f else if (offset <= 0) 0f else offset / scrollRange
        background?.setBackgroundColor(
            ColorUtils.setAlphaComponent(Color.WHITE, toAlpha(mod * 255))
        )
        layout.setBackgroundColor(
            ColorUtils.setAlphaComponent(Color.WHITE, toAlpha(mod * 255))
        )
        // Unlike the alpha steps, the icon tint and title color use the raw pixel offset passed
        // through toAlpha, not the clamped fraction.
        icon?.setColorFilter(layout.context.resolveColor(toAlpha(offset)), PorterDuff.Mode.SRC_IN)
        title.setTextColor(layout.context.resolveColor(toAlpha(offset)))
        title.alpha = mod
        // The subtitle fades out as the title fades in, so their alphas always sum to 1.
        subtitle.alpha = 1 - mod
        // Fully expanded gives a translucent, transparent status bar. Otherwise the bar draws its
        // own background in statusBarColor at the header's alpha. Each branch clears the opposite
        // flag before adding its own, so only one flag is left set.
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

/*
 * Resolves a text color from a theme attribute or a color resource and applies it to a TextView.
 */
package app.ui.layout

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object TextColorHelper {

    internal fun applyTextColor(
      view: TextView,
      context: Context,
      @AttrRes textColorAttr: Int?,
      @ColorRes textColorRes: Int?
    ) {
        // The attribute wins over the resource; if it resolves to transparent, the view keeps its
        // current color.
        if (textColorAttr != null) {
            val color = resolveColor(context, textColorAttr = textColorAttr)
            if (color != Color.TRANSPARENT) {
                view.setTextColor(color)
            }
        } else if (textColorRes != null) {
            view.setTextColor(resolveColor(context, textColorRes = textColorRes))
        }
    }

    internal fun resolveColor(
      context: Context,
      @ColorRes textColorRes: Int? = null,
      @AttrRes textColorAttr: Int? = null,
      textColorStyle: (() -> Int)? = null
    ): Int {
        return if (textColorAttr != null) {
            // Looks the attribute up in the current theme; an absent or unset attribute reads as
            // transparent, which then selects the textColorStyle fallback when one is given.
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(textColorAttr))
            try {
                val color = typedArray.getColor(0, Color.TRANSPARENT)
                if (color == Color.TRANSPARENT && textColorStyle != null)
                    textColorStyle()
                else
                    color
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the color
                // fails.
                typedArray.recycle()
            }
        } else {
            ContextCompat.getColor(context, textColorRes ?: 0)
        }
    }
}

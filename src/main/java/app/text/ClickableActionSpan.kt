/*
 * Span that runs a callback when its text is tapped, and draws that text with a fixed underline
 * setting, typeface and color.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableActionSpan(
    private val underlined: Boolean,
    private val typeface: Typeface?,
    private val color: Int,
    private val listener: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) = listener()

    override fun updateDrawState(paint: TextPaint) {
        with (paint) {
            isUnderlineText = underlined
            // The qualified this is required because inside with(paint) a bare typeface or color
            // would refer to the paint's own property.
            typeface = this@ClickableActionSpan.typeface
            color = this@ClickableActionSpan.color
        }
    }
}

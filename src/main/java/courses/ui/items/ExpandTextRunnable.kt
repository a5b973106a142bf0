/*
 * Trims a TextView's rendered text at the middle of its last allowed line and appends suffix. It
 * then re-renders the result as markdown and hands it to CollapseTextItem.applySpan for the
 * clickable label. It reads textView.layout, so it must run after the full text is laid out.
 */
package courses.ui.items

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ru.noties.markwon.Markwon

class ExpandTextRunnable(
    val parent: CollapseTextItem,
    val textView: TextView,
    val text: String,
    val maxLines: Int,
    val suffix: String
) : Runnable {
    override fun run() {
        val string: String
        // cut the text in the middle of the last shown line and append the suffix
        if (maxLines == 0) {
            val lineStart = textView.layout.getLineStart(0)
            var lineEnd = textView.layout.getLineEnd(0)
            val diff = lineEnd - lineStart
            lineEnd -= diff / 2
            val substring = textView.text.subSequence(0, lineEnd).toString()
            string = text.substring(0, substring.length) + suffix
        } else if (maxLines > 0 && textView.lineCount > maxLines) {
            val lineStart = textView.layout.getLineStart(maxLines - 1)
            var lineEnd = textView.layout.getLineEnd(maxLines - 1)
            val diff = lineEnd - lineStart
            lineEnd -= diff / 2
            val substring = textView.text.subSequence(0, lineEnd).toString()
            string = text.substring(0, substring.length) + suffix
        } else {
            val lineEnd = textView.layout
                .getLineEnd(textView.layout.lineCount - 1)
            string = textView.text.subSequence(0, lineEnd).toString()
        }
        textView.text = Markwon.markdown(parent.markdownConfig, string)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(
            parent.applySpan((textView.text as SpannableString), textView, suffix),
            TextView.BufferType.SPANNABLE
        )
    }
}

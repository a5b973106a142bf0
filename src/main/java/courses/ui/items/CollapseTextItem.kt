/*
 * Renders markdown text either capped in height and trimmed by ExpandTextRunnable or shown in
 * full, and ends it with a clickable label that calls listener. bindViewHolder sets expandText
 * first, then either posts the runnable or appends the label itself; both paths end in applySpan,
 * which reads expandText.
 */
package courses.ui.items

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.text.ClickableActionSpan
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R
import ru.noties.markwon.Markwon
import ru.noties.markwon.SpannableConfiguration
import androidx.core.content.res.ResourcesCompat

class CollapseTextItem(
    val markdownConfig: SpannableConfiguration,
    val collapsed: Boolean,
    val color: Int,
    val displayText: String,
    val listener: () -> Unit
) : AdapterItem<BaseViewHolder>(), View.OnClickListener {

    override fun getViewType(): Int
        = layoutRes

    /**
     * Matches only another CollapseTextItem with the same collapsed flag; displayText and color
     * are not compared.
     */
    override fun isSameAs(newItem: AdapterItem<*>): Boolean {
        return isChangedFrom(newItem)
                && (newItem as CollapseTextItem).collapsed == collapsed
    }

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
        return newItem is CollapseTextItem
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return CollapseTextViewHolder(view)
    }

    /**
     * Set by each bind and read by applySpan; reading it before any bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var expandText: String

    override fun bindViewHolder(holder: BaseViewHolder) {
        val viewHolder = holder as CollapseTextViewHolder
        val binding = viewHolder.binding
        // A collapsed value of false caps the height at section_height_medium with the show more
        // label; true leaves the height uncapped with show less.
        val maxHeight = if (collapsed) Int.MAX_VALUE else binding.root.context.resources
            .getDimension(R.dimen.section_height_medium).toInt()
        binding.collapsibleText.maxHeight = maxHeight

        expandText = binding.root
            .context.getString(
                if (!collapsed) R.string.title_show_more
                else R.string.title_show_less
            )

        // Set first so the posted runnable reads the line layout of the full text.
        binding.collapsibleText.text = Markwon.markdown(markdownConfig, displayText)

        if (!collapsed) {
            binding.collapsibleText.post(
                ExpandTextRunnable(
                    this,
                    binding.collapsibleText, displayText, maxLines,
                    "$ellipsis $expandText"
                )
            )
        } else {
            val replacedText = "$displayText$separator$expandText"
            binding.collapsibleText.text = Markwon.markdown(markdownConfig, replacedText)
            binding.collapsibleText.movementMethod = LinkMovementMethod.getInstance()
            // The cast requires the TextView to hold a SpannableString at this point.
            binding.collapsibleText.setText(
                applySpan(
                    binding.collapsibleText.text as SpannableString,
                    binding.collapsibleText,
                    expandText
                ), TextView.BufferType.SPANNABLE
            )
        }
    }

    /**
     * Adds a span only when spanText ends with expandText, but the span's start uses the field's
     * length, so for the runnable's suffix only the label is clickable and the ellipsis is not.
     * Example: 50 characters with a 9-character label give a span over 41 to 50.
     */
    fun applySpan(spanText: Spanned, view: TextView, expandText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(spanText)
        if (spanText.toString().endsWith(expandText)) {
            val font = ResourcesCompat.getFont(view.context, R.font.circularstd_bold)
            val typeface = Typeface.create(font, Typeface.NORMAL)
            val span = ClickableActionSpan(
                false, typeface,
                color,
                listener
            )
            // only the expand text itself becomes clickable
            builder.setSpan(
                span, spanText.toString().length - this.expandText.length,
                spanText.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    override fun onClick(v: View) {
        listener()
    }

    private val ellipsis = "…"
    private val separator = " "
    /**
     * Number of lines kept before ExpandTextRunnable cuts the text.
     */
    private val maxLines = 4

    companion object {
        private val layoutRes = R.layout.item_collapse_text
    }
}

/*
 * Drives a button's look from one progress property: the setter swaps text and clickability and
 * invalidates, and onDraw paints an arc for values strictly between 0 and 100. Indeterminate mode
 * keeps a rotation angle that each drawn frame advances before scheduling the next.
 */
package com.solvotro.breakthrough.widget.progressbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows the progress of the action it starts. progress 0 is idle (the button's own
 * text), 1..99 is in progress (no text, an arc; a spinning one in indeterminate mode),
 * 100 is complete (a check mark) and -1 is error (a cross). While in progress the button is not
 * clickable.
 */
class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var idleText: CharSequence? = null
    private var indeterminate = false
    private var startAngle = 0f
    private val arcBounds = RectF()
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3f * resources.displayMetrics.density
    }

    var progress: Int = IDLE
        set(value) {
            // Setting the same value again does nothing, so the saved idle text is not
            // overwritten.
            if (field == value) return
            // Text is saved only when leaving 0, so going 0, 40, 100, then 0 restores the text
            // captured at the first step.
            if (field == IDLE) idleText = text
            field = value
            // Values outside the four named states, such as 150 or -5, get empty text, no clicks
            // and no arc.
            isClickable = value == IDLE || value == COMPLETE || value == ERROR
            text = when (value) {
                IDLE -> idleText
                COMPLETE -> "\u2713"
                ERROR -> "\u2715"
                else -> ""
            }
            invalidate()
        }

    /**
     * In indeterminate mode any progress between 1 and 99 shows a spinning arc.
     */
    fun setIndeterminateProgressMode(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress <= IDLE || progress >= COMPLETE) return
        // Example: a 200 by 80 button gives a 48 pixel square at left 76, top 16.
        val size = minOf(width, height) * 0.6f
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        arcBounds.set(left, top, left + size, top + size)
        arcPaint.color = currentTextColor
        if (indeterminate) {
            canvas.drawArc(arcBounds, startAngle, 270f, false, arcPaint)
            // Advances 10 degrees per drawn frame; the loop stops by itself once progress leaves
            // 1..99, because onDraw then returns before scheduling.
            startAngle = (startAngle + 10f) % 360f
            postInvalidateOnAnimation()
        } else {
            // Sweeps clockwise from the top: progress 25 gives 90 degrees.
            canvas.drawArc(arcBounds, -90f, 360f * progress / COMPLETE, false, arcPaint)
        }
    }

    companion object {
        const val IDLE = 0
        const val COMPLETE = 100
        const val ERROR = -1
    }
}

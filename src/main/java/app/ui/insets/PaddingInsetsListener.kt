/*
 * Inset listener that keeps a view's system-window insets in its padding on the chosen sides. It
 * removes the amount added on the previous pass before adding the new one, so repeated dispatches
 * never stack.
 */
package app.ui.insets

import android.view.View
import android.view.WindowInsets
import com.solvotro.breakthrough.R

class PaddingInsetsListener(private val applyTop: Boolean,
                            private val applyBottom: Boolean,
                            private val applyRight: Boolean,
                            private val applyLeft: Boolean) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Insets applied on an earlier pass are kept in a tag so they are replaced instead of added up
        val state = view.getTag(R.id.applied_insets) as? AppliedInsets ?: AppliedInsets()

        val top = insets?.systemWindowInsetTop ?: 0
        val bottom = insets?.systemWindowInsetBottom ?: 0
        val right = insets?.systemWindowInsetRight ?: 0
        val left = insets?.systemWindowInsetLeft ?: 0

        // Each side adds the new inset minus the last one, or only removes the last one when that
        // side is off. For example, with padding 16 and an earlier top of 24 the padding is 40,
        // and a new top of 30 gives 40+30-24 = 46.
        view.setPadding(
                view.paddingLeft + if (applyLeft) left - state.appliedLeft else -state.appliedLeft,
                view.paddingTop + if (applyTop) top - state.appliedTop else -state.appliedTop,
                view.paddingRight + if (applyRight) right - state.appliedRight else -state.appliedRight,
                view.paddingBottom + if (applyBottom) bottom - state.appliedBottom else -state.appliedBottom)

        // Sides that are not applied record 0, so the next pass removes nothing for them.
        view.setTag(R.id.applied_insets, AppliedInsets(
                if (applyTop) top else 0,
                if (applyRight) right else 0,
                if (applyBottom) bottom else 0,
                if (applyLeft) left else 0))

        return insets
    }
}

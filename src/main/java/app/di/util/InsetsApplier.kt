/*
 * Installs a PaddingInsetsListener for the chosen edges, then requests insets so it runs without
 * waiting for a later change.
 */
package app.di.util

import android.view.View
import app.ui.insets.PaddingInsetsListener

class InsetsApplier {

    fun applyWindowInsets(
        view: View,
        top: Boolean,
        bottom: Boolean,
        right: Boolean,
        left: Boolean
    ) {
        view.setOnApplyWindowInsetsListener(
            PaddingInsetsListener(top, bottom, right, left)
        )
        view.requestApplyInsets()
    }
}

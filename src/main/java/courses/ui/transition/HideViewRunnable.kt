/*
 * Hides the given view with GONE, removing it from layout, when run.
 */
package courses.ui.transition

import android.view.View

class HideViewRunnable(
    private val backView: View
) : Runnable {
    override fun run() {
        backView.visibility = View.GONE
    }
}

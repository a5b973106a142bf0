/*
 * Makes the given view VISIBLE when run.
 */
package courses.ui.transition

import android.view.View

class ShowViewRunnable(
    private val backView: View
) : Runnable {
    override fun run() {
        backView.visibility = View.VISIBLE
    }
}

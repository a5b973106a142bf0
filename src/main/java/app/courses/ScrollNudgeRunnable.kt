/*
 * Scrolls the list one pixel down and back up, which dispatches scroll callbacks without moving
 * it.
 */
package app.courses

import androidx.recyclerview.widget.RecyclerView

class ScrollNudgeRunnable(
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        recyclerView.scrollBy(0, 1)
        recyclerView.scrollBy(0, -1)
    }
}

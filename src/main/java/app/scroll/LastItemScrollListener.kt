/*
 * RecyclerView scroll listener that calls onLastItem when scrolling settles to idle with the
 * adapter's last item visible, unless loading is true.
 */
package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastItemScrollListener(
    val layoutManager: LinearLayoutManager,
    val adapter: RecyclerView.Adapter<*>,
    val onLastItem: () -> Unit
) : RecyclerView.OnScrollListener() {

    var loading: Boolean = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val idle: Boolean = newState == RecyclerView.SCROLL_STATE_IDLE
        // With itemCount 20, the last visible position must be 19; with an empty adapter both
        // sides are -1.
        val lastItem: Boolean =
            layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1
        if (!loading && idle && lastItem) {
            onLastItem.invoke()
        }
    }
}

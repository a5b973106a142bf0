/*
 * Sets the app bar title on each scroll of the courses list. It compares the layout manager's
 * visible range with fragment.courseTitlePositions to find the section the viewport is in, then
 * shows the string resource of the CourseTitleItem at that adapter position.
 */
package app.courses

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import courses.ui.items.CourseTitleItem
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.courses.CoursesFragment

/**
 * Keeps the app bar title matched to the course section scrolled past, treating
 * fragment.courseTitlePositions as title rows in descending order.
 */
class CourseTitleScrollListener(
        private val fragment: CoursesFragment,
        private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    /**
     * Running sum of vertical scroll deltas; this class only adds to it.
     */
    var scrollOffset: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy
        val toolbar: ViewGroup = fragment.binding.appbar.toolbar
        val toolbarBottom: Int = toolbar.bottom
        val firstVisiblePos: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos: Int = layoutManager.findLastVisibleItemPosition()

        // The largest title position is checked first. For example, titles [12, 5, 0] with rows 6
        // to 10 visible are filtered to [5, 0]. Position 5 lies above row 6, so it wins.
        val position: Int? = if (fragment.courseTitlePositions.isEmpty()) {
            null
        } else if (firstVisiblePos > fragment.courseTitlePositions.first()) {
            fragment.courseTitlePositions.first()
        } else {
            //find first title that still in range in visibility
            fragment.courseTitlePositions.filter { pos -> pos <= lastVisiblePos }
                    .firstOrNull { pos ->
                        // check if title bottom in range of toolbar
                        if (pos >= firstVisiblePos) {
                            val child: View = layoutManager.findViewByPosition(pos)!!
                            // A visible title row qualifies once toolbarBottom reaches the child's
                            // bottom plus its height, e.g. 200 >= 80 + 60.
                            toolbarBottom >= (child.bottom + child.height)
                        } else {
                            true
                        }
                    }
        }

        // getString needs an attached fragment, so the update is skipped while the fragment is
        // detached.
        if (fragment.context == null) return

        fragment.binding.appbar.apply {
            title = when {
                position != null -> fragment.getString((fragment.adapter.items[position] as CourseTitleItem).titleRes)
                // If no title row was found, the discover string is used only when the list is
                // empty; otherwise the current title stays.
                fragment.binding.isEmpty == true -> fragment.getString(R.string.discover_more_courses)
                else -> title
            }
        }
    }
}

/*
 * Once the first layout pass completes, sets the list's bottom padding to the mini player
 * container's measured height and keeps the other paddings. It then unregisters itself so later
 * layouts do not repeat this.
 */
package app.courses

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.solvotro.breakthrough.courses.CoursesFragment

class MiniPlayerPaddingListener(
    private val recyclerView: RecyclerView,
    private val fragment: CoursesFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val paddingLeft = recyclerView.paddingLeft
        val paddingTop = recyclerView.paddingTop
        val paddingRight = recyclerView.paddingRight
        recyclerView.setPadding(
            paddingLeft, paddingTop, paddingRight,
            fragment.binding.miniPlayerContainer.height
        )
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

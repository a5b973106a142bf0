/*
 * After the next layout pass, sets the list's bottom padding to the mini player container's
 * measured height, keeping the other three sides, then unregisters itself.
 */
package app.course.player

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.solvotro.breakthrough.bonuscontent.BonusContentFragment

class MiniPlayerPaddingListener(
    private val recyclerView: RecyclerView,
    private val fragment: BonusContentFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            fragment.binding.miniPlayerContainer.height
        )
        // Removing the listener makes it run once, so later changes to the container's height are
        // not picked up.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

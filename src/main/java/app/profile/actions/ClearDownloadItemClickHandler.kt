/*
 * Passes a tapped pair to the fragment's static dialog helper, which asks before clearing download
 * progress.
 */
package app.profile.actions

import com.solvotro.breakthrough.profile.ClearDownloadProgressFragment

class ClearDownloadItemClickHandler(private val fragment : ClearDownloadProgressFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(course: Pair<String, String>) {
        ClearDownloadProgressFragment.showClearDownloadDialog(fragment, course)
    }
}

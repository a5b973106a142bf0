/*
 * Sets the given helper's ready flag to true when run.
 */
package courses.ui.transition

class ResetStateRunnable(
    private val state: TransitionHelper
) : Runnable {
    override fun run() {
        state.ready = true
    }
}

/*
 * Sets the shared transition state's ready flag to true when run.
 */
package courses.ui.transition

class EnableStateRunnable(
    private val state: CoursesTransitionState
) : Runnable {
    override fun run() {
        state.ready = true
    }
}

/*
 * Calls the supplied action each time it is run.
 */
package courses.ui.transition

class InvokeActionRunnable(
    state: CoursesTransitionState,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}

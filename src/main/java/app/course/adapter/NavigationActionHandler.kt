/*
 * Forwards each view effect it receives to the fragment's onNavigationAction.
 */
package app.course.adapter

internal class NavigationActionHandler(private val fragment: ViewModelFragment<*, *, *, *>) :
    io.reactivex.functions.Consumer<ViewEffect> {

    override fun accept(effect: ViewEffect) {
        fragment.onNavigationAction(effect)
    }
}

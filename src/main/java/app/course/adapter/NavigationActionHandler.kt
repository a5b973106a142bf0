package app.course.adapter

internal class NavigationActionHandler(private val fragment: ViewModelFragment<*, *, *, *>) :
    (NavigationAction) -> Unit {

    /**
     * Hands every observed action to the fragment's overridable onNavigationAction.
     */
    override fun invoke(effect: NavigationAction) {
        fragment.onNavigationAction(effect)
    }
}

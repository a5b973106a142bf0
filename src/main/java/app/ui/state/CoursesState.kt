/*
 * Holds a loading flag, string pairs and an optional error; by default it is loading with nothing
 * else set.
 */
package app.ui.state

data class CoursesState(
    val isLoading: Boolean = true,
    val courses: List<Pair<String, String>> = emptyList(),
    val errorMessage: String? = null
) {
    override fun toString() = "ViewState(isLoading=$isLoading, courses=$courses, errorMessage=$errorMessage)"
}

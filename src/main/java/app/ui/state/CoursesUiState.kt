/*
 * Carries the same fields, defaults and toString text as CoursesState, but as a separate type.
 */
package app.ui.state

data class CoursesUiState(
    val isLoading: Boolean = true,
    val courses: List<Pair<String, String>> = emptyList(),
    val errorMessage: String? = null
) {
    override fun toString() = "ViewState(isLoading=$isLoading, courses=$courses, errorMessage=$errorMessage)"
}

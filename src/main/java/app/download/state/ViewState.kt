/*
 * Immutable player view state; change it through `copy` rather than mutation.
 */
package app.download.state

data class ViewState(
    val urls: List<String> = emptyList(),
    val progress: Long = 0
)

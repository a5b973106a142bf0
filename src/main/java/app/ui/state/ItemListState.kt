/*
 * Holds an integer list that defaults to Defaults.DEFAULT_ITEMS when none is given.
 */
package app.ui.state

data class ItemListState (
    val items: List<Int> = Defaults.DEFAULT_ITEMS
) {
    override fun toString() = "ViewState(items=$items)"
}

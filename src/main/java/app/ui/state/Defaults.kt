/*
 * Holds the fixed list of one to eight that ItemListState starts with.
 */
package app.ui.state

object Defaults {
    val DEFAULT_ITEMS = listOf(1, 2, 3, 4, 5, 6, 7, 8)
}

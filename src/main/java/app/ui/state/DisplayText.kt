/*
 * A mutable title and description that are both null until set.
 */
package app.ui.state

data class DisplayText(var title: String? = null, var description: String? = null)

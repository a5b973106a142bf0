/*
 * Per-side inset amounts a view last added to its padding, each defaulting to 0.
 */
package app.ui.insets

data class AppliedInsets(val appliedTop: Int = 0, val appliedRight: Int = 0, val appliedBottom: Int = 0, val appliedLeft: Int = 0)

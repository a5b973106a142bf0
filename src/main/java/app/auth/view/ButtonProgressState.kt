package app.auth.view

/**
 * With equal fields this prints the same as ButtonProgressViewState, so logs can't tell them
 * apart.
 */
data class ButtonProgressState(
    val buttonEnabled: Boolean = false,
    val progress: Int = 0
) {
    // Printed under the shared view-state name.
    override fun toString(): String = "ViewState(buttonEnabled=$buttonEnabled, progress=$progress)"
}

package app.auth.view

/**
 * Same fields, defaults and toString as ButtonProgressState; both print as ViewState.
 */
data class ButtonProgressViewState(
    val buttonEnabled: Boolean = false,
    val progress: Int = 0
) {
    // Printed under the shared view-state name.
    override fun toString(): String = "ViewState(buttonEnabled=$buttonEnabled, progress=$progress)"
}

/*
 * Closed set of player commands, so a `when` over them can be exhaustive.
 */
package app.download.state

sealed class PlayerAction {
    object Reset : PlayerAction()
    data class SaveProgress(val progress: Long) : PlayerAction()
    data class Init(
        val videoUrls: List<String>,
        val trackIds: List<String?>
    ) : PlayerAction()
}

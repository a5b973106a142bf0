/*
 * Defines three sealed player commands; Init and SaveProgress both accept a null trackId.
 */
package app.course.player.state

sealed class PlayerCommand {

    data class Init(val isPlaying: Boolean, val trackId: String?) : PlayerCommand()

    object Stop : PlayerCommand()

    data class SaveProgress(val trackId: String?, val progress: Int) : PlayerCommand()
}

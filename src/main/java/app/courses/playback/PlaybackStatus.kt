/*
 * The four states a PlayerState reports in its playbackStatus field.
 */
package app.courses.playback

enum class PlaybackStatus {
    IDLE, PLAYING, PAUSED, BUFFERING
}

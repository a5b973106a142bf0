/*
 * Playback states of a track, carried by ResultEvent.TrackUpdate.
 */
package app.di.interceptor

enum class TrackStatus {
    STARTED,PAUSED,COMPLETED,REACH_EOP
}

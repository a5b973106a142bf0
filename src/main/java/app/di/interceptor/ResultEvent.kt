package app.di.interceptor

import android.app.Notification

sealed class ResultEvent {

    /**
     * The defaults mean every course was cleared. Pass false and a course id to clear one course.
     */
    data class ProgressCleared(val areAllCoursesCleared: Boolean = true, val course: String? = null) : ResultEvent()

    /**
     * Details about the user login state
     * User can either be login or signout
     * @param isLoggedIn TRUE if user login or False for signout
     */
    data class AuthStatus(val isLoggedIn: Boolean) : ResultEvent()

    /**
     * Data to be used for app wide notification.
     * @param notificationId id of the notification
     * @param notification actual notification
     */
    data class NotificationUpdate(val notificationId: Int, val notification: Notification?) :
        ResultEvent()

    /**
     * Status update of a track
     * @param status tells what is user status
     */

    data class TrackUpdate(val trackId: String?, val status: TrackStatus?) : ResultEvent()

    /**
     *Custom internal player related event. In case user tries to play video.
     *
     * @param videoUrls List of video files urls to be played
     * @param trackIds List of track ids related with the video files
     */
    data class PlayVideo(val videoUrls: List<String>?, val trackIds: List<String>?) : ResultEvent()

    /**
     * New downloads state, used to update UI states regarding the downloads
     */
    data class DownloadUpdate(val type: DownloadUpdateType?) : ResultEvent()

    /** Asks the open player screen to close and go back to the courses. */
    object CloseCourseInfo : ResultEvent()

    /***Unauthorized access error received from a response.
     * So if received error is 403 than this is used
     */
    class Unauthorized : ResultEvent() {

        companion object {
            /**
             * Unauthorized is not a data class, so two instances are never equal. Compare with
             * `is` or reuse this instance.
             */
            val instance = Unauthorized();
        }
    }

    /**
     * No result event
     */

    class EmptyEvent : ResultEvent() {
        companion object {
            /**
             * As with Unauthorized, equality is by identity, so share this instance or check the
             * type.
             */
            val instance = EmptyEvent();
        }
    }
}

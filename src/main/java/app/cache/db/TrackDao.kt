/*
 * Declares Room queries on the tracks table of FileInfo rows: reads return Single or Maybe, while
 * inserts, updates and deletes run on the calling thread.
 */
package app.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.course.player.state.DownloadStatus
import app.courses.model.FileInfo
import io.reactivex.Single
import io.reactivex.Maybe

@Dao
interface TrackDao {

    @Query("SELECT * FROM tracks")
    fun getAllTracks(): Single<List<FileInfo>>

    /**
     * Returns the new row ids in list order; with Room's default abort strategy, a duplicate key
     * fails the whole call.
     */
    @Insert
    fun insertTracks(files: List<FileInfo>): List<Long>

    /**
     * The Maybe completes empty when no row has that id.
     */
    @Query("SELECT * FROM tracks WHERE id=:trackId")
    fun getTrackById(trackId: Long): Maybe<FileInfo>

    @Query("SELECT * FROM tracks WHERE status IN (:status)")
    fun getTracksByStatus(vararg status: DownloadStatus): Single<List<FileInfo>>

    @Query("SELECT * FROM tracks WHERE id IN (:trackIds)")
    fun getTracksByIds(trackIds: List<String>): Single<List<FileInfo>>

    @Query("DELETE FROM tracks WHERE id IN (:trackIds)")
    fun deleteTracksByIds(trackIds: List<String>)

    @Query("UPDATE tracks SET status = :status, progress = :progress WHERE id = :trackId")
    fun updateTrackProgress(trackId: Long, status: DownloadStatus, progress: Int)

    @Query("UPDATE tracks SET status = :status WHERE session_id = :sessionId AND course_id = :trackId")
    fun updateTrackSession(sessionId: String, trackId: Long, status: DownloadStatus)

    /**
     * Only rows in the given courses whose status is currently from move to to.
     */
    @Query("UPDATE tracks SET status = :to WHERE course_id IN (:courseIds) AND status = :from")
    fun updateCourseSessions(courseIds: List<String>, from: DownloadStatus, to: DownloadStatus)

    @Query("DELETE FROM tracks")
    fun clearTracks()
}

package app.cache.db

import app.courses.model.BonusContentEntity
import app.courses.model.BonusTrackEntity
import app.courses.model.CourseEntity
import app.courses.model.CourseMeta
import app.courses.model.SessionEntity
import app.courses.model.TrackEntity
import app.courses.model.TrackMeta
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Storage for courses, sessions, lessons, progress, course meta and bonus content.
 */
interface AppDataStore {

    fun clearCourseMeta()

    fun clearTracks()

    fun clearCourses()

    fun getSessions(): Single<List<SessionEntity>>

    fun saveSessions(sessions: List<SessionEntity>)

    fun deleteCourseMeta(id: String)

    fun clearProgress()

    fun saveProgress(progress: TrackMeta)

    fun saveProgressList(progressList: List<TrackMeta>)

    fun getProgressList(): Single<List<TrackMeta>>

    fun getProgressByIds(ids: List<String>): Single<List<TrackMeta>>

    /**
     * The observe methods return Maybe rather than Single, unlike the get methods.
     */
    fun observeCourse(id: String): Maybe<CourseMeta>

    fun observeLesson(id: String): Maybe<TrackEntity>

    fun observeProgress(id: String): Maybe<TrackMeta>

    /**
     * Sets the track's local progress to its full length when status is true (played), or to 0
     * (unplayed), and returns the stored meta; null when the track is not in track_info.
     */
    fun updateTrackStatus(id: String, status: Boolean): TrackMeta?

    fun getCourseMeta(): Single<List<CourseMeta>>

    fun saveCourseMeta(courseMeta: List<CourseMeta>)

    fun getBonusTracks(): Single<List<BonusTrackEntity>>

    fun saveBonusTracks(bonusTracks: List<BonusTrackEntity>)

    fun getAllLessons(): Single<List<TrackEntity>>

    /**
     * Takes one String, unlike getProgressByIds, which takes a list.
     */
    fun findLessons(courseId: String): Single<List<TrackEntity>>

    fun saveLessons(lessons: List<TrackEntity>)

    fun deleteCourseProgress(courseId: String)

    fun getBonusContent(): Single<BonusContentEntity>

    fun clearSessions()

    fun deleteTrackProgress(id: String)

    fun saveBonusContent(bonusContent: BonusContentEntity): Unit

    fun getCourses(): Single<List<CourseEntity>>

    fun saveCourses(courses: List<CourseEntity>)
}

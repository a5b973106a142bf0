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
 * Storage for courses, lessons, progress, favorites, tags and sessions.
 */
interface AppDataStore {

    fun reset()

    fun clearCache()

    fun clearAll()

    fun getMediaItems(): Single<List<SessionEntity>>

    fun saveMediaItems(items: List<SessionEntity>)

    fun deleteProgress(id: String)

    fun clearProgress()

    fun saveProgress(progress: TrackMeta)

    fun saveProgressList(progressList: List<TrackMeta>)

    fun getProgressList(): Single<List<TrackMeta>>

    fun getProgressByIds(ids: List<String>): Single<List<TrackMeta>>

    /**
     * The observe methods return h_2 rather than u, unlike the get methods.
     */
    fun observeCourse(id: String): Maybe<CourseMeta>

    fun observeLesson(id: String): Maybe<TrackEntity>

    fun observeProgress(id: String): Maybe<TrackMeta>

    /**
     * Sets the track's local progress to its full length when status is true (played), or to 0
     * (unplayed), and returns the stored meta; null when the track is not in track_info.
     */
    fun updateTrackStatus(id: String, status: Boolean): TrackMeta?

    fun getFavorites(): Single<List<CourseMeta>>

    fun saveFavorites(favorites: List<CourseMeta>)

    /**
     * Tags are held as BonusTrackEntity rows.
     */
    fun getTags(): Single<List<BonusTrackEntity>>

    fun saveTags(tags: List<BonusTrackEntity>)

    fun getAllLessons(): Single<List<TrackEntity>>

    /**
     * Takes one String, unlike getProgressByIds, which takes a list.
     */
    fun findLessons(ids: String): Single<List<TrackEntity>>

    fun saveLessons(lessons: List<TrackEntity>)

    fun deleteLesson(id: String)

    /**
     * Read as a BonusContentEntity, the same type saveItem takes.
     */
    fun getCurrentSession(): Single<BonusContentEntity>

    fun clearSessions()

    fun removeItem(id: String)

    fun saveItem(item: BonusContentEntity): Unit

    fun getCourses(): Single<List<CourseEntity>>

    fun saveCourses(courses: List<CourseEntity>)
}

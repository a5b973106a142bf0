package app.cache.db

import app.courses.model.BonusContentEntity
import app.courses.model.BonusTrackEntity
import app.courses.model.CourseEntity
import app.courses.model.CourseMeta
import app.courses.model.SessionEntity
import app.courses.model.TrackEntity
import app.courses.model.TrackMeta
import l.a.h_2
import l.a.u

/**
 * Storage for courses, lessons, progress, favorites, tags and sessions.
 */
interface AppDataStore {

    fun reset()

    fun clearCache()

    fun clearAll()

    fun getMediaItems(): u<List<SessionEntity>>

    fun saveMediaItems(items: List<SessionEntity>)

    fun deleteProgress(id: String)

    fun clearProgress()

    fun saveProgress(progress: TrackMeta)

    fun saveProgressList(progressList: List<TrackMeta>)

    fun getProgressList(): u<List<TrackMeta>>

    fun getProgressByIds(ids: List<String>): u<List<TrackMeta>>

    /**
     * The observe methods return h_2 rather than u, unlike the get methods.
     */
    fun observeCourse(id: String): h_2<CourseMeta>

    fun observeLesson(id: String): h_2<TrackEntity>

    fun observeProgress(id: String): h_2<TrackMeta>

    fun getFavorites(): u<List<CourseMeta>>

    fun saveFavorites(favorites: List<CourseMeta>)

    /**
     * Tags are held as BonusTrackEntity rows.
     */
    fun getTags(): u<List<BonusTrackEntity>>

    fun saveTags(tags: List<BonusTrackEntity>)

    fun getAllLessons(): u<List<TrackEntity>>

    /**
     * Takes one String, unlike getProgressByIds, which takes a list.
     */
    fun findLessons(ids: String): u<List<TrackEntity>>

    fun saveLessons(lessons: List<TrackEntity>)

    fun deleteLesson(id: String)

    /**
     * Read as a BonusContentEntity, the same type saveItem takes.
     */
    fun getCurrentSession(): u<BonusContentEntity>

    fun clearSessions()

    fun removeItem(id: String)

    fun saveItem(item: BonusContentEntity): Unit

    fun getCourses(): u<List<CourseEntity>>

    fun saveCourses(courses: List<CourseEntity>)
}

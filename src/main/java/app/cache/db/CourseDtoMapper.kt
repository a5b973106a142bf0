/*
 * Rebuilds the nested AppContentDto from the flat rows that CourseCacheRepository reads, the
 * reverse of its insertCourses. Sessions are grouped by course id once. Each session then scans
 * all track rows for its course and session ids, and each course gathers its sessions' collections
 * as they are mapped. Bonus tracks are all attached to the one bonus content, and are dropped when
 * no bonus row exists.
 */
package app.cache.db

import app.courses.model.BonusContentEntity
import app.courses.model.BonusTrackEntity
import app.courses.model.CourseEntity
import app.courses.model.SessionEntity
import app.courses.model.TrackEntity
import app.util.tuple.Optional
import app.util.tuple.Quintuple
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.functions.Function

/**
 * Maps database field to [AppContentDto]
 */
object CourseDtoMapper :
        Function<Quintuple<List<CourseEntity>, List<SessionEntity>, List<TrackEntity>,
                Optional<BonusContentEntity>, List<BonusTrackEntity>>, AppContentDto> {

    /**
     * Courses keep the order of the course rows, and sessions and tracks keep their row order
     * within each parent.
     */
    override fun apply(res: Quintuple<List<CourseEntity>, List<SessionEntity>, List<TrackEntity>,
            Optional<BonusContentEntity>, List<BonusTrackEntity>>): AppContentDto {

        val groupedSessions = res.second.groupBy { it.courseId }

        val courses = res.first.map { course ->
            val courseId = course.id
            // Filled as a side effect of the session mapping below, so it is complete before
            // CourseDto is built; a course whose sessions carry collections X, none and X gets [X,
            // X], with duplicates kept.
            val collections = mutableListOf<CollectionDto>()

            // A course with no session rows gets no sessions.
            val sessions = groupedSessions[courseId].orEmpty().map { session ->
                //collect the session's collection
                session.collection?.let { collections.add(it) }

                // Scans every track row per session, so 3 sessions and 100 tracks cost 300
                // comparisons. A track matching no course and session pair is left out.
                val tracks = res.third.filter {
                    it.courseId == courseId && it.sessionId == session.id
                }.map {
                    TrackDto(it.number, it.name, it.mediaType, it.mediaURL, it.mediaSize, it.isSample,
                            it.trackTime, it.trackTimeMillis, it.isPlaying, it.hasPurchased, it.id)
                }

                //make session dto
                SessionDto(session.id, session.title, tracks, session.collection,
                        session.hasPurchased)
            }

            //make course dto
            CourseDto(course.name, course.sku, course.shortDescription, course.longDescription,
                    course.type, course.mediaType, course.completion, course.inProgress, sessions,
                    course.themeColor, course.id, course.coverImage, course.bgImage,
                    course.hasPurchased, collections, course.isComingSoon)
        }

        // Every bonus track row is mapped regardless of its stored parent id.
        val bonusTracks = res.fifth.map { bonusTrack ->
            BonusTrackDto(bonusTrack.number, bonusTrack.name, bonusTrack.mediaType,
                    bonusTrack.mediaURL, bonusTrack.mediaSize, bonusTrack.isSample, bonusTrack.trackTime,
                    bonusTrack.shortDescription, bonusTrack.longDescription, bonusTrack.isPlaying,
                    bonusTrack.id)
        }
        // The first component is not used. Color is passed before image. No stored row, no bonus.
        val bonusContent = res.fourth.value?.let { (_, title, subtitle, productId, image, color) ->
            BonusContentDto(title, subtitle, productId, color, image, bonusTracks)
        }

        return AppContentDto(courses, bonusContent)
    }

}

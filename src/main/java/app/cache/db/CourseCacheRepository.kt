package app.cache.db

import android.text.format.DateUtils
import app.cache.CachedValue
import app.courses.model.BonusContentEntity
import app.courses.model.BonusTrackEntity
import app.courses.model.CourseEntity
import app.courses.model.CourseMeta
import app.courses.model.SessionEntity
import app.courses.model.TrackEntity
import app.courses.model.TrackMeta
import app.di.SchedulersProvider
import app.progress.sync.TrackProgressResponse
import app.util.tuple.Optional
import app.util.tuple.PairFunction
import app.util.tuple.QuintupleFunction
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import io.reactivex.Single

/**
 * Reads course content and track progress from AppDataStore as DTOs and gives each read to a
 * CachedValue with the method that writes that DTO back as rows.
 */
class CourseCacheRepository
constructor(private val dao: AppDataStore,
            private val schedulersProvider: SchedulersProvider) {

    val courseCache: CachedValue<AppContentDto>
    val trackProgressCache: CachedValue<TrackProgressResponse>

    init {
        val courses = dao.getCourses()
        val sessions = dao.getSessions()
        val tracks = dao.getAllLessons()
        // An empty bonus table reads as no bonus content rather than failing the read.
        val bonusContent = dao.getBonusContent().map { Optional(it) }.onErrorReturnItem(Optional())
        val bonusTracks = dao.getBonusTracks()

        val scheduler = schedulersProvider.io()

        // All five queries subscribe on the io scheduler, and zip emits one Quintuple once every
        // read succeeds; any failure except the recovered bonus content read fails the whole read.
        val dto =
                Single.zip(courses.subscribeOn(scheduler), sessions.subscribeOn(scheduler),
                        tracks.subscribeOn(scheduler), bonusContent.subscribeOn(scheduler),
                        bonusTracks.subscribeOn(scheduler), QuintupleFunction<List<CourseEntity>,
                        List<SessionEntity>, List<TrackEntity>, Optional<BonusContentEntity>,
                        List<BonusTrackEntity>>())
        // 14 × 86,400,000 ms = 1,209,600,000 ms, the same 14 days as the progress cache.
        courseCache = CachedValue(dto.map(CourseDtoMapper), ::insertCourses, schedulersProvider,
                14 * DateUtils.DAY_IN_MILLIS)

        val trackMeta = dao.getProgressList()
        val courseMeta = dao.getCourseMeta()
        // The progress read pairs track progress rows with last-played rows the same way.
        val progress =
                Single.zip(trackMeta.subscribeOn(scheduler), courseMeta.subscribeOn(scheduler),
                        PairFunction<List<TrackMeta>, List<CourseMeta>>())
        trackProgressCache = CachedValue(progress.map(ProgressDtoMapper), ::insertTrackProgress,
                schedulersProvider, 14 * DateUtils.DAY_IN_MILLIS)
    }

    // Flattens the nested DTO into one row list per table, then saves courses, sessions, tracks,
    // the bonus content and bonus tracks in that order.
    private fun insertCourses(content: AppContentDto) {
        val trackEntities = mutableListOf<TrackEntity>()
        val bonusTrackEntities = mutableListOf<BonusTrackEntity>()
        val sessionEntities = mutableListOf<SessionEntity>()

        // The one bonus content keeps id 1, so each save replaces its row.
        val bonusContent =
                content.bonusContent?.run {
                    BonusContentEntity(1, name, shortDescription, productId, image, color)
                }
        // 1 whenever bonus content exists, -1 otherwise; bonus track rows store it as their parent
        // id.
        val bonusId = bonusContent?.id ?: -1L

        // Destructuring is positional: the ninth property is taken as sessions and the eleventh as
        // the course id, so reordering CourseDto's properties changes what is read.
        for ((_, _, _, _, _, _, _, _, sessions, _, id) in content.courses) {
            for (session in sessions) {
                val tracks = session.tracks
                for (track in tracks) {
                    // Each track row keeps its course and session ids, which CourseDtoMapper
                    // filters on to rebuild the nesting.
                    trackEntities.add(
                            TrackEntity(track.number, track.name, track.mediaType, track.mediaURL,
                                    track.mediaSize, track.isSample, track.trackTime,
                                    track.trackTimeMillis, track.isPlaying, track.id, id,
                                    track.hasPurchased, session.id))
                }
            }
            // Takes SessionDto's first, second, fourth and fifth properties, skipping the tracks.
            for ((sessionId, title, _, collection, hasPurchased) in sessions) {
                sessionEntities.add(SessionEntity(sessionId, title, id, collection, hasPurchased))
            }
        }

        content.bonusContent?.run {
            // BonusTrackEntity takes playing and id before the descriptions, unlike the DTO's
            // order.
            tracks.forEach { (number, name, mediaType, mediaUrl, mediaSize, isSample, playTime, shortDescription, longDescription, playing, id) ->
                bonusTrackEntities.add(BonusTrackEntity(number, name, mediaType, mediaUrl, mediaSize,
                        isSample, playTime, playing, id, shortDescription, longDescription, bonusId))
            }
        }

        val courseEntities = content.courses.map {
            CourseEntity(it.name, it.sku, it.shortDescription, it.longDescription, it.type,
                    it.mediaType, it.completion ?: 0, it.inProgress, it.themeColor, it.id,
                    it.coverImage, it.bgImage, it.hasPurchased, it.isComingSoon)
        }
        dao.saveCourses(courseEntities)
        dao.saveSessions(sessionEntities)
        dao.saveLessons(trackEntities)
        if (bonusContent != null) {
            dao.saveBonusContent(bonusContent)
        }
        // Saved even when empty, as when the content has no bonus section.
        dao.saveBonusTracks(bonusTrackEntities)
    }

    // Null response lists become empty ones, so both saves always run, possibly with empty lists.
    private fun insertTrackProgress(response: TrackProgressResponse) {
        val trackMetas: List<TrackMeta> =
                response.trackProgresses.orEmpty().map { TrackMeta(it.trackId, it.progress) }
        dao.saveProgressList(trackMetas)
        val courseMetas: List<CourseMeta> =
                response.lastPlayed.orEmpty().map { CourseMeta(it.courseId, it.trackId) }
        dao.saveCourseMeta(courseMetas)
    }

}

package app.course.mapper

import a.f.a.d.d0.e
import android.graphics.Color
import app.model.Collection2
import app.model.Courses
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.functions.Function

/**
 * Maps the course response into AppContentDto, with one CourseDto per course. bonus stays null
 * when the response carries none.
 */
object AppContentMapper : Function<Courses, AppContentDto> {
    override fun apply(courseResponse: Courses): AppContentDto {
        // Collections are indexed by id so each session can look up its own. With duplicate ids,
        // associateBy keeps the last one.
        val courses = courseResponse.courses.map { appCourse ->
            val cp = appCourse.collections.associateBy(Collection2::id)
            // isFirstSessionOwned is always 0 and hasAppContent always true here. Null sessions
            // become an empty list. Color.parseColor throws on a color string it cannot parse,
            // which fails the whole mapping.
            CourseDto(
                name = appCourse.name,
                sku = appCourse.sku,
                shortDescription = appCourse.shortDescription,
                longDescription = appCourse.longDescription,
                category = appCourse.category,
                contentType = appCourse.contentType,
                isFirstSessionOwned = 0,
                hasAppContent = true,
                sessions = appCourse.sessions?.map { s ->
                    val pt = s.collectionId
                        ?.let { cid -> cp[cid]?.let { CollectionDto(it.id, it.name) } }
                    // Entitlement is course-wide: every session and track takes the course's
                    // hasPurchased flag.
                    val courseEntitled = appCourse.hasPurchased
                    // Tracks with no media type are dropped. A missing media size becomes 0.
                    val ts = s.tracks.filter {
                        it.mediaType != null
                    }.map { t ->
                        TrackDto(
                            trackNumber = t.number,
                            title = t.name,
                            mediaType = t.mediaType,
                            mediaUrl = t.mediaUrl,
                            mediaSize = t.mediaSize ?: 0,
                            sample = t.isSample,
                            duration = t.trackTime,
                            durationStr = e.V(t.trackTime),
                            trackNeedsPurchase = false,
                            courseEntitled = courseEntitled,
                            id = t.id
                        )
                    }

                    // collection is null when the session has no collectionId or its id matches
                    // none of this course's collections.
                    SessionDto(
                        number = s.id,
                        title = s.title,
                        tracks = ts,
                        collection = pt,
                        courseEntitled = courseEntitled
                    )
                }.orEmpty(),
                accentColor = Color.parseColor(appCourse.color),
                skuUuid = appCourse.uuid,
                coverImage = appCourse.coverImage?.let { e.F0(it) },
                coverBanner = appCourse.bgImage?.let { e.F0(it) },
                entitled = appCourse.hasPurchased,
                collections = appCourse.collections.map {
                    CollectionDto(
                        it.id,
                        it.name
                    )
                },
                comingSoon = appCourse.comingSoon
            )
        }
        // Bonus tracks keep every media type, and a missing media size becomes 0.
        val bonusApp = courseResponse.bonus?.let {
            BonusContentDto(
                name = it.name,
                shortDescription = it.shortDescription,
                productId = it.productId,
                accentColor = it.color,
                coverBanner = e.F0(it.coverImage),
                tracks = it.tracks.map { track ->
                    BonusTrackDto(
                        trackNumber = track.number,
                        title = track.name,
                        mediaType = track.mediaType,
                        mediaUrl = track.mediaUrl,
                        mediaSize = track.mediaSize ?: 0,
                        sample = track.isSample,
                        duration = track.trackTime,
                        shortDescription = track.shortDescription,
                        fullDescription = track.longDescription,
                        trackNeedsPurchase = false,
                        bonusTrackId = track.id
                    )
                }
            )
        }
        return AppContentDto(
            courses = courses,
            bonus = bonusApp
        )
    }
}

/*
 * Converts the network course response into the app's content DTOs: one CourseDto per course, plus
 * an optional bonus section. Nullable text fields become empty strings and missing media sizes
 * become 0. Each course's collections are indexed by id, so that every session can be linked to
 * its collection. The course-level purchase flag is copied down to every session and track. Play
 * state and completion start from fixed defaults rather than from the response.
 */
package app.course.mapper

import android.graphics.Color
import app.model.Collection
import app.model.Courses
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.functions.Function
import app.util.AppUtils

object AppContentMapper : Function<Courses, AppContentDto> {
    override fun apply(courseResponse: Courses): AppContentDto {
        val courses = courseResponse.courses.map { appCourse ->
            val collectionsById = appCourse.collections.associateBy(Collection::id)
            // completion and inProgress are fixed here for every course. Sessions are matched
            // against the index built from this course's collections, where a duplicate id keeps
            // the last collection. A null session list becomes empty, and a color string that
            // Color.parseColor cannot read makes the whole mapping throw.
            CourseDto(
                name = appCourse.name.orEmpty(),
                sku = appCourse.sku.orEmpty(),
                shortDescription = appCourse.shortDescription.orEmpty(),
                longDescription = appCourse.longDescription.orEmpty(),
                type = appCourse.category,
                mediaType = appCourse.contentType,
                completion = 0,
                inProgress = true,
                sessions = appCourse.sessions?.map { session ->
                    val collection = session.collectionId
                        ?.let { cid -> collectionsById[cid]?.let { CollectionDto(it.id.orEmpty(), it.name.orEmpty()) } }
                    // Sessions and tracks take the course's purchase flag rather than any flag of
                    // their own.
                    val courseEntitled = appCourse.hasPurchased
                    // Tracks without a media type are dropped, which is what makes the mediaType!!
                    // below unable to fail. For example, three tracks with one null type yield two
                    // TrackDtos, in their original order.
                    val tracks = session.tracks.filter {
                        it.mediaType != null
                    }.map { track ->
                        TrackDto(
                            number = track.number,
                            name = track.name.orEmpty(),
                            mediaType = track.mediaType!!,
                            mediaURL = track.mediaUrl,
                            mediaSize = track.mediaSize ?: 0,
                            isSample = track.isSample,
                            trackTime = track.trackTime.orEmpty(),
                            trackTimeMillis = AppUtils.parseTrackTime(track.trackTime),
                            isPlaying = false,
                            hasPurchased = courseEntitled,
                            id = track.id.orEmpty()
                        )
                    }

                    // collection is null when the session has no collectionId or when the id
                    // matches none of this course's collections.
                    SessionDto(
                        id = session.id.orEmpty(),
                        title = session.title.orEmpty(),
                        tracks = tracks,
                        collection = collection,
                        hasPurchased = courseEntitled
                    )
                }.orEmpty(),
                themeColor = Color.parseColor(appCourse.color),
                id = appCourse.uuid.orEmpty(),
                coverImage = appCourse.coverImage?.let { AppUtils.toNetworkImage(it) },
                bgImage = appCourse.bgImage?.let { AppUtils.toNetworkImage(it) },
                hasPurchased = appCourse.hasPurchased,
                collection = appCourse.collections.map {
                    // This list holds every collection of the course in response order, including
                    // ones that no session refers to.
                    CollectionDto(
                        it.id.orEmpty(),
                        it.name.orEmpty()
                    )
                },
                isComingSoon = appCourse.isComingSoon
            )
        }
        // When the response has no bonus section, bonusContent is null. Unlike session tracks,
        // bonus tracks are not filtered by media type.
        val bonusContent = courseResponse.bonus?.let {
            BonusContentDto(
                name = it.name.orEmpty(),
                shortDescription = it.shortDescription.orEmpty(),
                productId = it.productId.orEmpty(),
                color = it.color.orEmpty(),
                image = it.coverImage?.let { image -> AppUtils.toNetworkImage(image) },
                tracks = it.tracks.map { track ->
                    BonusTrackDto(
                        number = track.number,
                        name = track.name.orEmpty(),
                        mediaType = track.mediaType!!,
                        mediaURL = track.mediaUrl,
                        mediaSize = track.mediaSize ?: 0,
                        isSample = track.isSample,
                        trackTime = track.trackTime.orEmpty(),
                        shortDescription = track.shortDescription.orEmpty(),
                        longDescription = track.longDescription.orEmpty(),
                        isPlaying = false,
                        id = track.id.orEmpty()
                    )
                }
            )
        }
        // Courses keep the order of the response.
        return AppContentDto(
            courses = courses,
            bonusContent = bonusContent
        )
    }
}

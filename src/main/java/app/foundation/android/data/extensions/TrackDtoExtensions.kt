package app.foundation.android.data.extensions

import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import com.solvotro.breakthrough.core.courses.dtos.TrackDto

/**
 * This track as a player item. The title is the content (course), the subtitle the session and
 * the info the track name; the session groups the playlist and the product id is the course id.
 */
fun TrackDto.toMediaItem(
    color: Int,
    sessionTitle: String,
    courseTitle: String,
    sessionId: String,
    productId: String,
    coverImage: NetworkImage?,
    hasPurchased: Boolean
): MediaItem = MediaItem(
    itemId = id,
    duration = trackTimeMillis,
    url = mediaURL.orEmpty(),
    contentType = mediaType.name,
    title = courseTitle,
    subTitle = sessionTitle,
    mediaInfo = name,
    themeColor = color,
    playlistId = sessionId,
    groupId = productId,
    isSample = isSample,
    mediaImage = coverImage,
    hasPurchased = hasPurchased,
    trackNumber = number
)

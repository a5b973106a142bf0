package com.solvotro.breakthrough.utils

import app.foundation.android.data.extensions.toMediaItem
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest

/**
 * The whole course as a play request: every session's tracks in order, with the course image and
 * purchase flag.
 */
fun CourseDto.toPlaylist(): PlayRequest = PlayRequest(
    sessions.flatMap { session ->
        session.tracks.map { track ->
            track.toMediaItem(themeColor, session.title, name, session.id, id, coverImage, hasPurchased)
        }
    },
    coverImage,
    hasPurchased
)

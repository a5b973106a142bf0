/*
 * Parcelable record of one bonus track, carrying its media, timing, descriptions and playing flag.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcelable
import com.solvotro.breakthrough.api.entities.MediaType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BonusTrackDto(
    val number: Long,
    val name: String,
    val mediaType: MediaType,
    val mediaURL: String?,
    val mediaSize: Long,
    val isSample: Boolean,
    val trackTime: String,
    val shortDescription: String,
    val longDescription: String,
    val isPlaying: Boolean,
    val id: String
) : Parcelable

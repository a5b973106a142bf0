/*
 * Parcelable description of bonus content, together with its tracks.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BonusContentDto(
    val name: String,
    val shortDescription: String,
    val productId: String,
    val color: String,
    val image: NetworkImage?,
    val tracks: List<@JvmSuppressWildcards BonusTrackDto>
) : Parcelable

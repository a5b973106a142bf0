package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from these two constructor properties.
 */
@Parcelize
data class CollectionDto(
    val id: String,
    val name: String
) : Parcelable

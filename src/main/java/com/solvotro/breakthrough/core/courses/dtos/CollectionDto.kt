/*
 * Parcelable pair of id and name.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CollectionDto(
    @JvmField val id: String,
    @JvmField val name: String
) : Parcelable

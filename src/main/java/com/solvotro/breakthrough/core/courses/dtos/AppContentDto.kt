/*
 * Parcelable holder pairing the course list with optional bonus content.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppContentDto(
    val courses: List<@JvmSuppressWildcards CourseDto>,
    val bonusContent: BonusContentDto?
) : Parcelable

/*
 * Carries one course's data across Android Parcel boundaries by writing its fields into a Parcel
 * in a fixed order and rebuilding them in that same order. writeToParcel writes nullable values as
 * a 1/0 presence int followed by the value, and lists as a count followed by each element. The
 * Parcel constructor reads that sequence back, and CREATOR exposes it to the framework. Any change
 * to field order on one side must be mirrored on the other.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

data class CourseDto(
    val name: String,
    val sku: String,
    val shortDescription: String,
    val longDescription: String,
    val type: String?,
    val mediaType: String?,
    val completion: Int?,
    val inProgress: Boolean,
    val sessions: List<SessionDto>,
    val themeColor: Int,
    val id: String,
    val coverImage: NetworkImage?,
    val bgImage: NetworkImage?,
    val hasPurchased: Boolean,
    val collection: List<CollectionDto>,
    val isComingSoon:Boolean

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws
     * NullPointerException if a non-null String field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0)
            parcel.readInt()
        else
            null,
        parcel.readInt() != 0,
        mutableListOf<SessionDto>().apply {
            // The leading int is the element count written by writeToParcel, so a count of 0
            // yields an empty list.
            repeat(parcel.readInt()) {
                add(SessionDto.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() != 0)
            NetworkImage.createFromParcel(parcel)
        else null,
        if (parcel.readInt() != 0)
            NetworkImage.createFromParcel(parcel)
        else null,
        parcel.readInt() != 0,
        mutableListOf<CollectionDto>().apply {
            repeat(parcel.readInt()) {
                // Each collection entry is rebuilt from two strings read one after the other.
                add(CollectionDto(parcel.readString()!!, parcel.readString()!!))
            }
        },
        parcel.readInt() != 0,

        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(shortDescription)
        parcel.writeString(longDescription)
        parcel.writeString(type)
        parcel.writeString(mediaType)
        // Writes 1 and then the value, or just 0, so the reader knows whether another int follows;
        // for example, completion 40 writes 1, 40.
        if (completion != null) {
            parcel.writeInt(1)
            parcel.writeInt(completion)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (inProgress) 1 else 0)
        parcel.writeInt(sessions.size)
        sessions.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(themeColor)
        parcel.writeString(id)
        if (coverImage != null) {
            parcel.writeInt(1)
            coverImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (bgImage != null) {
            parcel.writeInt(1)
            bgImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasPurchased) 1 else 0)
        parcel.writeInt(collection.size)
        collection.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (isComingSoon) 1 else 0)

    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the Parcelable.Creator field that the
     * class must have.
     */
    companion object CREATOR : Parcelable.Creator<CourseDto> {
        override fun createFromParcel(parcel: Parcel): CourseDto {
            return CourseDto(parcel)
        }

        override fun newArray(size: Int): Array<CourseDto?> {
            return arrayOfNulls(size)
        }
    }
}

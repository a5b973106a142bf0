/*
 * Bundles a list of MediaItem values with an optional image and a purchase flag so they can pass
 * through a Parcel. The list is written as a count followed by each item's own parcel data, then a
 * presence flag and the image, then the boolean as 1/0. The Parcel constructor reads them back in
 * that order.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

data class PlayRequest(
    val items: List<MediaItem>,
    val mediaImage: NetworkImage?,
    val hasPurchased: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<MediaItem>().apply {
            // The count is read first; for example, a count of 3 makes three
            // MediaItem.createFromParcel calls, each consuming one item's fields.
            repeat(parcel.readInt()) {
                add(MediaItem.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0)
            NetworkImage.createFromParcel(parcel)
        else null,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
        if (mediaImage != null) {
            parcel.writeInt(1)
            mediaImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasPurchased) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayRequest> {
        override fun createFromParcel(parcel: Parcel): PlayRequest {
            return PlayRequest(parcel)
        }

        override fun newArray(size: Int): Array<PlayRequest?> {
            return arrayOfNulls(size)
        }
    }

}

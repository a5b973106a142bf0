/*
 * Carries a session's id, title, tracks, optional collection and purchase flag across Android
 * Parcels. writeToParcel and CREATOR.createFromParcel must keep the same order: two strings, a
 * track count followed by each track, a presence flag for the collection, then the purchase flag
 * as 1 or 0.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

data class SessionDto(
    val id: String,
    val title: String,
    val tracks: List<TrackDto>,
    val collection: CollectionDto?,
    val hasPurchased: Boolean
) : Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(title)
		// The count tells the reader how many track records follow; for two tracks, 2 is written
		// and then two records.
		parcel.writeInt(tracks.size)
		tracks.forEach { it.writeToParcel(parcel, 0) }
		if (collection != null) {
			parcel.writeInt(1)
			collection.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeInt(if (hasPurchased) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<SessionDto> {
		override fun createFromParcel(parcel: Parcel): SessionDto {
			return SessionDto(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt().let { count ->
					ArrayList<TrackDto>(count).apply {
						repeat(count) {
							add(TrackDto.createFromParcel(parcel))
						}
					}
				},
				if (parcel.readInt() == 0) {
					null
				} else CollectionDto(parcel.readString()!!, parcel.readString()!!),
				parcel.readInt() != 0
			)
		}
		
		override fun newArray(size: Int): Array<SessionDto?> {
			return arrayOfNulls(size)
		}
	}
}

/*
 * Holds one track of a course and moves it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must read and write the eleven fields in the same order, with booleans
 * stored as 1 or 0.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

import com.solvotro.breakthrough.api.entities.MediaType

import kotlin.math.abs

data class TrackDto(
    val number: Long,
    val name: String,
    val mediaType: MediaType,
    val mediaURL: String?,
    val mediaSize: Long,
    val isSample: Boolean,
    val trackTime: String,
    val trackTimeMillis: Int,
    val isPlaying: Boolean,
    val hasPurchased: Boolean,
	val id: String
) : Parcelable {
	
	/**
	 * True when the track time is within 1 ms either way: with trackTimeMillis 5000, 5001 gives a
	 * difference of 1 and is near, while 4998 gives 2 and is not.
	 */
	fun isNearTime(millis: Int) = abs(trackTimeMillis - millis) <= 1
	
	val isFullTrack: Boolean
		get() = !isSample && !hasPurchased
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(number)
		parcel.writeString(name)
		// The enum is stored by constant name and read back with valueOf, so a renamed constant or
		// an unknown name makes reading throw IllegalArgumentException.
		parcel.writeString(mediaType.name)
		// mediaURL may be null, which writeString and readString both carry, so it is the one
		// string read without !!.
		parcel.writeString(mediaURL)
		parcel.writeLong(mediaSize)
		parcel.writeInt(if (isSample) 1 else 0)
		parcel.writeString(trackTime)
		parcel.writeInt(trackTimeMillis)
		parcel.writeInt(if (isPlaying) 1 else 0)
		parcel.writeInt(if (hasPurchased) 1 else 0)
		parcel.writeString(id)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<TrackDto> {
		override fun createFromParcel(parcel: Parcel): TrackDto {
			return TrackDto(
				parcel.readLong(),
				parcel.readString()!!,
				MediaType.valueOf(parcel.readString()!!),
				parcel.readString(),
				parcel.readLong(),
				parcel.readInt() != 0,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readString()!!
			)
		}
		
		override fun newArray(size: Int): Array<TrackDto?> {
			return arrayOfNulls(size)
		}
	}
}

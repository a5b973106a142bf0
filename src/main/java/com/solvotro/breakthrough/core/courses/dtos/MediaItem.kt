/*
 * Describes one playable media entry and moves it through a Parcel. writeToParcel emits fields in
 * declaration order: strings, ints, a float, booleans as 1/0 ints, the optional image as a
 * presence flag followed by its own data, and a long last. The Parcel constructor reads them back
 * in that same order, and CREATOR hands that constructor to the framework.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

data class MediaItem(
    val itemId: String,
    val duration: Int,
    val url: String,
    val contentType:String = "",
    val title: String,
    val subTitle: String = "",
    val mediaInfo: String = "",
    val playbackSpeed: Float = 1.0f,
    val themeColor: Int,
    val playlistId: String,
    val groupId: String,
    val isSample: Boolean,
    val mediaImage: NetworkImage? = null,
    val hasPurchased: Boolean,
    val trackNumber: Long,
    ) : Parcelable {
    /**
     * Default values in the primary constructor do not apply here. Every field, including
     * contentType, subTitle and mediaInfo, is read from the Parcel, and a null string in any of
     * those positions throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0)
            NetworkImage.createFromParcel(parcel)
        else null,
        parcel.readInt() != 0,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeInt(duration)
        parcel.writeString(url)
        parcel.writeString(contentType)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(mediaInfo)
        parcel.writeFloat(playbackSpeed)
        parcel.writeInt(themeColor)
        parcel.writeString(playlistId)
        parcel.writeString(groupId)
        parcel.writeInt(if (isSample) 1 else 0)
        if (mediaImage != null){
            parcel.writeInt(1)
            mediaImage.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasPurchased) 1 else 0)
        // The long is written last, matching the final readLong in the Parcel constructor.
        parcel.writeLong(trackNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}

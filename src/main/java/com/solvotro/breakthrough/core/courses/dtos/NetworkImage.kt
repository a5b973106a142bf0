/*
 * Wraps a single image URL and parcels it as one string. @JvmField exposes fullUrl as a plain Java
 * field instead of through a getter.
 */
package com.solvotro.breakthrough.core.courses.dtos

import android.os.Parcel
import android.os.Parcelable

data class NetworkImage(@JvmField val fullUrl: String) : Parcelable{
    /**
     * Throws at !! if the Parcel holds a null string in this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkImage> {
        override fun createFromParcel(parcel: Parcel): NetworkImage {
            return NetworkImage(parcel)
        }

        override fun newArray(size: Int): Array<NetworkImage?> {
            return arrayOfNulls(size)
        }
    }
}

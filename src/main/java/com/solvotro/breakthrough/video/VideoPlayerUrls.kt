/*
 * Wraps a list of strings as a Parcelable ArrayList.
 */
package com.solvotro.breakthrough.video

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class VideoPlayerUrls(val list: List<String>) : ArrayList<String>(list), Parcelable

/*
 * Gson maps the JSON strings "Audio" and "Video" onto these constants.
 */
package com.solvotro.breakthrough.api.entities

import com.google.gson.annotations.SerializedName

enum class MediaType {

  @SerializedName("Audio") AUDIO,

  @SerializedName("Video") VIDEO
}

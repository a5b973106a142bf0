/*
 * Packs the details of a started track into analytics properties, with one snake_case key for each
 * constructor field.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class TrackStartedParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String
) : AnalyticsParams {
    /**
     * Each call builds a new Properties holding all six keys.
     */
    override fun toParameters(): Properties {
        return Properties().apply {
            put("product_id", productId)
            put("product_name", productName)
            put("session_name", sessionName)
            put("track_name", trackName)
            // trackLength goes in as a number, while every other value in this map is a string.
            put("track_length", trackLength)
            put("playback_speed", playbackSpeed)
        }
    }
}

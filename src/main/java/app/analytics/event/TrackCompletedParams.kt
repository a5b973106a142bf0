/*
 * Builds the Segment Properties for a completed track: the product, session and track identity as
 * strings, plus the track length and playback speed. TrackDownloadedParams and SessionEventsParams
 * send subsets of these keys, and TrackSkippedParams adds one seek key to them.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class TrackCompletedParams(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String
) : AnalyticsParams {
    override fun toParameters(): Properties =
        Properties().apply {
            put("product_id", productId)
            put("product_name", productName)
            put("session_name", sessionName)
            put("track_name", trackName)
            // trackLength is passed as an Int and playbackSpeed as a preformatted string; neither
            // is converted here.
            put("track_length", trackLength)
            put("playback_speed", playbackSpeed)
        }
}

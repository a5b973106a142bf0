/*
 * Builds the Segment Properties for a downloaded track: the product id and name, the session and
 * track names, and the track length. Because it is a data class, two instances with equal fields
 * produce the same properties.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class TrackDownloadedParams(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int
) : AnalyticsParams {
    /**
     * Same keys as TrackCompletedParams without playback_speed; trackLength goes in as an Int,
     * unconverted.
     */
    override fun toParameters(): Properties =
        Properties().apply {
            put("product_id", productId)
            put("product_name", productName)
            put("session_name", sessionName)
            put("track_name", trackName)
            put("track_length", trackLength)
        }
}

/*
 * Maps a product, session and track to Segment Properties under product_id, product_name,
 * session_name and track_name, filling a new Properties object on every toParameters call.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class SessionEventsParams(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String
) : AnalyticsParams {
    /**
     * Same keys as TrackCompletedParams minus track_length and playback_speed; all four values are
     * strings.
     */
    override fun toParameters() = Properties().apply {
        put("product_id", productId)
        put("product_name", productName)
        put("session_name", sessionName)
        put("track_name", trackName)
    }
}

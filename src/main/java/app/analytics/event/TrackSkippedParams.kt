/*
 * Builds the Segment Properties for a skipped track: the six TrackCompletedParams keys plus
 * exactly one seek-method key, whose value comes from seekMethod. The key is chosen before the
 * Properties object is built, so both branches share a single put.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class TrackSkippedParams(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String,
    val isForward: Boolean,
    val seekMethod: String?
) : AnalyticsParams {

    override fun toParameters(): Properties {
        // Direction picks the key: a forward skip is reported under fast_forward_method, a
        // backward one under rewind_method, never both.
        val seekKey = when (isForward) {
            true -> "fast_forward_method"
            false -> "rewind_method"
        }
        return Properties().apply {
            put("product_id", productId)
            put("product_name", productName)
            put("session_name", sessionName)
            put("track_name", trackName)
            // trackLength and playbackSpeed go in unconverted, with the same types as in
            // TrackCompletedParams.
            put("track_length", trackLength)
            put("playback_speed", playbackSpeed)
            // seekMethod may be null and is put as-is.
            put(seekKey, seekMethod)
        }
    }
}

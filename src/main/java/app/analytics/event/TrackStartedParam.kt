package app.analytics.event

import a.j.a.f0

data class TrackStartedParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String
) : AnalyticsParams {
    /**
     * Each call builds a new f0 holding all six keys.
     */
    override fun toParameters(): f0 {
        return f0().apply {
            b_3.put("product_id", productId)
            b_3.put("product_name", productName)
            b_3.put("session_name", sessionName)
            b_3.put("track_name", trackName)
            // Only track_length is put as a number; the other five are strings.
            b_3.put("track_length", trackLength)
            b_3.put("playback_speed", playbackSpeed)
        }
    }
}

package app.analytics.event

import a.j.a.f0

data class TrackCompletedParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String
) : AnalyticsParams {
    override fun toParameters(): f0 =
        f0().apply {
            b_3.put("product_id", productId)
            b_3.put("product_name", productName)
            b_3.put("session_name", sessionName)
            b_3.put("track_name", trackName)
            // trackLength is passed as an Int and playbackSpeed as a preformatted string; neither
            // is converted here.
            b_3.put("track_length", trackLength)
            b_3.put("playback_speed", playbackSpeed)
        }
}

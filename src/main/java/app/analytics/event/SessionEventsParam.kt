package app.analytics.event

import a.j.a.f0

internal data class SessionEventsParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String
) : AnalyticsParams {
    /**
     * Same keys as TrackCompletedParam minus track_length and playback_speed; all four values are
     * strings.
     */
    override fun toParameters() = f0().apply {
        b_3.put("product_id", productId)
        b_3.put("product_name", productName)
        b_3.put("session_name", sessionName)
        b_3.put("track_name", trackName)
    }
}

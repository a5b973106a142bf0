package app.analytics.event

import a.j.a.f0

data class TrackDownloadedParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int
) : AnalyticsParams {
    /**
     * Same keys as TrackCompletedParam without playback_speed; trackLength goes in as an Int,
     * unconverted.
     */
    override fun toParameters(): f0 =
        f0().apply {
            b_3.put("product_id", productId)
            b_3.put("product_name", productName)
            b_3.put("session_name", sessionName)
            b_3.put("track_name", trackName)
            b_3.put("track_length", trackLength)
        }
}

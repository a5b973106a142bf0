package app.analytics.event

import a.j.a.f0

data class TrackSkippedParam(
    val productId: String,
    val productName: String,
    val sessionName: String,
    val trackName: String,
    val trackLength: Int,
    val playbackSpeed: String,
    val isForward: Boolean,
    val seekMethod: String?
) : AnalyticsParams {

    override fun toParameters(): f0 {
        // Direction picks the key: a forward skip is reported under fast_forward_method, a
        // backward one under rewind_method, never both.
        val seekKey = when (isForward) {
            true -> "fast_forward_method"
            false -> "rewind_method"
        }
        return f0().apply {
            b_3.put("product_id", productId)
            b_3.put("product_name", productName)
            b_3.put("session_name", sessionName)
            b_3.put("track_name", trackName)
            b_3.put("track_length", trackLength)
            b_3.put("playback_speed", playbackSpeed)
            // seekMethod may be null and is put as-is.
            b_3.put(seekKey, seekMethod)
        }
    }
}

package app.analytics.event

import a.j.a.f0

data class TrackSpeedUpdatedParam(
    val playbackSpeed: String
) : AnalyticsParams {
    override fun toParameters(): f0 {
        return f0().apply {
            // Same key as in TrackStartedParam; the speed is sent as a String here too.
            b_3.put("playback_speed", playbackSpeed)
        }
    }
}

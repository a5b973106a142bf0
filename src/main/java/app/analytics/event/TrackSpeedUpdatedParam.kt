/*
 * Turns a playback speed value into analytics properties under the single key playback_speed.
 */
package app.analytics.event

import com.segment.analytics.Properties

data class TrackSpeedUpdatedParam(
    val playbackSpeed: String
) : AnalyticsParams {
    override fun toParameters(): Properties {
        return Properties().apply {
            put("playback_speed", playbackSpeed)
        }
    }
}

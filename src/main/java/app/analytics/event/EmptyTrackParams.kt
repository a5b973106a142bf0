package app.analytics.event

import com.segment.analytics.Properties

/**
 * Track events without parameters get a fresh Properties with nothing added.
 */
class EmptyTrackParams : AnalyticsParams {
    override fun toParameters() = Properties()
}

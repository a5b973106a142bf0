package app.analytics.event

import a.j.a.f0

/**
 * Track events without parameters get a fresh f0 with nothing added.
 */
internal class EmptyTrackParams : AnalyticsParams {
    override fun toParameters() = f0()
}

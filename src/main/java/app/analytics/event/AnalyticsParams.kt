package app.analytics.event

import a.j.a.f0

/**
 * Parameters attached to an analytics event.
 */
interface AnalyticsParams {
    /**
     * Collects these parameters into an [f0].
     */
    fun toParameters(): f0
}

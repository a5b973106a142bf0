package app.analytics.event

import a.j.a.f0

/**
 * For events with no parameters: a fresh f0 with nothing added.
 */
internal class EmptyParams : AnalyticsParams {
    override fun toParameters() = f0()
}

package app.analytics.event

import a.j.a.f0

/**
 * Behaves like EmptyParams: a new f0 with nothing put into it.
 */
internal class NoOpParams : AnalyticsParams {
    override fun toParameters() = f0()
}

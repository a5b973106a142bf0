package app.analytics.event

import com.segment.analytics.Properties

/**
 * Behaves like EmptyParams: a new Properties with nothing put into it.
 */
class NoOpParams : AnalyticsParams {
    override fun toParameters() = Properties()
}

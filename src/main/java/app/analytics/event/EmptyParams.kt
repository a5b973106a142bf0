package app.analytics.event

import com.segment.analytics.Properties

/**
 * For events with no parameters: a fresh Properties with nothing added.
 */
class EmptyParams : AnalyticsParams {
    override fun toParameters() = Properties()
}

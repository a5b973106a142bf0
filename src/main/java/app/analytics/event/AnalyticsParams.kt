package app.analytics.event

import com.segment.analytics.Properties

/**
 * Parameters attached to an analytics event.
 */
interface AnalyticsParams {
    /**
     * Collects these parameters into [Properties].
     */
    fun toParameters(): Properties
}

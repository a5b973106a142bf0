package app.analytics.event

import android.content.Context

/**
 * Implementations are set up from a Context and are passed AnalyticsEvent instances.
 */
interface AnalyticsInitializer {
    /**
     * Initializes with the given [Context].
     */
    fun initialize(context: Context)

    /**
     * Tracks the given [AnalyticsEvent].
     */
    fun track(event: AnalyticsEvent)
}

package app.analytics

import com.segment.analytics.Analytics
import app.util.segment.SegmentExecutor
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsInitializer
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit

class AnalyticsClient(val key: String) : AnalyticsInitializer {

    lateinit var analytics: Analytics

    override fun initialize(context: Context) {
        // Setup runs only once. Later calls leave the existing client untouched.
        if (!this::analytics.isInitialized) {
            // These checks run before any tag or singleton is registered, so failing them leaves
            // no shared state behind.
            if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                throw IllegalArgumentException("INTERNET permission is required.")
            }
            val application = context.applicationContext as Application?
                ?: throw IllegalArgumentException("Application context must not be null.")
            // Segment's builder with the settings chosen here: flush at 20 events or every 30 s,
            // application lifecycle events on, no logging, Segment's single-thread network
            // executor. The tag defaults to the write key, and build() refuses a duplicate tag.
            val builtAnalytics = Analytics.Builder(application, key)
                .flushQueueSize(20)
                .flushInterval(30000L, TimeUnit.MILLISECONDS)
                .trackApplicationLifecycleEvents()
                .logLevel(Analytics.LogLevel.NONE)
                .networkExecutor(SegmentExecutor())
                .build()
            analytics = builtAnalytics
            // Register the client as the singleton instance; throws if one already exists.
            Analytics.setSingletonInstance(builtAnalytics)
        }
    }

    /**
     * Requires initialize to have run first; otherwise reading analytics throws. A null parameter
     * set is passed on as null.
     */
    override fun track(analyticsEvent: AnalyticsEvent) {
        analytics.track(
            analyticsEvent.eventName,
            analyticsEvent.param?.toParameters(),
            null,
        )
    }
}

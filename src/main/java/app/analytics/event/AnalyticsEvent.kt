/*
 * Defines a closed set of analytics events, each a data class pairing a default event name with an
 * optional, event-specific parameter object. Since the base class is sealed, a when over
 * AnalyticsEvent can be exhaustive without an else branch. Each subclass narrows param to its own
 * type, which must be a subtype of AnalyticsParams, so code holding only the base type sees
 * AnalyticsParams?.
 */
package app.analytics.event

sealed class AnalyticsEvent {
    /**
     * Each subclass supplies this name as a constructor default, and a caller can replace it per
     * instance.
     */
    abstract val eventName: String
    /**
     * Null when an event is built without parameters, which every subclass permits.
     */
    abstract val param: AnalyticsParams?

    data class SignedIn(
        override val eventName: String = "Signed In",
        override val param: SignInParams? = null,
    ) : AnalyticsEvent()

    data class SignedUp(
        override val eventName: String = "Signed Up",
        override val param: SignUpParams? = null,
    ) : AnalyticsEvent()

    data class SignedOut(
        override val eventName: String = "Signed Out",
        override val param: SignOutParams? = null,
    ) : AnalyticsEvent()

    data class CourseInfoViewed(
        override val eventName: String = "Course Info Viewed",
        override val param: CourseInfoParams? = null
    ) : AnalyticsEvent()

    data class ProductStarted(
        override val eventName: String = "Product Started",
        override val param: ProductStartedParams? = null
    ) : AnalyticsEvent()

    data class CourseOpened(
        override val eventName: String = "Course Opened",
        override val param: CourseOpenedParams? = null
    ) : AnalyticsEvent()

    data class IntroVideoDismissed(
        override val eventName: String = "Intro Video Dismissed",
        override val param: NoOpParams? = null,
    ) : AnalyticsEvent()

    data class ProgressReset(
        override val eventName: String = "Progress Reset",
        override val param: ProgressResetParams? = null
    ) : AnalyticsEvent()

    data class SettingsOpened(
        override val eventName: String = "Settings Opened",
        override val param: EmptyTrackParams? = null
    ) : AnalyticsEvent()

    data class TrackStarted(
        override val eventName: String = "Track Started",
        override val param: TrackStartedParam? = null
    ) : AnalyticsEvent()

    data class TrackCompleted(
        override val eventName: String = "Track Completed",
        override val param: TrackCompletedParams? = null
    ) : AnalyticsEvent()

    data class TrackDownloaded(
        override val eventName: String = "Track Downloaded",
        override val param: TrackDownloadedParams? = null
    ) : AnalyticsEvent()

    data class TrackSpeedUpdated(
        override val eventName: String = "Track Speed Updated",
        override val param: TrackSpeedUpdatedParam? = null
    ) : AnalyticsEvent()

    /**
     * Unlike the other subclasses, the primary constructor has no defaults, so callers must pass
     * both values or use the no-argument constructor below.
     */
    data class TrackSkipped(
        override val eventName: String,
        override val param: TrackSkippedParams?
    ) : AnalyticsEvent() {

        // Yields the backward-skip name with a null param; any other skip name must be passed
        // explicitly.
        constructor() : this(
            eventName = "Track Skipped Backward",
            param = null
        )
    }

    data class IntroVideoCompleted(
        override val eventName: String = "Intro Video Completed",
        override val param: EmptyParams? = null,
    ) : AnalyticsEvent()

    data class SessionCompleted(
        override val eventName: String = "Session Completed",
        override val param: SessionEventsParams? = null
    ) : AnalyticsEvent()
    /**
     * Shares SessionEventsParams with SessionCompleted; the generated equals still tells the two
     * apart because it checks the subclass type.
     */
    data class SessionStarted(
        override val eventName: String = "Session Started",
        override val param: SessionEventsParams? = null
    ) : AnalyticsEvent()
}

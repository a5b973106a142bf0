package app.di

import app.analytics.event.AnalyticsInitializer
import app.cache.di.AppComponent
import app.errors.provider.StringResolver
import app.glide.NetworkImageGlideModule
import com.solvotro.breakthrough.core.BaseApplication
import com.solvotro.breakthrough.core.notifications.BreakthroughMessagingService
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import r.a.a.d

/**
 * Combines the AppComponent and DownloadsComponent contracts, so an implementation must satisfy
 * both as well as the service and application injectors below.
 */
interface ServicesComponent : AppComponent, DownloadsComponent {

    fun injectActivity(target: NetworkImageGlideModule)
    fun injectMessagingService(target: BreakthroughMessagingService)

    fun getBindingComponent(): DataBindingComponentImpl
    fun getPreferenceStore(): AnalyticsInitializer
    fun getPlayerController(): StringResolver
    fun injectApplication(target: BaseApplication)
    fun injectTrackPlayerService(target: TrackPlayerService)
    fun getScope(): d
}

/*
 * Declares accessors and injection methods for application-wide pieces: the application, the
 * messaging and track player services, the Glide module, binding adapters, analytics, string
 * lookup and Markdown configuration. Because it extends AppComponent and DownloadsComponent, one
 * instance also exposes all of their members.
 */
package app.di

import app.analytics.event.AnalyticsInitializer
import app.cache.di.AppComponent
import app.errors.provider.StringResolver
import app.glide.NetworkImageGlideModule
import com.solvotro.breakthrough.core.BaseApplication
import com.solvotro.breakthrough.core.notifications.BreakthroughMessagingService
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import ru.noties.markwon.SpannableConfiguration

interface ServicesComponent : AppComponent, DownloadsComponent {

    fun injectNetworkImageGlideModule(target: NetworkImageGlideModule)
    fun injectMessagingService(target: BreakthroughMessagingService)

    fun getBindingComponent(): DataBindingComponentImpl
    fun getAnalytics(): AnalyticsInitializer
    fun getStringResolver(): StringResolver
    fun injectApplication(target: BaseApplication)
    fun injectTrackPlayerService(target: TrackPlayerService)
    fun getMarkdownConfig(): SpannableConfiguration
}

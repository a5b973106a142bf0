package app.di

import a.f.a.d.d0.e
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import dagger.internal.Factory
import javax.inject.Provider

/** Provides the system connectivity manager. */
class ConnectivityManagerProvider(
        private val module: AppModule,
        private val applicationProvider: Provider<Application>
) : Factory<ConnectivityManager> {
    /**
     * Nothing is cached, so every get() looks the service up again from the application context.
     */
    override fun get(): ConnectivityManager {
        val application = applicationProvider.get()
        val instance = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        e.u(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }
}

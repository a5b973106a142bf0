/*
 * Supplies the system ConnectivityManager by asking the Application, taken from the injected
 * provider, for the connectivity service each time get is called.
 */
package app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

/** Provides the system connectivity manager. */
class ConnectivityManagerProvider(
        private val module: AppModule,
        private val applicationProvider: Provider<Application>
) : Factory<ConnectivityManager> {
    /**
     * Nothing is cached here, so each get repeats the Application lookup and the system service
     * lookup.
     */
    override fun get(): ConnectivityManager {
        val application = applicationProvider.get()
        val instance = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }
}

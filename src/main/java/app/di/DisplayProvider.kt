/*
 * Supplies the default Display by getting the WindowManager system service from the injected
 * Application and reading its default display on each get call.
 */
package app.di

import android.app.Application
import android.content.Context
import android.view.Display
import android.view.WindowManager
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

/** Provides the default display of the window manager. */
class DisplayProvider (
        private val module: AppModule,
        private val applicationProvider: Provider<Application>
) : Factory<Display> {
    /**
     * Nothing is cached, so each call repeats both the service lookup and the display read.
     */
    override fun get(): Display {
        val application = applicationProvider.get()
        val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val instance: Display = wm.defaultDisplay
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }
}

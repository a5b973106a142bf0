/*
 * Supplies the system InputMethodManager by asking the Application, taken from the injected
 * provider, for the input method service each time get is called.
 */
package app.di

import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodManager
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

/** Provides the system input method manager. */
class InputMethodManagerProvider (
        private val module: AppModule,
        private val applicationProvider: Provider<Application>
) : Factory<InputMethodManager> {
    /**
     * Nothing is cached here, so each get repeats the Application lookup and the system service
     * lookup.
     */
    override fun get(): InputMethodManager {
        val application = applicationProvider.get()
        val instance = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }
}

/*
 * Supplies a fresh AndroidErrorMessageProvider on each get(). The Application provider is kept,
 * not resolved, at construction, so the application object is fetched again on every call.
 */
package app.mobile.core.errors;

import android.app.Application;
import app.errors.AndroidErrorMessageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates an AndroidErrorMessageProvider on the application on each get().
 */
public final class AndroidErrorMessageProviderFactory implements Factory<AndroidErrorMessageProvider> {
    public final Provider<Application> applicationProvider;

    public AndroidErrorMessageProviderFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AndroidErrorMessageProvider get() {
        return new AndroidErrorMessageProvider(applicationProvider.get());
    }
}

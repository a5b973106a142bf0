/*
 * Supplies the string resolver by handing back the injected AndroidErrorMessageProvider unchanged,
 * typed as StringResolver. Each get() asks the provider for an instance and passes it, with the
 * module, to the static provideStrings.
 */
package app.di;

import app.errors.AndroidErrorMessageProvider;
import app.errors.provider.StringResolver;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the StringResolver: the Android error message provider itself.
 */
public final class StringsProvider implements Factory<StringResolver> {
    public final AppModule module;
    public final Provider<AndroidErrorMessageProvider> messageProviderProvider;

    public StringsProvider(AppModule module, Provider<AndroidErrorMessageProvider> messageProviderProvider) {
        this.module = module;
        this.messageProviderProvider = messageProviderProvider;
    }

    @Override
    public StringResolver get() {
        return provideStrings(module, messageProviderProvider.get());
    }

    public static StringResolver provideStrings(AppModule module, AndroidErrorMessageProvider messageProvider) {
        // The module is only checked, never used. A null module throws NullPointerException, and a
        // null message provider fails checkNotNull with the message below.
        if (module == null) {
            throw null;
        }
        return Preconditions.checkNotNull(messageProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}

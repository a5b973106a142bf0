/*
 * Builds a Markwon SpannableConfiguration from the injected Context and URL processor after a null
 * check on the module. The component caches it, so getMarkdownConfig always returns the same
 * configuration.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.UrlProcessor;
import dagger.internal.Preconditions;

/**
 * Provides the markdown configuration the course info and markdown screens render with.
 */
public final class RichTextProvider implements Factory<SpannableConfiguration> {
    public final RichTextModule module;
    public final Provider<Context> contextProvider;
    public final Provider<UrlProcessor> urlProcessorProvider;

    public RichTextProvider(RichTextModule module, Provider<Context> contextProvider,
                            Provider<UrlProcessor> urlProcessorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.urlProcessorProvider = urlProcessorProvider;
    }

    @Override
    public SpannableConfiguration get() {
        if (module == null) {
            throw null;
        }
        // Both providers are read while building; with the component's wiring the URL processor is
        // the cached one from UrlProcessorProvider, so links in every rendered text go through one
        // processor.
        SpannableConfiguration configuration = SpannableConfiguration.builder(contextProvider.get())
                .urlProcessor(urlProcessorProvider.get())
                .build();
        return Preconditions.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the rich-text URL processor: each get() returns a new IdentityFunction. The
 * RichTextModule is only checked; when it is null, get() throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import ru.noties.markwon.UrlProcessor;
import dagger.internal.Preconditions;

/**
 * Provides the markdown URL processor, which leaves links as written.
 */
public final class UrlProcessorProvider implements Factory<UrlProcessor> {
    public final RichTextModule module;

    public UrlProcessorProvider(RichTextModule module) {
        this.module = module;
    }

    @Override
    public UrlProcessor get() {
        if (module == null) {
            throw null;
        }
        return Preconditions.checkNotNull(new IdentityFunction(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

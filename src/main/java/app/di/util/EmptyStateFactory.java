package app.di.util;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<InsetsApplier> {
    /**
     * There is one shared factory, but get() still builds a new InsetsApplier on every call.
     */
    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    @Override
    public InsetsApplier get() {
        return new InsetsApplier();
    }

}

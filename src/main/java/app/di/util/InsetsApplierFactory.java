/*
 * The factory holds no state, so the shared INSTANCE serves every caller; each InsetsApplier is
 * built with no arguments.
 */
package app.di.util;

import dagger.internal.Factory;

public final class InsetsApplierFactory implements Factory<InsetsApplier> {
    /**
     * There is one shared factory, but get() still builds a new InsetsApplier on every call.
     */
    public static final InsetsApplierFactory INSTANCE = new InsetsApplierFactory();

    @Override
    public InsetsApplier get() {
        return new InsetsApplier();
    }

}

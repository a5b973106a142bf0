/*
 * Creates a new DataBindingComponentImpl from the current insets applier and image binder on every
 * get(); any sharing comes from the DoubleCheck the component wraps it in.
 */
package app.di;

import app.di.util.ImageBinder;
import app.di.util.InsetsApplier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the data binding component around the insets applier and the image binder.
 */
public final class DataBindingComponentProvider implements Factory<DataBindingComponentImpl> {
    public final Provider<InsetsApplier> insetsApplierProvider;
    public final Provider<ImageBinder> imageBinderProvider;

    public DataBindingComponentProvider(Provider<InsetsApplier> insetsApplierProvider, Provider<ImageBinder> imageBinderProvider) {
        this.insetsApplierProvider = insetsApplierProvider;
        this.imageBinderProvider = imageBinderProvider;
    }

    @Override
    public DataBindingComponentImpl get() {
        // Both providers are resolved on each call; in this component they are cached, so repeat
        // calls get the same two helpers.
        return new DataBindingComponentImpl(insetsApplierProvider.get(), imageBinderProvider.get());
    }
}

/*
 * Dagger factory for ImageBinder. It holds only the Glide RequestManager provider and does not
 * call it until get(), so building the factory needs no RequestManager yet.
 */
package app.di.util;

import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageBinderFactory implements Factory<ImageBinder> {

    public final Provider<RequestManager> requestManagerProvider;

    public ImageBinderFactory(Provider<RequestManager> requestManagerProvider) {
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public ImageBinder get() {
        // Each call builds a new ImageBinder around whatever RequestManager the provider returns.
        return new ImageBinder(requestManagerProvider.get());
    }
}

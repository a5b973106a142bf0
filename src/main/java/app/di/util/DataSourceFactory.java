package app.di.util;

import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ImageBinder> {

    public final Provider<RequestManager> dataSourceProvider;

    public DataSourceFactory(Provider<RequestManager> dataSource) {
        this.dataSourceProvider = dataSource;
    }

    @Override
    public ImageBinder get() {
        // Each call builds a new ImageBinder around whatever RequestManager the provider returns.
        return new ImageBinder(dataSourceProvider.get());
    }
}

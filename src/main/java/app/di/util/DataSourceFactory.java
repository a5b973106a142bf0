package app.di.util;

import a.d.a.k_2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<GlideImageBinder> {

    public final Provider<k_2> dataSourceProvider;

    public DataSourceFactory(Provider<k_2> dataSource) {
        this.dataSourceProvider = dataSource;
    }

    @Override
    public GlideImageBinder get() {
        // Each call builds a new GlideImageBinder around whatever k_2 the provider returns.
        return new GlideImageBinder(dataSourceProvider.get());
    }
}

/*
 * Builds a new AuthRepository each time get() runs, from three providers the constructor only
 * stores. Nothing is cached here, so whether two repositories share an AuthTokenStore or UserStore
 * depends on how those providers are scoped.
 */
package app.mobile.core.data.repository;

import app.course.mapper.AuthRepository;
import app.di.factory.core.AuthTokenStore;
import app.di.factory.core.UserStore;
import com.solvotro.breakthrough.api.AuthApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates an AuthRepository on each get().
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
    public final Provider<AuthApi> authApiProvider;
    public final Provider<AuthTokenStore> authStoreProvider;
    public final Provider<UserStore> userStoreProvider;

    public AuthRepositoryFactory(Provider<AuthApi> authApiProvider, Provider<AuthTokenStore> authStoreProvider,
                                 Provider<UserStore> userStoreProvider) {
        this.authApiProvider = authApiProvider;
        this.authStoreProvider = authStoreProvider;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public AuthRepository get() {
        // Providers resolve left to right in the constructor's parameter order; if one throws,
        // get() fails and no repository is made.
        return new AuthRepository(authApiProvider.get(), authStoreProvider.get(), userStoreProvider.get());
    }
}

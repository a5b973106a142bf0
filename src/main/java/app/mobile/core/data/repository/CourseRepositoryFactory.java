/*
 * Builds a new CourseRepository on every get() from five providers kept by the constructor. None
 * of them is resolved until a repository is requested, and nothing is cached between calls.
 * Whether two repositories share the AppDataStore, the cache or the CommunicationBus therefore
 * depends on how each provider is scoped.
 */
package app.mobile.core.data.repository;

import app.cache.db.AppDataStore;
import app.cache.db.CourseCacheRepository;
import app.course.mapper.CourseRepository;
import app.di.factory.core.CurrentCourseStore;
import app.di.interceptor.CommunicationBus;
import com.solvotro.breakthrough.api.CourseApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a CourseRepository on each get().
 */
public final class CourseRepositoryFactory implements Factory<CourseRepository> {
    public final Provider<CourseApi> courseApiProvider;
    public final Provider<AppDataStore> daoProvider;
    public final Provider<CurrentCourseStore> courseStoreProvider;
    public final Provider<CourseCacheRepository> cacheProvider;
    public final Provider<CommunicationBus> busProvider;

    /**
     * A null provider is accepted here and only fails with a NullPointerException when get()
     * dereferences it.
     */
    public CourseRepositoryFactory(Provider<CourseApi> courseApiProvider, Provider<AppDataStore> daoProvider,
                                   Provider<CurrentCourseStore> courseStoreProvider,
                                   Provider<CourseCacheRepository> cacheProvider, Provider<CommunicationBus> busProvider) {
        this.courseApiProvider = courseApiProvider;
        this.daoProvider = daoProvider;
        this.courseStoreProvider = courseStoreProvider;
        this.cacheProvider = cacheProvider;
        this.busProvider = busProvider;
    }

    @Override
    public CourseRepository get() {
        // Arguments are passed by position, so their order must follow CourseRepository's
        // parameter order.
        return new CourseRepository(courseApiProvider.get(), daoProvider.get(), courseStoreProvider.get(),
                cacheProvider.get(), busProvider.get());
    }
}

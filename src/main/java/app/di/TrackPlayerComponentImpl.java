/*
 * Injects a TrackPlayerFragment with a view-model factory and the schedulers, using a PlayRequest
 * and an ApplicationComponent supplied through the Builder. The constructor wraps each needed
 * parent getter in a small Provider adapter, wraps the play request as a fixed instance, and feeds
 * them to a TrackPlayerViewModelProvider held behind DoubleCheck, so each component instance
 * yields one view model. The adapters ask the parent on every get() and keep nothing themselves.
 * Only build() checks that the parent and the play request are non-null, so components should be
 * created through it.
 */
package app.di;

import app.cache.db.AppDataStore;
import app.course.mapper.CourseRepository;
import app.di.interceptor.CommunicationBus;

import com.solvotro.breakthrough.core.courses.TrackPlayerContract;
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest;
import com.solvotro.breakthrough.courses.TrackPlayerFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TrackPlayerComponentImpl implements TrackPlayerFragmentInjector {
    public ApplicationComponent parentComponent;
    public TrackPlayerComponentImpl.SchedulersGetter schedulersProvider;
    public TrackPlayerComponentImpl.BusProvider busProvider;
    public TrackPlayerComponentImpl.DaoProvider daoProvider;
    public TrackPlayerComponentImpl.CourseRepositoryProvider courseRepositoryProvider;
    public Provider<PlayRequest> playRequestProvider;
    /**
     * Memoized by DoubleCheck, so every ViewModelFactory this component hands out draws the same
     * view model instance.
     */
    public Provider<TrackPlayerContract.ViewModel> viewModelProvider;

    public TrackPlayerComponentImpl(TrackPlayerComponentImpl.Builder builder) {
        this.schedulersProvider = new SchedulersGetter(builder.parentComponent);
        this.busProvider = new BusProvider(builder.parentComponent);
        this.daoProvider = new DaoProvider(builder.parentComponent);
        this.courseRepositoryProvider = new CourseRepositoryProvider(builder.parentComponent);
        // build() has already rejected a null play request, so this fixed provider returns the
        // request given to the builder.
        this.playRequestProvider = InstanceFactory.create(builder.playRequest);
        this.viewModelProvider =
                DoubleCheck.provider(
                        new TrackPlayerViewModelProvider(
                                builder.trackPlayerModule,
                                this.schedulersProvider,
                                this.busProvider,
                                this.daoProvider,
                                this.courseRepositoryProvider,
                                this.playRequestProvider));
        // Assigned last, but nothing above reads this field; the adapters received
        // builder.parentComponent directly.
        this.parentComponent = builder.parentComponent;
    }

    @Override
    public void injectTrackPlayerFragment(TrackPlayerFragment trackPlayerFragment) {
        // A fresh factory per injection, yet it wraps the shared memoized provider, so injecting
        // two fragments from one component gives both the same view model.
        trackPlayerFragment.viewModelFactory = new ViewModelFactory<>(this.viewModelProvider);
        // Read straight from the parent, which gives the same result as schedulersProvider.
        SchedulersProvider schedulersProvider = this.parentComponent.getSchedulers();
        Preconditions.checkNotNull(
                schedulersProvider, "Cannot return null from a non-@Nullable component method");
        trackPlayerFragment.schedulersProvider = schedulersProvider;
    }

    /**
     * Adapts the parent's schedulers getter to a Provider for the view-model provider; like the
     * other three adapters, it asks the parent again on each call and fails fast if the parent
     * returns null.
     */
    public static class SchedulersGetter implements Provider<SchedulersProvider> {
        public final ApplicationComponent parentComponent;

        public SchedulersGetter(ApplicationComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public SchedulersProvider get() {
            SchedulersProvider schedulersProvider = this.parentComponent.getSchedulers();
            Preconditions.checkNotNull(
                    schedulersProvider, "Cannot return null from a non-@Nullable component method");
            return schedulersProvider;
        }
    }

    public static class BusProvider implements Provider<CommunicationBus> {
        public final ApplicationComponent parentComponent;

        public BusProvider(ApplicationComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CommunicationBus get() {
            // Asks the parent for its communication bus on each call; whether that is one shared
            // instance depends on the parent's binding.
            CommunicationBus bus = this.parentComponent.getCommunicationBusProvider();
            Preconditions.checkNotNull(
                    bus, "Cannot return null from a non-@Nullable component method");
            return bus;
        }
    }

    public static class DaoProvider implements Provider<AppDataStore> {
        public final ApplicationComponent parentComponent;

        public DaoProvider(ApplicationComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public AppDataStore get() {
            // Each call goes back to the parent's getCourseDao, so a null from it is caught here
            // rather than inside the view model.
            AppDataStore dataStore = this.parentComponent.getCourseDao();
            Preconditions.checkNotNull(
                    dataStore, "Cannot return null from a non-@Nullable component method");
            return dataStore;
        }
    }

    public static class CourseRepositoryProvider implements Provider<CourseRepository> {
        public final ApplicationComponent parentComponent;

        public CourseRepositoryProvider(ApplicationComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CourseRepository get() {
            CourseRepository repository = this.parentComponent.getCourseRepository();
            Preconditions.checkNotNull(
                    repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public PlayRequest playRequest;
        public ApplicationComponent parentComponent;
        public TrackPlayerModule trackPlayerModule;

        public Builder() { }

        public Builder playRequest(PlayRequest playRequest) {
            // Null is rejected at once, so a missing request surfaces in build() only if this
            // setter is never called.
            this.playRequest = Preconditions.checkNotNull(playRequest, "playRequest");
            return this;
        }

        public Builder activityComponent(ApplicationComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent, "activityComponent");
            return this;
        }

        /**
         * The play request and the parent component must be set; the module defaults to a new one.
         */
        public TrackPlayerComponentImpl build() {
            // Only filled when the field is still null, so a module assigned to the public field
            // beforehand is kept.
            if (trackPlayerModule == null) {
                trackPlayerModule = new TrackPlayerModule();
            }
            // Checks run parent first: a builder missing both the parent and the request fails
            // with the ApplicationComponent message, never the PlayRequest one.
            if (parentComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            if (playRequest == null) {
                throw new IllegalStateException(PlayRequest.class.getCanonicalName() + " must be set");
            }
            return new TrackPlayerComponentImpl(this);
        }
    }
}

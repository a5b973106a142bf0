/*
 * Builds a new TrackPlayerViewModel on every get() from the schedulers, communication bus, data
 * store, course repository and play request that the component supplies. Every provider is
 * resolved inside get(), so each view model gets whatever instances those providers return at that
 * moment. The module is only checked for null.
 */
package app.di;

import app.cache.db.AppDataStore;
import app.course.mapper.CourseRepository;
import app.di.interceptor.CommunicationBus;
import com.solvotro.breakthrough.core.courses.TrackPlayerContract;
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest;
import com.solvotro.breakthrough.logic.courses.TrackPlayerViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Creates the track player view model for the component's play request.
 */
public final class TrackPlayerViewModelProvider implements Factory<TrackPlayerContract.ViewModel> {
    public final TrackPlayerModule module;
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<CommunicationBus> busProvider;
    public final Provider<AppDataStore> daoProvider;
    public final Provider<CourseRepository> courseRepositoryProvider;
    public final Provider<PlayRequest> playRequestProvider;

    public TrackPlayerViewModelProvider(TrackPlayerModule module, Provider<SchedulersProvider> schedulersProvider,
                                        Provider<CommunicationBus> busProvider, Provider<AppDataStore> daoProvider,
                                        Provider<CourseRepository> courseRepositoryProvider,
                                        Provider<PlayRequest> playRequestProvider) {
        this.module = module;
        this.schedulersProvider = schedulersProvider;
        this.busProvider = busProvider;
        this.daoProvider = daoProvider;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.playRequestProvider = playRequestProvider;
    }

    @Override
    public TrackPlayerContract.ViewModel get() {
        // A null module throws NullPointerException before any provider is asked for a value.
        if (module == null) {
            throw null;
        }
        // Arguments follow the TrackPlayerViewModel constructor: schedulers, bus, data store, play
        // request, then course repository. This differs from the field order above.
        TrackPlayerContract.ViewModel viewModel = new TrackPlayerViewModel(schedulersProvider.get(), busProvider.get(),
                daoProvider.get(), playRequestProvider.get(), courseRepositoryProvider.get());
        // checkNotNull returns the new view model unchanged; a constructor result is never null,
        // so this check cannot throw.
        return Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    }
}

package app.onboarding.rx;

import app.di.SchedulersProvider;
import app.download.DownloadProgressSource;

import com.solvotro.breakthrough.logic.onboarding.MainViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new MainViewModel on every get(). Both providers are resolved at call time, not at
 * construction.
 */
public final class MainViewModelFactory implements Factory<MainViewModel> {
  public final Provider<SchedulersProvider> userRepository;

  public final Provider<DownloadProgressSource> onboardingRepository;

  public MainViewModelFactory(Provider<SchedulersProvider> userRepository,
      Provider<DownloadProgressSource> onboardingRepository) {
    this.userRepository = userRepository;
    this.onboardingRepository = onboardingRepository;
  }

  @Override
  public MainViewModel get() {
    return new MainViewModel(userRepository.get(), onboardingRepository.get());
  }
}

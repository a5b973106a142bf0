package app.onboarding.rx;

import app.di.SchedulersProvider;

import com.solvotro.breakthrough.logic.onboarding.SplashViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SplashViewModel on each get(), resolving its provider per call.
 */
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  public final Provider<SchedulersProvider> userRepository;

  public SplashViewModelFactory(Provider<SchedulersProvider> userRepository) {
    this.userRepository = userRepository;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(userRepository.get());
  }
}

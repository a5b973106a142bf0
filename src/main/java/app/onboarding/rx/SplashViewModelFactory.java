/*
 * Builds a new SplashViewModel on every get(), calling the schedulers provider again each time
 * instead of reusing an earlier view model.
 */
package app.onboarding.rx;

import app.di.SchedulersProvider;

import com.solvotro.breakthrough.logic.onboarding.SplashViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;

  public SplashViewModelFactory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(schedulersProvider.get());
  }
}

/*
 * Creates a new SignUpViewModel whenever get is called, from the same five kinds of dependency
 * that sign-in uses. The providers are kept as given at construction, and each is asked for its
 * value only when a view model is built.
 */
package app.auth.callbacks;

import com.solvotro.breakthrough.logic.auth.SignUpViewModel;

import app.analytics.event.AnalyticsInitializer;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpViewModelFactory implements Factory<SignUpViewModel> {

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<ThrowableFormatter> errorHandlerProvider;

  public final Provider<CourseRepository> coursesServiceProvider;

  public final Provider<AnalyticsInitializer> analyticsProvider;

  public SignUpViewModelFactory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ThrowableFormatter> errorHandlerProvider,
      Provider<CourseRepository> coursesServiceProvider,
      Provider<AnalyticsInitializer> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.coursesServiceProvider = coursesServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SignUpViewModel get() {
    // A fresh view model is returned on every call. Each provider is called once per call, in
    // argument order, so a provider that returns new objects gives each view model its own copy.
    return new SignUpViewModel(
        schedulersProvider.get(),
        authRepositoryProvider.get(),
        errorHandlerProvider.get(),
        coursesServiceProvider.get(),
        analyticsProvider.get());
  }
}

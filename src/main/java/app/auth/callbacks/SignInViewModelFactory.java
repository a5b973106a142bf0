package app.auth.callbacks;

import com.solvotro.breakthrough.logic.auth.SignInViewModel;

import app.analytics.event.AnalyticsInitializer;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new SignInViewModel on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class SignInViewModelFactory implements Factory<SignInViewModel> {

  public final Provider<SchedulersProvider> userRepositoryProvider;

  public final Provider<AuthRepository> validatorProvider;

  public final Provider<ThrowableFormatter> preferencesProvider;

  public final Provider<CourseRepository> formProvider;

  public final Provider<AnalyticsInitializer> analyticsProvider;

  public SignInViewModelFactory(
      Provider<SchedulersProvider> userRepositoryProvider,
      Provider<AuthRepository> validatorProvider,
      Provider<ThrowableFormatter> preferencesProvider,
      Provider<CourseRepository> formProvider,
      Provider<AnalyticsInitializer> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.formProvider = formProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SignInViewModel get() {
    // The argument order must match the constructor: schedulers, auth repository, throwable
    // formatter, course repository, analytics initializer.
    return new SignInViewModel(
        userRepositoryProvider.get(),
        validatorProvider.get(),
        preferencesProvider.get(),
        formProvider.get(),
        analyticsProvider.get());
  }
}

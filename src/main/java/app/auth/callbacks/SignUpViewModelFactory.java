package app.auth.callbacks;

import com.solvotro.breakthrough.logic.auth.SignUpViewModel;

import app.analytics.event.AnalyticsInitializer;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di2.SchedulersProvider;
import k.a.b;
import m.a.a_2;

/**
 * Creates a new SignUpViewModel on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class SignUpViewModelFactory implements b {

  public final a_2<SchedulersProvider> userRepositoryProvider;

  public final a_2<AuthRepository> validatorProvider;

  public final a_2<ThrowableFormatter> preferencesProvider;

  public final a_2<CourseRepository> formProvider;

  public final a_2<AnalyticsInitializer> analyticsProvider;

  public SignUpViewModelFactory(
      a_2<SchedulersProvider> userRepositoryProvider,
      a_2<AuthRepository> validatorProvider,
      a_2<ThrowableFormatter> preferencesProvider,
      a_2<CourseRepository> formProvider,
      a_2<AnalyticsInitializer> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.formProvider = formProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // The argument order must match the constructor: schedulers, auth repository, throwable
    // formatter, course repository, analytics initializer.
    return new SignUpViewModel(
        userRepositoryProvider.get(),
        validatorProvider.get(),
        preferencesProvider.get(),
        formProvider.get(),
        analyticsProvider.get());
  }
}

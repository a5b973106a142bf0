/*
 * Builds a new AccountCreatedViewModel on each get call, using the schedulers that the stored
 * provider returns at that moment.
 */
package app.auth.callbacks;

import com.solvotro.breakthrough.logic.auth.AccountCreatedViewModel;

import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountCreatedViewModelFactory
    implements Factory<AccountCreatedViewModel> {

  public final Provider<SchedulersProvider> schedulersProvider;

  public AccountCreatedViewModelFactory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AccountCreatedViewModel get() {
    // The provider is queried here rather than in the constructor, so the lookup waits until a
    // view model is requested.
    return new AccountCreatedViewModel(schedulersProvider.get());
  }
}

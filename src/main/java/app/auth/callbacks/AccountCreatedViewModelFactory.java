package app.auth.callbacks;

import com.solvotro.breakthrough.logic.auth.AccountCreatedViewModel;

import app.di2.SchedulersProvider;
import k.a.b;
import m.a.a_2;

/**
 * Returns a new AccountCreatedViewModel on each get(), with the SchedulersProvider fetched at that
 * time.
 */
public final class AccountCreatedViewModelFactory
    implements b {

  public final a_2<SchedulersProvider> userRepositoryProvider;

  public AccountCreatedViewModelFactory(a_2<SchedulersProvider> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Object get() {
    return new AccountCreatedViewModel(userRepositoryProvider.get());
  }
}

package app.viewmodel.factory.bonus;

import com.solvotro.breakthrough.logic.bonuscontent.BonusContentViewModel;

import app.di2.SchedulersProvider;
import k.a.b;
import m.a.a_2;

/**
 * Returns a new BonusContentViewModel on each get(), resolving the SchedulersProvider at call
 * time.
 */
public final class BonusContentViewModelFactory
    implements b {

  public final a_2<SchedulersProvider> userRepositoryProvider;

  public BonusContentViewModelFactory(a_2<SchedulersProvider> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Object get() {
    return new BonusContentViewModel(userRepositoryProvider.get());
  }
}

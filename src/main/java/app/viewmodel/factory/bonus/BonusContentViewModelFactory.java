/*
 * Builds a new BonusContentViewModel for each get call, using schedulers taken from the stored
 * provider.
 */
package app.viewmodel.factory.bonus;

import com.solvotro.breakthrough.logic.bonuscontent.BonusContentViewModel;

import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BonusContentViewModelFactory
    implements Factory<BonusContentViewModel> {

  public final Provider<SchedulersProvider> schedulersProvider;

  public BonusContentViewModelFactory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BonusContentViewModel get() {
    // The provider is read here, not at construction, so each view model gets whatever the
    // provider returns at that call.
    return new BonusContentViewModel(schedulersProvider.get());
  }
}

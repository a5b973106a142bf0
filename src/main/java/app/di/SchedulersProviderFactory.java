/*
 * Supplies a fresh SchedulersProvider on each get(); the component's DoubleCheck wrapper turns it
 * into one shared instance.
 */
package app.di;

public final class SchedulersProviderFactory implements dagger.internal.Factory<SchedulersProvider> {
  /**
   * Stateless shared factory; every get() still returns a new SchedulersProvider.
   */
  public static final SchedulersProviderFactory INSTANCE = new SchedulersProviderFactory();

  @Override
  public SchedulersProvider get() {
    return new SchedulersProvider();
  }
}

package app.di;

public final class InstanceFactory implements dagger.internal.Factory<SchedulersProvider> {
  /**
   * Stateless shared factory; every get() still returns a new SchedulersProvider.
   */
  public static final InstanceFactory INSTANCE = new InstanceFactory();

  @Override
  public SchedulersProvider get() {
    return new SchedulersProvider();
  }
}

package app.di2;

public final class InstanceFactory implements k.a.b {
  /**
   * Stateless shared factory; every get() still returns a new SchedulersProvider.
   */
  public static final InstanceFactory INSTANCE = new InstanceFactory();

  @Override
  public Object get() {
    return new SchedulersProvider();
  }
}

package app.browser.core;

public final class ActivityRetainedComponentImpl extends ViewComponentBase {
  public final SingletonComponentImpl singletonComponent;
  public final ActivityRetainedComponentImpl self = this;
  public bg.a_2 lifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // The nested provider ignores its type and creates a new c_2.d_2 on each get.
    this.lifecycleProvider = ge.a_2.a(new SwitchingProvider<>());
  }

  @Override
  public ce.a_2 a() {
    // Each call returns a new builder tied to this retained component.
    return new ActivityComponentBuilder(singletonComponent, self);
  }

  @Override
  public zd.a_2 b() {
    // Unchecked cast; anything other than a zd.a_2 here fails with ClassCastException.
    return (zd.a_2) lifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements bg.a_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
    }
  }
}

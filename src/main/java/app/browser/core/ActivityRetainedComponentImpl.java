package app.browser.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ViewComponentBase {
  public final SingletonComponentImpl singletonComponent;
  public final ActivityRetainedComponentImpl self = this;
  public Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  private void initialize() {
    // The nested provider creates a new RetainedLifecycleImpl on each get; DoubleCheck keeps the
    // first one for this retained component.
    this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder tied to this retained component.
    return new ActivityComponentBuilder(singletonComponent, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Hilt's retained-component view model casts this to RetainedLifecycleImpl to dispatch
    // onCleared.
    return lifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}

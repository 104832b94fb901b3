package core;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.calvetec.browser.BrowserApplication;

import app.browser.core.ActivityRetainedComponent;
import app.browser.core.SingletonComponentImpl;
import app.net.util.HttpUtils;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Root of the dependency graph (the Hilt application base): it owns the singleton component, which
 * Hilt's activity, fragment and service component managers reach through the Application, and
 * injects the application once in onCreate.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new SingletonComponentImpl(new ApplicationContextModule(BaseApplication.this),
              new HttpUtils());
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // BrowserApplication is the only subclass, so the cast holds.
      ((ActivityRetainedComponent) generatedComponent())
          .injectBrowserApplication(UnsafeCasts.<BrowserApplication>unsafeCast(this));
    }
  }
}

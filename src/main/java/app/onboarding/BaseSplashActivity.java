/*
 * Base class for the splash screen that wires in Hilt injection. The constructor registers a
 * listener that injects the activity once a context is available. generatedComponent creates a
 * single ActivityComponentManager on first use, under double-checked locking on lock, and
 * delegates to it. The default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package app.onboarding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseSplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so the unlocked first read in generatedComponent sees a fully
     * published manager created on another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by SplashContextListener so that injection runs only once per activity.
     */
    public boolean injected = false;

    public BaseSplashActivity() {
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

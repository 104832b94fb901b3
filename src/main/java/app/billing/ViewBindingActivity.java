/*
 * Abstract fragment base that ties Hilt injection to a generated component: the constructor
 * registers a listener that performs injection once a context exists, generatedComponent builds
 * the component manager on first use, and the view-model factory is wrapped by Hilt's factory
 * helper.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ViewBindingActivity<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that a thread seeing it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set once by PremiumContextListener so that injection runs a single time.
     */
    public boolean injected = false;

    public ViewBindingActivity() {
        addOnContextAvailableListener(new PremiumContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory via DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

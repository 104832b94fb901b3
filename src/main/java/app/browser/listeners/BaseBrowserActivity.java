package app.browser.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import viewmodel.FactoryProvider;

public abstract class BaseBrowserActivity extends AppCompatActivity implements ComponentHolder {
    public final Object componentLock = new Object();
    /**
     * volatile plus componentLock give double-checked creation: one manager per activity, fully
     * built before any thread sees it.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public BaseBrowserActivity() {
        // Registered in the constructor so injection happens once the context becomes available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FactoryProvider.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}

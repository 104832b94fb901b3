package app.auth.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.a_2;

import app.base.BaseFragment;

import fe.b_2;

// Lazily creates the Hilt component manager and injects on the first available context.
public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> implements b_2 {
    /**
     * Must stay volatile so the double-checked creation in B() lets other threads see a fully
     * built manager.
     */
    public volatile a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
        // Registered in the constructor so the listener is in place before any context is
        // attached.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object B() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return de.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives binding-based fragments Hilt injection. It lazily builds a FragmentComponentManager, wraps
 * the fragment's context through that manager, and injects the fragment on attach. Both onAttach
 * overloads set up the context wrapper before they inject, and the injected flag stops a second
 * attach from injecting again. Layout inflaters and the default ViewModel factory also go through
 * Hilt's wrappers, so views and ViewModels made for this fragment use the same component.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import base.BaseFragment2;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment2<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context the wrapper is only handed out when hasHiltContext is set.
        if (super.getContext() != null || hasHiltContext) {
            initContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    /**
     * Creates the context wrapper once and reads the flag for the host context.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Both values are set only on the first call, from the host context present at that
            // moment, and are kept after that.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach, so the check passes. Otherwise the
        // activity must be the one the existing wrapper was built around.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject();

        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the original inflater's settings but inflates with a Hilt-wrapped
        // context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

/*
 * Hilt-style fragment base whose subclasses must be AppearanceFragment, because injection casts
 * this to that type. It lazily creates one FragmentComponentManager, wraps the base context for
 * Hilt lookups, and injects on the first attach. Both onAttach overloads call initContext and
 * share the injected flag, so only the first one injects. getContext, the layout inflater and the
 * default ViewModel factory are all routed through Hilt helpers.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase<VB extends ViewBinding> extends BaseFragment2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext; getContext returns it instead of the raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured with the wrapper and read by getContext when the base context is gone.
     */
    public boolean contextFlag;
    /**
     * Volatile for the double-checked lazy creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that the two onAttach overloads together inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lock-free fast path once the manager exists; the second check under the lock prevents a
        // duplicate manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless the Hilt context-fix flag recorded earlier is
        // set, in which case the existing wrapper is returned.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // A wrapper already built is kept even if the base context later differs;
        // onAttach(Activity) guards that case.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            // The component must implement FragmentInjector for this cast to succeed.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            AppearanceFragment fragment = (AppearanceFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper, so views inflated here can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // An existing wrapper must come from the activity now attaching; a different activity
        // fails this check.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            AppearanceFragment fragment = (AppearanceFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is wrapped so Hilt can supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

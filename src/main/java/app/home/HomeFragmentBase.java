/*
 * Hilt-style base for the home fragment. It lazily creates one FragmentComponentManager, wraps the
 * base context so lookups go through that component, and injects fields on the first attach. Both
 * onAttach overloads call initContext and share the injected flag, so only the first one injects.
 * getContext returns the wrapper, and the layout inflater and the default ViewModel factory are
 * likewise routed through Hilt helpers.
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
import com.calvetec.browser.ui.fragment.HomeFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HomeFragmentBase<VB extends ViewBinding> extends BaseFragment2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContext and handed out by getContext.
     */
    public ContextWrapper contextWrapper;
    /**
     * Stored alongside the wrapper; getContext uses it when the base context is null.
     */
    public boolean contextFlag;
    /**
     * Volatile so the double-checked creation in generatedComponent is visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before injecting, so the second onAttach overload does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The fast path skips the lock once the manager is set; the inner check stops a racing
        // thread from creating a second one.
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
        // Without a base context, null is returned unless the context-fix flag recorded earlier is
        // set, in which case the existing wrapper is returned.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // Later calls keep the first wrapper, so a changed base context is not picked up here;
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
            HomeInjector injector = (HomeInjector) generatedComponent();
            // This instance must be a HomeFragment, and the component must implement HomeInjector,
            // for these casts to succeed.
            HomeFragment fragment = (HomeFragment) this;
            injector.injectHomeFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);

        // The cloned inflater holds a Hilt wrapper so inflated views can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // A wrapper already built must belong to the activity attaching now; attaching to another
        // activity fails this check.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        if (!injected) {
            injected = true;
            HomeInjector injector = (HomeInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.injectHomeFragment(fragment);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is wrapped so Hilt can provide this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

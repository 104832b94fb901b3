/*
 * Hilt-style base for the bookmark fragment. It lazily creates one FragmentComponentManager, wraps
 * the fragment's base context so lookups resolve through that component, and injects fields the
 * first time the fragment attaches. Both onAttach overloads call initContext and share the
 * injected flag, so whichever runs first injects and the other skips it. getContext returns the
 * wrapper rather than the raw context. The layout inflater and the default ViewModel factory are
 * routed through Hilt helpers in the same way.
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
import com.calvetec.browser.ui.fragment.BookmarkFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BookmarkFragmentBase<VB extends ViewBinding> extends BaseFragment2<VB> implements GeneratedComponentManager<Object> {

    /**
     * Built once by initContext from the base context and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set together with the wrapper; getContext reads it to decide whether a missing base context
     * still yields the wrapper.
     */
    public boolean contextFlag;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so injection happens at most once per instance across both onAttach
     * overloads.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The check outside the lock skips locking once the manager exists; the check inside the
        // lock stops two racing threads from each creating one.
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
        // With no base context, null is returned unless the Hilt context-fix flag captured earlier
        // is set, in which case the wrapper built earlier is returned.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // Only the first call builds anything; later calls keep that wrapper even if the base
        // context changes, which is why onAttach(Activity) checks the activity.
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
            // The shared component must implement BookmarkComponent for this cast to succeed, and
            // this instance must be a BookmarkFragment.
            BookmarkComponent component = (BookmarkComponent) generatedComponent();
            BookmarkFragment fragment = (BookmarkFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt wrapper so views inflated for this fragment can reach
        // its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // If a wrapper already exists, it must belong to this same activity; re-attaching to a
        // different activity fails this state check.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            BookmarkComponent component = (BookmarkComponent) generatedComponent();
            BookmarkFragment fragment = (BookmarkFragment) this;
            component.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels requested from this fragment can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

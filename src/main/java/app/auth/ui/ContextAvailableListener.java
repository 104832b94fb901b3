/*
 * Performs the owning fragment's dependency injection when a context first becomes available; the
 * fragment registers this listener in its constructor. The owner's injected flag is set before the
 * component is fetched, so later context callbacks skip the work.
 */
package app.auth.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.ui.auth.AuthBaseFragment;

public final class ContextAvailableListener implements OnContextAvailableListener {

        public final HiltBaseFragment owner;

        public ContextAvailableListener(HiltBaseFragment baseFragment) {
            this.owner = baseFragment;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            HiltBaseFragment hiltBaseFragment = this.owner;
            // Injects only once, on the first available context.
            if (!hiltBaseFragment.injected) {
                hiltBaseFragment.injected = true;
                // generatedComponent() creates the component manager on its first call, so the
                // manager is built here.
                AuthBaseFragmentInjector injector = (AuthBaseFragmentInjector) hiltBaseFragment.generatedComponent();
                AuthBaseFragment fragment = (AuthBaseFragment) hiltBaseFragment;
                injector.inject();
            }
        }
    }

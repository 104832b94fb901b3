/*
 * Watches Play Core in-app update install progress for the home screen and reacts only once the
 * update has downloaded. At that point it unregisters the fragment's pendingUpdate listener from
 * the update manager. Then, if the fragment has an anchor view, it shows a snackbar whose RESTART
 * action is a kind 0 ViewClickListener that completes the update. Every other install status is
 * ignored.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.logging.AdLogger;

import util.Helpers;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final HomeFragment owner;

    @Override
    // com.google.android.play.core.listener.StateUpdatedListener
    public final void onStateUpdate(InstallState installState) {
        HomeFragment homeFragmentBase = this.owner;
        Helpers.checkParamNotNull(homeFragmentBase, "this$0");
        Helpers.checkParamNotNull(installState, "installState");
        int status = installState.installStatus();
        // Status 11: the update has finished downloading
        if (status == 11) {
            AdLogger.INSTANCE.log("An update has been downloaded");
            AppUpdateManager updateManager = homeFragmentBase.updateManager;
            // A null update manager fails here rather than later at the unregister call.
            Helpers.throwIfNull(updateManager);
            updateManager.unregisterListener(homeFragmentBase.pendingUpdate);
            View anchorView = homeFragmentBase.anchorView;
            if (anchorView != null) {
                // -2 is Snackbar.LENGTH_INDEFINITE, so the prompt stays until the user acts on it
                // or it is dismissed.
                Snackbar snackbar = Snackbar.make(anchorView, "An update has just been downloaded.", -2);
                snackbar.setAction("RESTART", new ViewClickListener(homeFragmentBase, 0));
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-1);
                snackbar.show();
            }
        }
    }

    public InstallStateListener(HomeFragment homeFragmentBase) {
        this.owner = homeFragmentBase;
    }
}

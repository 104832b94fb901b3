/*
 * Runs one-time setup when the host gets a context: the injected flag guards against repeats, then
 * the generated component, cast to PremiumView, receives the host cast to PremiumActivity, so both
 * casts must hold.
 */
package app.billing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.billing.PremiumActivity;

public final class PremiumContextListener implements OnContextAvailableListener {
    public final ViewBindingActivity host;

    public PremiumContextListener(ViewBindingActivity viewBindingActivity) {
        this.host = viewBindingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ViewBindingActivity viewBindingActivity = this.host;
        if (!viewBindingActivity.injected) {
            viewBindingActivity.injected = true;
            ((PremiumView) viewBindingActivity.generatedComponent()).onPremiumReady((PremiumActivity) viewBindingActivity);
        }
    }
}

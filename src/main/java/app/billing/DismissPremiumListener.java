/*
 * Dialog button handler that calls dismissPlan on the stored PremiumActivity and then closes the
 * dialog; the button index passed to onClick is ignored, so any button does the same.
 */
package app.billing;

import android.content.DialogInterface;

import com.calvetec.browser.billing.PremiumActivity;

public final class DismissPremiumListener implements DialogInterface.OnClickListener {
    public final PremiumActivity activity;

    public DismissPremiumListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PremiumActivity activity = this.activity;
        activity.dismissPlan();
        dialogInterface.dismiss();
    }
}

package app.billing;

import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.calvetec.browser.billing.PremiumActivity;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import coroutines.PlanCoroutineScope;
import app.binding.ProgressListBinding;
import views.ViewUtils;

public final class SubscribePremiumListener implements DialogInterface.OnClickListener {
    public final PremiumActivity activity;

    public SubscribePremiumListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PremiumActivity activity = this.activity;
        ProgressBar progressBar = ((ProgressListBinding) activity.getBinding()).progressBar;
        // Shown on the click thread before the job starts, so the progress bar appears at once.
        ViewUtils.show(progressBar);
        // Runs SubscribeJob on the background dispatcher; the dialog is dismissed without waiting
        // for it.
        CoroutineLauncher.launch(PlanCoroutineScope.create(CoroutineDispatchers.BACKGROUND), null, 0, new SubscribeJob(activity, null), 3);
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button handler that starts a subscription: it shows the activity's progress bar, launches
 * SubscribeJob in a new coroutine scope on the IO dispatcher, and closes the dialog right away
 * without waiting for the job.
 */
package app.billing;

import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.calvetec.browser.billing.PremiumActivity;

import app.binding.ProgressListBinding;
import extensions.ViewUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SubscribePremiumListener implements DialogInterface.OnClickListener {
    public final PremiumActivity activity;

    public SubscribePremiumListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PremiumActivity activity = this.activity;
        // The activity's binding must be a ProgressListBinding, or this cast throws before
        // anything is shown.
        ProgressBar progressBar = ((ProgressListBinding) activity.getBinding()).progressBar;
        ViewUtils.show(progressBar);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeJob(activity, null));
        dialogInterface.dismiss();
    }
}

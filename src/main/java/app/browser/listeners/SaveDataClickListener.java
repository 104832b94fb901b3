/*
 * Click handler that resets the activity's browser controller and then runs its _saveData action.
 * It passes along a label and four chips given at construction. Reset is always called before
 * runAction, on every click.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.TextView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;

import util.Helpers;

public final class SaveDataClickListener implements View.OnClickListener {
    /**
     * The activity and views are captured when the listener is built and go unchanged to runAction
     * on every click. They must therefore be the views meant for the save-data action.
     */
    public final NewBrowserActivity activity;
    public final TextView label;

    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;

    public SaveDataClickListener(NewBrowserActivity activity, TextView label, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip) {
        this.activity = activity;
        this.label = label;

        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity = this.activity;
        TextView label = this.label;
        Chip firstChip = this.firstChip;
        Chip secondChip = this.secondChip;
        Chip thirdChip = this.thirdChip;
        Chip fourthChip = this.fourthChip;
        NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
        Helpers.checkParamNotNull(activity, "this$0");
        activity.getBrowserController().reset();
        activity.getBrowserController().runAction("_saveData", label, firstChip, secondChip, thirdChip, fourthChip);
    }
}

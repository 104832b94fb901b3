/*
 * Handles a click on the microphone permission chip. It resets the activity's browser controller,
 * then passes the "_microphone" key with the status text and four chips captured at construction.
 * The result is left to handleChip.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.TextView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;

import util.Helpers;

public final class MicChipListener implements View.OnClickListener {
    public final NewBrowserActivity activity;

    public final TextView statusText;

    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    public final Chip chipFour;

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity=this.activity;
    
        TextView statusText=this.statusText;
    
        Chip chipOne=this.chipOne;
    
        Chip chipTwo=this.chipTwo;
    
        Chip chipThree=this.chipThree;
    
        Chip chipFour=this.chipFour;
    
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        // The reset comes first, so handleChip works on a freshly reset controller.
        activity.getBrowserController().reset();
        activity.getBrowserController().handleChip("_microphone", statusText, chipOne, chipTwo, chipThree, chipFour);
    }

    /**
     * The references are stored as given. Only activity is null-checked, and only when a click
     * arrives.
     */
    public MicChipListener(NewBrowserActivity activity,TextView statusText,Chip chipOne,Chip chipTwo,Chip chipThree,Chip chipFour) {
        this.activity = activity;
        this.statusText = statusText;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
    }
}

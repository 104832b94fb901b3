package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.download2.DialogUtils;

/**
 * Closes the soft keyboard of the dialog's text input, then closes the dialog.
 */
public final class ApplyInputClickListener implements View.OnClickListener
{
    public final EditText input;
    public final NewBrowserActivity activity;
    public final Dialog dialog;

    public ApplyInputClickListener(EditText input1, NewBrowserActivity activity1, Dialog dialog1)
    {
        this.input = input1;
        this.activity = activity1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View v) {

        DialogUtils.hideKeyboard(input, activity);
        // The dialog is cancelled only after the keyboard is hidden.
        dialog.cancel();
    }
}

/*
 * Handles a tap on the ad-blocking setting control. It refreshes the activity's web view settings,
 * then has the web view redraw the status text and the four chips for the "_adBlock" setting. The
 * activity, text view and chips are fixed at construction and belong to the caller's layout.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.TextView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;

import util.Helpers;

public final class AdBlockToggleClickListener implements View.OnClickListener {
  public final NewBrowserActivity activity;
  public final TextView statusText;
  public final Chip chipOn;
  public final Chip chipOff;
  public final Chip chipAuto;
  public final Chip chipNever;

  public AdBlockToggleClickListener(NewBrowserActivity activity, TextView statusText,
                                    Chip chipOn, Chip chipOff, Chip chipAuto, Chip chipNever) {
    this.activity = activity;
    this.statusText = statusText;
    this.chipOn = chipOn;
    this.chipOff = chipOff;
    this.chipAuto = chipAuto;
    this.chipNever = chipNever;
  }

  @Override
  public void onClick(View it) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    // The refresh runs before updateSettingChips, so the chips are redrawn only after the settings
    // refresh has been requested.
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    activity.getWebView().refreshSettings();
    activity.getWebView().updateSettingChips("_adBlock", statusText, chipOn, chipOff, chipAuto, chipNever);
  }
}

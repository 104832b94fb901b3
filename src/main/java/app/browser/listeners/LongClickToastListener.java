/*
 * Shows a short hint on long press. The type set at construction picks the message, and also
 * whether it is shown with the activity's toastStyle or at its anchorView.
 */
package app.browser.listeners;

import android.view.View;

import androidx.core.view.ToastHints;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

/**
 * Shows a hint toast on long press. Type 0 and 1 pick one string resource each, shown in
 * activity.toastStyle; type 2 (the one-argument form) shows a third one at activity.anchorView.
 */
public final class LongClickToastListener implements View.OnLongClickListener {
  public final int type;
  public final NewBrowserActivity activity;

  public LongClickToastListener(NewBrowserActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  public LongClickToastListener(NewBrowserActivity activity) {
    this(activity, 2);
  }

  @Override
  public boolean onLongClick(View it) {
    switch (type) {
      case 0: {
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
        ToastHints.show(activity, 2131953277, activity.toastStyle, 0);
        // Every branch returns true, which consumes the long press so that no click follows it.
        return true;
      }

      // Only this branch passes activity.anchorView in the place where the other branches pass
      // toastStyle.
      case 2: {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
        Helpers.checkParamNotNull(activity, "this$0");
        androidx.core.view.ToastHints.show(activity, 2131953281, activity.anchorView, 0);
        return true;
      }

      // Any type other than 0 and 2 lands here, including 1 and any out-of-range value.
      default: {
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
        ToastHints.show(activity, 2131953300, activity.toastStyle, 0);
        return true;
      }
    }
  }
}

/*
 * Shows a short hint on long press, with the message chosen by the type fixed at construction.
 * Type 0 gives one message and every other value gives a second one; both are shown through
 * ToastHints with the activity's toastStyle.
 */
package app.browser.listeners;

import android.view.View;

import androidx.core.view.ToastHints;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class MenuLongClickListener implements View.OnLongClickListener {
  public final int type;
  public final NewBrowserActivity activity;

  public MenuLongClickListener(NewBrowserActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View it) {
    switch (type) {
      case 0: {
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
        ToastHints.show(activity, 2131953295, activity.toastStyle, 0);
        // Returning true consumes the long press, so the view's regular click does not fire as
        // well.
        return true;
      }

      default: {
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
        ToastHints.show(activity, 2131953304, activity.toastStyle, 0);
        return true;
      }
    }
  }
}

/*
 * Handles two browser buttons by type. Type 0 shows a dialog fragment with its menu mode switched
 * on. Any other type logs a history analytics event, starts the history screen, then calls back
 * into the activity. startActivityChecked is the launcher used for that start, and it writes a log
 * line before each attempt.
 */
package app.browser.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.click.ClickDialogFragment;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HistoryFragment;
import com.safedk.android.utils.Logger;
import analytics.AppFonts;
import util.Helpers;

public final class MenuAndHistoryClickListener implements View.OnClickListener {
    public final int type;
    public final NewBrowserActivity activity;

    public MenuAndHistoryClickListener(NewBrowserActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewBrowserActivity browserActivity = this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                ClickDialogFragment.Companion fragmentCompanion = ClickDialogFragment.COMPANION;
                ClickDialogFragment clickDialogFragment = new ClickDialogFragment();
                // menuMode is set before show(), so the fragment already has it when it is added
                // under the tag "menuDialog".
                clickDialogFragment.menuMode = true;
                clickDialogFragment.show(browserActivity.getSupportFragmentManager(), "menuDialog");
                return;
            }
            default: {
                NewBrowserActivity browserActivity = this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                AppFonts.Analytics.logEvent("history", "browsing_screen");
                Intent intent = new Intent(browserActivity, HistoryFragment.class);
                startActivityChecked(browserActivity, intent);
                // This runs as soon as the start request returns, not once the history screen is
                // visible, since startActivity only queues the launch.
                browserActivity.afterHistoryOpened();
                return;
            }
        }
    }

    /** Logs the call and starts the activity unless the intent is null. */
    public static void startActivityChecked(Context context, Intent intent) {
        // The log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

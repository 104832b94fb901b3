package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

/**
 * The profile row at the top of the browser's menu panel (kind 0): closes the menu and opens the
 * account screen, as the profile picture beside it does.
 */
public final class ProfileRowClickListener implements View.OnClickListener {
    public final NewBrowserActivity activity;
    public final int kind;

    public ProfileRowClickListener(NewBrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.hideMenu();
            new BottomNavClickListener(activity, 0).onClick(view);
        }
    }
}

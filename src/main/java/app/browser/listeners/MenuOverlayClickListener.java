package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

/**
 * Click on the dimmed overlay shown behind the browser's menu panel (kind 1): closes the menu.
 */
public final class MenuOverlayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuOverlayClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((NewBrowserActivity) target).hideMenu();
        }
    }
}

/*
 * Handles the desktop-site switch in the home menu. It logs an analytics event, stores the new
 * state in the browser settings, then sets the menu checkbox from the stored setting and refreshes
 * the toolbar icon. Because the checkbox reads back from the settings and not from isChecked, the
 * box shows whatever the settings kept.
 */
package app.ui.click;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.MenuListBinding;

import analytics.AppFonts;

public final class DesktopModeListener implements CompoundButton.OnCheckedChangeListener {
    public final NewBrowserActivity activity;
    public final MenuListBinding binding;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppFonts.Companion.logEvent("desktop_site_clicked", "home_menu_dialog");
        this.activity.getBrowserSettings().setDesktopMode(isChecked);
        this.binding.checkBox.setChecked(this.activity.getBrowserSettings().desktopMode);
        // The icon view is looked up through the activity's cached-view lookup each time the state
        // changes.
        ImageView view = (ImageView) this.activity.findCachedViewById(2131362687);
        this.activity.updateDesktopModeIcon(view);
    }

    public DesktopModeListener(NewBrowserActivity newBrowserActivity, MenuListBinding menuListBinding) {
        this.activity = newBrowserActivity;
        this.binding = menuListBinding;
    }
}

/*
 * Receives an Integer from a LiveData-style observer and switches the toolbar badge icon between
 * an active and an inactive look. A nonzero value means active, zero means inactive, and null is
 * ignored. The result is also stored in the activity's isBookmarked flag.
 */
package app.browser.listeners;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class BadgeColorObserver implements Observer {
    public final NewBrowserActivity activity;

    @Override
    public final void onChanged(Object obj) {
        NewBrowserActivity activity=this.activity;
    
        // The cast throws ClassCastException for any non-Integer value. Null passes the cast and
        // is handled below.
        Number number=(Integer)obj;
    
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        if (number == null) {
            return;
        }
        int intValue = number.intValue();
        ImageView imageView = activity.getBinding().toolbar.badgeIcon;
        boolean active;
        // Any nonzero value counts as active, negatives included. For example, 3 gives active and
        // 0 gives inactive.
        if (intValue != 0) {
            active = true;
        } else {
            active = false;
        }
        if (active) {
            imageView.setBackgroundResource(2131230992);
            imageView.setColorFilter(activity.activeColor, PorterDuff.Mode.SRC_IN);
        } else {
            // Resource id 0 clears the background drawable.
            imageView.setBackgroundResource(0);
            imageView.setColorFilter(activity.inactiveColor, PorterDuff.Mode.SRC_IN);
        }
        // The flag is written after the icon update, so it always matches what the badge shows.
        activity.isBookmarked = active;
    }

    public BadgeColorObserver(NewBrowserActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles a click by either passing it to the activity's own click handling or switching the
 * tab-list screen between its private and normal layouts. The switch reads the stored
 * "isTabPrivateMode" flag and saves its inverse in the activity's isNormalTabMode. It then shows
 * one tab list with a 200 ms grow-in animation and hides the other list together with its content
 * area. Both branches close the menu and set the tab counter from TabManager, so the count is for
 * the same kind of tab as the list just shown.
 */
package app.browser.listeners;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.browser.TabManager;
import analytics.AppFonts;
import base.BaseFragment2;
import kotlin.collections.CollectionsKt;
import views.ViewUtils;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HomeFragment;

public final class PrivateTabToggleListener implements View.OnClickListener {
    /**
     * Chooses the behaviour: 0 passes the click to the activity, and any other value runs the
     * private/normal switch.
     */
    public final int mode;
    public final NewBrowserActivity activity;

    public PrivateTabToggleListener(NewBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                NewBrowserActivity activity = this.activity;
                activity.handleClick();
                return;
            }
            default:
            {
                NewBrowserActivity activity = this.activity;
                // Hide the home header overlay; any failure here is ignored
                try {
                    // The first fragment is cast to HomeFragment. If the list is empty,
                    // firstOrNull gives null and the overlay is skipped. If it holds another
                    // fragment type, the catch below swallows the ClassCastException and leaves
                    // the overlay as it is.
                    BaseFragment2 homeFragment = (HomeFragment) CollectionsKt.firstOrNull(activity.fragments);
                    if (homeFragment != null) {
                        // The home header's overlay is the activity's overlay view (the home
                        // search animation shows it).
                        View overlayView = activity.getBinding().overlay;
                        if (overlayView != null) {
                            overlayView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception unused) {
                }
                AppFonts appFonts = AppFonts.INSTANCE;
                Context applicationContext = activity.getApplicationContext();
                Boolean isPrivate = appFonts.getBoolean(applicationContext, "isTabPrivateMode");
                // Example: a stored true gives isNormalTabMode false, which later makes the
                // counter count private tabs.
                activity.isNormalTabMode = !isPrivate.booleanValue();
                Context applicationContext2 = activity.getApplicationContext();
                Boolean isPrivateTabAvailable = appFonts.getBoolean(applicationContext2, "isTabPrivateMode");
                // Boolean.TRUE.equals takes the private branch only for a stored true; false goes
                // to the normal layout.
                if (Boolean.TRUE.equals(isPrivateTabAvailable)) {
                    // Private layout: hide the normal list and the main content, show the badge
                    // and the private content, then reload the lists with refreshTabs before the
                    // private list is made visible.
                    activity.privateModeOpened = true;
                    activity.getBinding().normalTabsView.setVisibility(View.GONE);
                    activity.getBinding().privateModeBadge.setVisibility(View.VISIBLE);
                    RelativeLayout emptyTabView = activity.getBinding().privateTabContent;
                    ViewUtils.show(emptyTabView);
                    View newTabView = activity.getBinding().mainContent;
                    newTabView.setVisibility(View.GONE);
                    activity.refreshTabs();
                    activity.getBinding().privateTabsView.setVisibility(View.VISIBLE);
                    // Only the private branch empties the search field; switching back to normal
                    // leaves its text untouched.
                    activity.getBinding().searchPanel.searchInput.setText("");
                    // A ScaleAnimation built without pivot arguments scales about the view's
                    // top-left corner, so the list grows from size 0 to full size out of that
                    // corner.
                    Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                    animation.setDuration(200L);
                    // clearAnimation cancels any grow-in still running from an earlier tap before
                    // the new one starts.
                    activity.getBinding().privateTabsView.clearAnimation();
                    activity.getBinding().privateTabsView.startAnimation(animation);
                } else {
                    // The normal layout mirrors the private one: hide the private list and
                    // content, then show the web content area, the home pager and the normal list.
                    activity.refreshTabs();
                    activity.getBinding().privateTabsView.setVisibility(View.GONE);
                    View emptyTabperiv = activity.getBinding().privateTabContent;
                    emptyTabperiv.setVisibility(View.GONE);
                    FrameLayout webViewLayout = activity.getBinding().mainContent;
                    ViewUtils.show(webViewLayout);
                    ViewPager2 vpHome = activity.getBinding().vpHome;
                    ViewUtils.show(vpHome);
                    activity.getBinding().normalTabsView.setVisibility(View.VISIBLE);
                    Animation animation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                    animation2.setDuration(200L);
                    activity.getBinding().normalTabsView.clearAnimation();
                    activity.getBinding().normalTabsView.startAnimation(animation2);
                }
                activity.getBinding().menuLayout.getRoot().setVisibility(View.GONE);
                // Counts the tabs whose private flag equals !isNormalTabMode. For example, in
                // private mode filterByPrivate(true) is used, and the size of that list is shown
                // as text.
                activity.getBinding().tabCountText.setText(String.valueOf(TabManager.filterByPrivate(!activity.isNormalTabMode).size()));
                return;
            }
        }
    }
}

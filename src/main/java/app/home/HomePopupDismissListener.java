/*
 * On each dismissal of the popup window it is attached to, calls updateSearchIcon on the stored
 * home fragment so the search icon is refreshed every time the popup closes.
 */
package app.home;

import android.widget.PopupWindow;

import com.calvetec.browser.ui.fragment.HomeFragment;

import util.Helpers;

public final class HomePopupDismissListener implements PopupWindow.OnDismissListener {
    public final HomeFragment fragment;

    public HomePopupDismissListener(HomeFragment homeFragment) { this.fragment = homeFragment; }

    @Override
    public final void onDismiss() {
        HomeFragment homeFragment = fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Helpers.checkParamNotNull(homeFragment, "this$0");
        homeFragment.updateSearchIcon();
    }
}

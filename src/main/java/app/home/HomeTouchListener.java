/*
 * Opens the search overlay on a touch while HomeFragment.isExpanded is false, and does nothing
 * further once it is expanded. onTouch always returns true, so every touch is consumed and the
 * view's own touch handling never receives it.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

import com.calvetec.browser.ui.fragment.HomeFragment;

import util.Helpers;

public final class HomeTouchListener implements View.OnTouchListener {
    public final HomeFragment fragment;

    public HomeTouchListener(HomeFragment homeFragment) { this.fragment = homeFragment; }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HomeFragment homeFragment = fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Helpers.checkParamNotNull(homeFragment, "this$0");
        if (!HomeFragment.isExpanded) {
            homeFragment.toggleSearchOverlay();
        }
        return true;
    }
}

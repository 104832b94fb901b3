/*
 * Serves two unrelated callbacks through two untyped fields whose meaning depends on which
 * callback runs. As a loader callback, context is a FragmentActivity and filesData is a
 * CountListener; the loaded list's size is posted to the listener on the UI thread. As a
 * popup-menu dismiss listener, context is an AtomicInteger holding a menu item id and filesData is
 * the browser activity, whose bottom navigation is moved to the matching item. Using an instance
 * with the wrong callback fails with ClassCastException.
 */
package app.browser.listeners;

import android.app.Activity;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import com.google.android.material.navigation.NavigationBarView;
import app.listeners.CountListener;
import app.loader.LoaderCallbacksWithResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import util.Helpers;

public final class PopupDismissListener implements PopupMenu.OnDismissListener, LoaderCallbacksWithResult {
    /**
     * Either a FragmentActivity or an AtomicInteger, depending on the callback.
     */
    public final Object context;
    /**
     * Either a CountListener or the browser activity, depending on the callback.
     */
    public final Object filesData;

    @Override
    public final void onFilesLoaded(List list) {
        Activity activity=(FragmentActivity)context;
        CountListener listener = (CountListener)filesData;
        Helpers.checkParamNotNull(activity, "$context");
        Helpers.checkParamNotNull(listener, "$filesData");
        // The loader may call this off the main thread, so the listener update is posted to the UI
        // thread. The size is read inside the lambda; for example, a list of 7 files reports 7.
        activity.runOnUiThread(() -> listener.onCountChanged(list.size()));
        
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        AtomicInteger intPage=(AtomicInteger)context;
    
        NewBrowserActivity navigationBar=(NewBrowserActivity)filesData;
    
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(intPage, "$intPage");
        Helpers.checkParamNotNull(navigationBar, "this$0");
        // Only the downloads, newtab, privatetab and tabs ids change the selection; any other id
        // leaves the navigation bar as it is. setSelectedItemId selects the item as if it had been
        // tapped.
        if(intPage.intValue()==R.id.downloads){
            NavigationBarView navigationBar2 = navigationBar.bottomNavigation;
            Helpers.throwIfNull(navigationBar2);
            navigationBar2.setSelectedItemId(R.id.downloads);
        } else if (intPage.intValue()==R.id.newtab) {
            NavigationBarView navigationBar2 = navigationBar.bottomNavigation;
            Helpers.throwIfNull(navigationBar2);
            navigationBar2.setSelectedItemId(R.id.newtab);
        } else if (intPage.intValue()==R.id.privatetab) {
            NavigationBarView navigationBar2 = navigationBar.bottomNavigation;
            Helpers.throwIfNull(navigationBar2);
            navigationBar2.setSelectedItemId(R.id.privatetab);
        }else if (intPage.intValue()==R.id.tabs) {
            NavigationBarView navigationBar2 = navigationBar.bottomNavigation;
            Helpers.throwIfNull(navigationBar2);
            navigationBar2.setSelectedItemId(R.id.tabs);
        }
    }

    public PopupDismissListener(Object context,Object filesData) {
        this.context = context;
        this.filesData = filesData;
    }
}

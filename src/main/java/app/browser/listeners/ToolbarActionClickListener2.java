/*
 * Runs one of four click actions chosen by kind, using holder and a_context as its inputs. The
 * actions are closing a dialog and opening the help page, toggling a bookmark for the current
 * page, sharing a history URL to another app, or clearing the file picker's search. The
 * two-argument constructor fixes kind 1 for the bookmark button, while the three-argument one
 * takes any kind with matching objects. The only state shared between clicks is the activity's
 * isBookmarked flag, which the bookmark action reads and flips.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HomeViewModel;
import com.example.fileexplorer.activity.NormalFilePickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.binding.MenuLayoutBinding;
import app.download2.ActivityLauncher;
import app.history.HistoryAdapter2;
import app.home.DeleteBookmarkByUrlCoroutine;
import app.home.InsertBookmarkCoroutine;
import app.ui.binding.ProgressLayoutBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import share.ShareUtils;
import analytics.AppFonts;
import views.ViewUtils;

 /**
  * kind picks how holder and a_context are cast: 0 dialog and activity, 1 activity and
  * MenuLayoutBinding (the menu panel), 2 HistoryAdapter2 and URL string, otherwise NormalFilePickActivity and
  * ProgressLayoutBinding. A mismatched pair throws ClassCastException.
  */
 public final class ToolbarActionClickListener2 implements View.OnClickListener {
    public final Object holder ;
    public final Object a_context;

    public final int kind;

    /**
     * Used for the bookmark button of the menu panel, so onClick always takes the case 1 branch.
     */
    public ToolbarActionClickListener2 (NewBrowserActivity activity, MenuLayoutBinding holder) {

        this.kind = 1;
        this.a_context = activity;

        this.holder = holder;

    }

    public ToolbarActionClickListener2(Object holder,Object a_context,int kind){
        this.kind = kind;
        this.holder = holder;
        this.a_context = a_context;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {


            case 0:{
                Dialog dialog_overflow = (AlertDialog) holder;
                NewBrowserActivity activity = (NewBrowserActivity) a_context;
                dialog_overflow.cancel();
                ActivityLauncher.openUrl(activity, Uri.parse("https://help.example/browser/wiki"));
                break;
            }

            case 1:{
                NewBrowserActivity activity = (NewBrowserActivity)a_context;
                MenuLayoutBinding holder_ = (MenuLayoutBinding)holder;

                String pageTitle = activity.getCurrentWebView().getTitle();
                // Nothing happens when the page has no title or no URL yet, and isBookmarked stays
                // unchanged.
                if (pageTitle != null) {
                    String title = pageTitle;
                    String pageUrl = activity.getCurrentWebView().getUrl();
                    if (pageUrl != null) {
                        String url = pageUrl;
                        // isBookmarked sets the direction: false saves a new bookmark, and true
                        // removes the one stored for this URL.
                        if (!activity.isBookmarked) {
                            HomeViewModel viewModel = activity.getHomeViewModel();
                            Objects.requireNonNull(viewModel);
                            // The insert runs on the IO dispatcher in the view model's scope. This
                            // click returns before the database write ends, and the work stops if
                            // the view model is cleared.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new InsertBookmarkCoroutine(viewModel, title, url).run(continuation));
                            HashMap<String, String> hashMap = new HashMap();
                            hashMap.put("title", title);
                            hashMap.put("url", url);
                            AppFonts analytics = AppFonts.Analytics;
                            analytics.logEvent("bookmark_saved", analytics.toBundle(hashMap));
                            // The icon is tinted with the highlight color and given a blue border
                            // right away, without waiting for the insert to finish.
                            holder_.leftIcon.setColorFilter(activity.highlightColor, PorterDuff.Mode.SRC_IN);
                            holder_.leftIcon.setBackgroundResource(R.drawable.background_blue_border);
                        } else {
                            HomeViewModel viewModel = activity.getHomeViewModel();
                            Objects.requireNonNull(viewModel);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteBookmarkByUrlCoroutine(viewModel, url).run(continuation));
                            HashMap<String, String> hashMap_ = new HashMap();
                            hashMap_.put("url", url);
                            AppFonts analytics = AppFonts.Analytics;
                            analytics.logEvent("bookmark_removed", analytics.toBundle(hashMap_));
                             // Restores the plain icon color and removes the background, since
                             // resource 0 clears it.
                             holder_.leftIcon.setColorFilter(activity.iconColor, PorterDuff.Mode.SRC_IN);
                             holder_.leftIcon.setBackgroundResource(0);
                        }

                        // XOR with true flips the flag to match the icon just set; for example,
                        // false becomes true after a save.
                        activity.isBookmarked ^= true;
                    }
                }

                break;
            }
            case 2:{

                HistoryAdapter2 adapter = (HistoryAdapter2) holder;

                String url = (String) a_context;

                // Shares the URL to the app with this fixed package name, using the adapter's
                // context.
                ShareUtils.shareToApp(adapter.context, "com.whatsapp", url);


                break;

            }
            default:{

                NormalFilePickActivity normalFilePickActivity_ = (NormalFilePickActivity) holder;



                // The file list is reset with an empty list before the search box is cleared.
                normalFilePickActivity_.applySortAndRefresh(new ArrayList(), false);
                ProgressLayoutBinding homeLayout1 = (ProgressLayoutBinding) a_context;

                // The text is cleared before focus is dropped and the keyboard is hidden; then the
                // search bar shows again and the footer hides.
                homeLayout1.searchInput.getText().clear();
                homeLayout1.searchInput.clearFocus();
                ViewUtils.hideKeyboard(homeLayout1.searchInput);
                homeLayout1.searchBar.setVisibility(View.VISIBLE);
                homeLayout1.footer.setVisibility(View.GONE);
                // Selection mode is turned off before the storage permission request, which is the
                // last step of this action.
                normalFilePickActivity_.selectionMode = false;
                normalFilePickActivity_.requestStoragePermission();

            }
        }
    }
}

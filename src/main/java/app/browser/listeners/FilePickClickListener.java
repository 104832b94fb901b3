/*
 * Click handler shared by three screens, with kind choosing the action and first and second
 * carrying that action's objects. Kind 0 toggles desktop mode on the active browser view,
 * refreshes the menu icon, logs an analytics event and closes the menu. Kind 1 shares a history
 * URL as text. Any other kind takes the file picker out of selection mode, resets its toolbar and
 * list, and re-sorts the list.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.binding.MenuLayoutBinding;
import app.browser.model.NoteRecord;
import app.history.HistoryAdapter2;
import app.ui.binding.ProgressLayoutBinding;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;

import analytics.AppFonts;

import java.util.ArrayList;

import share.ShareUtils;

import util.Helpers;

public final class FilePickClickListener implements View.OnClickListener {

    /**
     * Chooses the branch. 0 is desktop mode, 1 is history share, and any other value is the file
     * picker branch.
     */
    public final int kind;

    /**
     * The object type depends on kind: NewBrowserActivity, HistoryAdapter2 or
     * NormalFilePickActivity. A mismatch throws ClassCastException in onClick.
     */
    public final Object first;

    /**
     * The second object depends on kind: MenuLayoutBinding, the URL String or
     * ProgressLayoutBinding.
     */
    public final Object second;

    public FilePickClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NewBrowserActivity activity = (NewBrowserActivity) first;
                MenuLayoutBinding binding = (MenuLayoutBinding) second;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");
                // Reads the current flag and writes its negation, so a view in mobile mode (false)
                // switches to desktop (true), and back on the next click.
                activity.getActiveView().setDesktopMode(!activity.getActiveView().desktopMode);
                ImageView desktopMode = binding.rightIcon;
                Helpers.checkNotNullNamed(desktopMode, "mbarDesktopMode");
                // The icon update comes after the toggle so it shows the new mode.
                activity.updateDesktopModeIcon(desktopMode);
                AppFonts.Analytics.logEvent("desktop_site_clicked", "browsing_screen");
                activity.closeMenu();
                break;
            }
            case 1: {
                HistoryAdapter2 adapter = (HistoryAdapter2) first;
                String url = (String) second;
                Helpers.checkParamNotNull(adapter, "this$0");
                Helpers.checkParamNotNull(url, "$url");
                // Hands the URL to the adapter's activity, which acts as the context for the
                // share.
                ShareUtils.shareText(adapter.activity, url);
                break;
            }
            default: {
                NormalFilePickActivity activity = (NormalFilePickActivity) first;
                ProgressLayoutBinding binding = (ProgressLayoutBinding) second;
                int defaultMaxNumber = NormalFilePickActivity.DEFAULT_MAX_NUMBER;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");

                // Leaves selection mode first, before the per-item flags and the toolbar are
                // reset.
                activity.selectionMode = false;
                BaseListAdapter adapter = activity.adapter;
                Helpers.throwIfNull(adapter);
                ArrayList items = adapter.items;
                Helpers.checkNotNullNamed(items, "list");

                // Clears pinnedNote on every entry. A null entry is caught by throwIfNull before
                // its field is written.
                for (NoteRecord note : (ArrayList<NoteRecord>) items) {
                    Helpers.throwIfNull(note);
                    note.pinnedNote = false;
                }
                View backArrow = binding.imBackArrow;
                Helpers.checkNotNullNamed(backArrow, "imBackArrow");
                // Visibility 0 is View.VISIBLE, which brings back the normal toolbar controls.
                backArrow.setVisibility(0);
                View searchIcon = binding.searchIcon;
                Helpers.checkNotNullNamed(searchIcon, "searchIcon");
                searchIcon.setVisibility(0);
                View toolbarName = binding.tvToolbarName;
                Helpers.checkNotNullNamed(toolbarName, "tvToolbarName");
                toolbarName.setVisibility(0);
                View fileFilterLayout = binding.fileFilterLayout;
                Helpers.checkNotNullNamed(fileFilterLayout, "fileFilterLayout");
                fileFilterLayout.setVisibility(0);
                View closeSelectOption = binding.closeSelectOption;
                Helpers.checkNotNullNamed(closeSelectOption, "closeSelectOption");
                // Visibility 8 is View.GONE, which hides the selection controls and removes them
                // from the layout.
                closeSelectOption.setVisibility(8);
                View selectAll = binding.selectAll;
                Helpers.checkNotNullNamed(selectAll, "selectAll");
                selectAll.setVisibility(8);
                View selectedListSize = binding.selectedListSize;
                Helpers.checkNotNullNamed(selectedListSize, "selectedListSize");
                selectedListSize.setVisibility(8);
                TextView titleText = binding.titleText;
                BaseListAdapter listAdapter = activity.adapter;
                Helpers.throwIfNull(listAdapter);
                ArrayList totalItems = listAdapter.items;
                Helpers.throwIfNull(totalItems);
                // Uses the full list size, so a list of 12 entries shows "12 items in total".
                titleText.setText(totalItems.size() + " items in total");
                // The presence of the "zip" intent extra decides which of two string resources
                // becomes the toolbar title.
                if (activity.getIntent().hasExtra("zip")) {
                    ProgressLayoutBinding activityBinding = activity.activityNormalFilePickBinding;
                    // The binding is a late-initialized field, so it must be set up before this
                    // listener can fire.
                    if (activityBinding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    activityBinding.tvToolbarName.setText(activity.getString(2131952316));
                } else {
                    ProgressLayoutBinding activityBinding = activity.activityNormalFilePickBinding;
                    if (activityBinding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    activityBinding.tvToolbarName.setText(activity.getString(2131952315));
                }
                // selectionMode is set to false again just before the list is rebuilt.
                activity.selectionMode = false;
                // Re-sorts and redraws the same list whose pinnedNote flags were just cleared.
                activity.applySortAndRefresh(items, false);
                break;
            }
        }
    }
}

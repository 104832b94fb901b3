/*
 * Routes a click to one of five actions chosen by the integer kind. Kind 0 toggles the web view's
 * night mode and closes a dialog. Kind 1 shares a bookmark URL to a fixed app package. Kind 2
 * reports a selected tab string. Kind 3 leaves the audio picker's selection mode and restores its
 * toolbar. Any other value opens the tapped document row. Owner and target are untyped, so each
 * branch casts them to the types it expects. A kind paired with the wrong objects fails with
 * ClassCastException on the first click.
 */
package app.browser.listeners;

import static util.Helpers.throwIfNotNullNamed;
import static util.Helpers.throwIfNull;
import static util.Helpers.throwIfParamNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.AudioPickActivity;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;
import app.adapter.MediaAdapter2;
import app.db.entity.Bookmark;
import app.browser.model.BookmarkRecord;
import app.browser.model.FileItem;
import app.history.HistoryAdapter;
import app.history.TabListAdapter;
import share.ShareUtils;
import app.ui.binding.SearchLayoutBinding;

/**
 * Click listener shared by several screens; {@code kind} selects which action runs.
 */
public final  class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Every value above 3, and any negative value, falls to the
     * document-row branch.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Parameters are taken in the order owner, target, kind. No check is made that the pair suits
     * the kind.
     */
    public DispatchingClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NewBrowserActivity activity = (NewBrowserActivity) this.owner;
                Dialog dialog = (AlertDialog) this.target;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                throwIfParamNull(activity, "this$0");
                throwIfParamNull(dialog, "$dialog");
                activity.getWebView().toggleMode();
                // modeState is read back from the web view after toggleMode, so it copies the web
                // view's nightMode field instead of keeping a separate flip.
                activity.modeState = activity.getWebView().nightMode;
                dialog.cancel();
                return;
            case 1:
                HistoryAdapter historyAdapter = (HistoryAdapter) this.owner;
                Bookmark bookmark = (Bookmark) this.target;
                throwIfParamNull(historyAdapter, "this$0");
                throwIfParamNull(bookmark, "$this_with");
                // The adapter's context, a fixed package name and the bookmark URL are handed to
                // ShareUtils unchanged.
                ShareUtils.shareToPackage(historyAdapter.context, "com.instagram.android", bookmark.url);
                return;
            case 2:
                TabListAdapter tabListAdapter = (TabListAdapter) this.owner;
                String str = (String) this.target;
                throwIfParamNull(tabListAdapter, "this$0");
                throwIfParamNull(str, "$data");
                // The tab string goes unchanged to the adapter's listeners object.
                tabListAdapter.listeners.onTabSelected(str);
                return;
            case 3:
                AudioPickActivity audioPickActivity = (AudioPickActivity) this.owner;
                SearchLayoutBinding searchLayoutBinding = (SearchLayoutBinding) this.target;
                int initialMode = AudioPickActivity.INITIAL_MODE;
                throwIfParamNull(audioPickActivity, "this$0");
                throwIfParamNull(searchLayoutBinding, "$this_apply");
                // Selection mode is switched off first, then every item's archived flag is
                // cleared. A null element stops the loop at throwIfNull.
                audioPickActivity.selectionMode = false;
                BaseListAdapter baseListAdapter = audioPickActivity.adapter;
                throwIfNull(baseListAdapter);
                ArrayList<BookmarkRecord> arrayList = baseListAdapter.items;
                throwIfNotNullNamed(arrayList, "list");
                for (BookmarkRecord bookmarkRecord : arrayList) {
                    throwIfNull(bookmarkRecord);
                    bookmarkRecord.archived = false;
                }
                // The following steps set the back arrow, search icon, toolbar name and filter
                // layout to 0 (View.VISIBLE). They set the close option, select-all and
                // selected-count views to 8 (View.GONE).
                View backArrow = searchLayoutBinding.imBackArrow;
                throwIfNotNullNamed(backArrow, "imBackArrow");
                backArrow.setVisibility(0);
                View searchIcon = searchLayoutBinding.searchIcon;
                throwIfNotNullNamed(searchIcon, "searchIcon");
                searchIcon.setVisibility(0);
                View toolbarName = searchLayoutBinding.tvToolbarName;
                throwIfNotNullNamed(toolbarName, "tvToolbarName");
                toolbarName.setVisibility(0);
                View fileFilterLayout = searchLayoutBinding.fileFilterLayout;
                throwIfNotNullNamed(fileFilterLayout, "fileFilterLayout");
                fileFilterLayout.setVisibility(0);
                View closeSelectOption = searchLayoutBinding.closeSelectOption;
                throwIfNotNullNamed(closeSelectOption, "closeSelectOption");
                closeSelectOption.setVisibility(8);
                View selectAll = searchLayoutBinding.selectAll;
                throwIfNotNullNamed(selectAll, "selectAll");
                selectAll.setVisibility(8);
                View selectedListSize = searchLayoutBinding.selectedListSize;
                throwIfNotNullNamed(selectedListSize, "selectedListSize");
                selectedListSize.setVisibility(8);
                TextView textView4 = searchLayoutBinding.titleText;
                BaseListAdapter baseListAdapter2 = audioPickActivity.adapter;
                throwIfNull(baseListAdapter2);
                ArrayList arrayList2 = baseListAdapter2.items;
                throwIfNull(arrayList2);
                // The count comes from the adapter's item list. Example: with 12 items the title
                // reads "12 items in total".
                textView4.setText(arrayList2.size() + " items in total");
                searchLayoutBinding.tvToolbarName.setText("Music");
                // Sorting and display run last, on the same list whose flags were just cleared,
                // with false as the second argument.
                audioPickActivity.applySortAndDisplay(arrayList, false);
                return;
            default:
                RecyclerView.ViewHolder documentHolder = (MediaAdapter2.DocumentHolder) this.owner;
                MediaAdapter2 mediaAdapter2 = (MediaAdapter2) this.target;
                throwIfParamNull(documentHolder, "$fileViewHolder");
                throwIfParamNull(mediaAdapter2, "this$0");
                // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound to a
                // position. Clicks in that state are ignored.
                if (documentHolder.getAdapterPosition() != -1) {
                    // Only path and name are taken from the media entry. The remaining FileItem
                    // fields are filled with 0L, 0, false and an empty string.
                    FileItem fileItem = new FileItem(mediaAdapter2.mediaList.get(documentHolder.getAdapterPosition()).path, mediaAdapter2.mediaList.get(documentHolder.getAdapterPosition()).name, 0L, 0, false, "");
                    mediaAdapter2.onItemClick.onItemClick(documentHolder, fileItem);
                }
                return;
        }
    }
}

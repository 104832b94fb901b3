/*
 * Routes one click to one of two behaviors chosen by the mode given at construction, casting owner
 * and payload to the types that mode expects. Mode 0 opens a download row's popup through
 * DownloadsAdapter.showPopupMenu. Any other mode closes the media search. It resets the current
 * page's list, clears and hides the search input, and shows the search bar again. It then
 * refreshes whichever fragment backs the current page. Every fragment lookup calls
 * owner.pagerAdapter.createFragment with the view pager's current item, and each call is preceded
 * by a throwIfNull check.
 */
package app.history;

import android.view.View;
import android.widget.EditText;

import com.calvetec.browser.data.model.download.DownloadFileInfo;
import com.example.fileexplorer.activity.MediaActivity;

import java.util.ArrayList;

import app.ui.binding.TabsLayoutBinding;
import app.filebrowser.MediaFilesFragment;
import app.filebrowser.MediaListFragment;
import app.browser.model.ItemGroup;
import views.ViewUtils;
import util.Helpers;

/**
 * Nothing checks that owner and payload match mode, so a wrong pairing fails with
 * ClassCastException at the first cast in onClick.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ActionClickListener2(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode decides how owner and payload are interpreted
        switch (mode) {
            // Owner must be the DownloadsAdapter and payload the tapped row's DownloadFileInfo;
            // the clicked view goes to showPopupMenu with them.
            case 0:
                DownloadsAdapter owner = (DownloadsAdapter) this.owner;
                DownloadFileInfo payload = (DownloadFileInfo) this.payload;
                DownloadsAdapter.showPopupMenu(owner, view, payload);
                return;
            // Every mode other than 0 lands here, so owner must be a MediaActivity and payload its
            // TabsLayoutBinding.
            default:
                MediaActivity owner2 = (MediaActivity) this.owner;
                TabsLayoutBinding payload2 = (TabsLayoutBinding) this.payload;
                MediaActivity.MediaPagerAdapter mediaPagerAdapter = owner2.pagerAdapter;
                Helpers.throwIfNull(mediaPagerAdapter);
                // For a list page or a folder page alike, owner2.type picks the reset: 0 calls
                // showImages and any other value calls showVideos, each with a new empty
                // ArrayList; a page of neither type skips the reset.
                if (mediaPagerAdapter.createFragment(payload2.viewPager.getCurrentItem()) instanceof MediaListFragment) {
                    if (owner2.type == 0) {
                        owner2.showImages(new ArrayList<>());
                    } else {
                        owner2.showVideos(new ArrayList<>());
                    }
                } else {
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter2 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter2);
                    if (mediaPagerAdapter2.createFragment(payload2.viewPager.getCurrentItem()) instanceof MediaFilesFragment) {
                        if (owner2.type == 0) {
                            owner2.showImages(new ArrayList<>());
                        } else {
                            owner2.showVideos(new ArrayList<>());
                        }
                    }
                }
                // The input is emptied before the keyboard is hidden, so the next search starts
                // blank; searchBar is set VISIBLE (0) and contentLayout GONE (8).
                payload2.searchInput.getText().clear();
                payload2.searchInput.clearFocus();
                EditText editText = payload2.searchInput;
                ViewUtils.hideKeyboard(editText);
                payload2.searchBar.setVisibility(0);
                payload2.contentLayout.setVisibility(8);
                MediaActivity.MediaPagerAdapter mediaPagerAdapter4 = owner2.pagerAdapter;
                Helpers.throwIfNull(mediaPagerAdapter4);
                // A MediaListFragment page rechecks storage permission and leaves selection mode,
                // then returns early so the folder checks below never run for it.
                if (mediaPagerAdapter4.createFragment(payload2.viewPager.getCurrentItem()) instanceof MediaListFragment) {
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter5 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter5);
                    ((MediaListFragment) mediaPagerAdapter5.createFragment(payload2.viewPager.getCurrentItem())).checkStoragePermission();
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter6 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter6);
                    ((MediaListFragment) mediaPagerAdapter6.createFragment(payload2.viewPager.getCurrentItem())).selectionMode = false;
                    return;
                }
                MediaActivity.MediaPagerAdapter mediaPagerAdapter7 = owner2.pagerAdapter;
                Helpers.throwIfNull(mediaPagerAdapter7);
                // For a MediaFilesFragment page, inFolderList picks the refresh: true reloads the
                // folder list and returns; false reopens the files of selectedFolder, which must
                // be non-null or throwIfNull stops the click.
                if (mediaPagerAdapter7.createFragment(payload2.viewPager.getCurrentItem()) instanceof MediaFilesFragment) {
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter8 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter8);
                    if (((MediaFilesFragment) mediaPagerAdapter8.createFragment(payload2.viewPager.getCurrentItem())).inFolderList) {
                        MediaActivity.MediaPagerAdapter mediaPagerAdapter9 = owner2.pagerAdapter;
                        Helpers.throwIfNull(mediaPagerAdapter9);
                        ((MediaFilesFragment) mediaPagerAdapter9.createFragment(payload2.viewPager.getCurrentItem())).loadFolders();
                        return;
                    }
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter10 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter10);
                    MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) mediaPagerAdapter10.createFragment(payload2.viewPager.getCurrentItem());
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter11 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter11);
                    ItemGroup itemGroup = ((MediaFilesFragment) mediaPagerAdapter11.createFragment(payload2.viewPager.getCurrentItem())).selectedFolder;
                    Helpers.throwIfNull(itemGroup);
                    mediaFilesFragment.showFiles(itemGroup);
                    MediaActivity.MediaPagerAdapter mediaPagerAdapter12 = owner2.pagerAdapter;
                    Helpers.throwIfNull(mediaPagerAdapter12);
                    ((MediaFilesFragment) mediaPagerAdapter12.createFragment(payload2.viewPager.getCurrentItem())).selectionMode = false;
                    return;
                }
                // Pages of any other fragment type get only the search UI reset above.
                return;
        }
    }
}

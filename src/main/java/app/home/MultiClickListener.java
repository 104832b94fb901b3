/*
 * Serves two click actions chosen by kind, each pairing a target object with a payload. Kind 0
 * flips the home fragment's hasLoaded flag and puts the quick-access list into or out of delete
 * mode, relabelling the title as Cancel or Edit. Any other kind forwards the folder's details to
 * the folder adapter's listener. Both casts require the target and payload to match the kind.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderAdapter;
import app.binding.ListLayoutBinding;
import app.history.QuickAccessAdapter;
import app.model.FileFolderDetails;
import com.calvetec.browser.ui.fragment.HomeFragment;

import util.Helpers;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * For kind 0, the list whose size is handed to the quick-access adapter. For any other kind,
     * the FileFolderDetails of the clicked folder.
     */
    public final Object payload;

    public MultiClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment) target;
                ArrayList arrayList = (ArrayList) payload;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Helpers.checkParamNotNull(homeFragment, "this$0");
                Helpers.checkParamNotNull(arrayList, "$remoteConfigList");
                // Toggles the edit state, so clicks alternate between delete mode and normal mode.
                homeFragment.hasLoaded ^= true;
                // After the flip, true means delete mode was just turned on. A first click from
                // false sets true, shows Cancel and enables delete mode. The next click sets
                // false, shows Edit and disables it.
                if (homeFragment.hasLoaded) {
                    ((ListLayoutBinding) homeFragment.getBinding()).title.setText("Cancel");
                    QuickAccessAdapter quickAccessAdapter = homeFragment.quickAdapter;
                    // The title already reads Cancel when this check runs, so a null quickAdapter
                    // ends the click with an exception after the label has changed but without
                    // entering delete mode.
                    if (quickAccessAdapter == null) {
                        Helpers.throwUninitialized("quickAdapter");
                        throw null;
                    }
                    RecyclerView recyclerView = ((ListLayoutBinding) homeFragment.getBinding()).recyclerView;
                    Helpers.checkNotNullNamed(recyclerView, "binding.quickRecyclerView");
                    // The payload list's size goes in with the recycler view, and the same size is
                    // used below when leaving delete mode.
                    quickAccessAdapter.enableDeleteMode(recyclerView, arrayList.size());
                    return;
                }
                ((ListLayoutBinding) homeFragment.getBinding()).title.setText("Edit");
                QuickAccessAdapter quickAccessAdapter2 = homeFragment.quickAdapter;
                if (quickAccessAdapter2 == null) {
                    Helpers.throwUninitialized("quickAdapter");
                    throw null;
                }
                RecyclerView recyclerView2 = ((ListLayoutBinding) homeFragment.getBinding()).recyclerView;
                Helpers.checkNotNullNamed(recyclerView2, "binding.quickRecyclerView");
                quickAccessAdapter2.disableDeleteMode(recyclerView2, arrayList.size());
                return;
            }
            default: {
                FolderAdapter folderAdapter = (FolderAdapter) target;
                FileFolderDetails fileFolderDetails = (FileFolderDetails) payload;
                int iOrdinal = FolderAdapter.FolderViewHolder.VIEW_TYPE;
                Helpers.checkParamNotNull(folderAdapter, "this$0");
                Helpers.checkParamNotNull(fileFolderDetails, "$fileFolderDetails");
                folderAdapter.getListener().onFolderClick(fileFolderDetails);
                return;
            }
        }
    }
}

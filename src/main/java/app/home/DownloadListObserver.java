/*
 * Observes the download list and switches the fragment's screen between an empty-state layout and
 * the list itself.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarContainerBinding;
import app.history.DownloadsAdapter;
import com.calvetec.browser.ui.fragment.DownloadFragment;
import views.ViewUtils;
import util.Helpers;

import java.util.List;

public final class DownloadListObserver implements Observer {
    public final DownloadFragment fragment;

    public DownloadListObserver(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DownloadFragment this$0 = this.fragment;
        List downloads = (List) obj;
        int i = DownloadFragment.defaultPosition;
        Helpers.checkParamNotNull(this$0, "this$0");
        ToolbarContainerBinding $this_apply = (ToolbarContainerBinding) this$0.getViewBinding();

        // A null list counts as empty. The empty state is shown, and the RecyclerView is set to
        // GONE so it takes no layout space.
        if (downloads == null || downloads.isEmpty()) {
            LinearLayout lLEmptyState = $this_apply.emptyState.rootLayout;
            Helpers.checkNotNullNamed(lLEmptyState, "emptyState.lLEmptyState");
            ViewUtils.show(lLEmptyState);
            RecyclerView rvMain = $this_apply.recyclerView;
            Helpers.checkNotNullNamed(rvMain, "rvMain");
            rvMain.setVisibility(View.GONE);
        } else {
            // For a non-empty list, the empty state is hidden and the list is shown.
            LinearLayout lLEmptyState2 = $this_apply.emptyState.rootLayout;
            Helpers.checkNotNullNamed(lLEmptyState2, "emptyState.lLEmptyState");
            lLEmptyState2.setVisibility(View.GONE);
            RecyclerView rvMain2 = $this_apply.recyclerView;
            Helpers.checkNotNullNamed(rvMain2, "rvMain");
            ViewUtils.show(rvMain2);
            Helpers.checkNotNullNamed(downloads, "it");
            // Each emission builds a fresh DownloadsAdapter from this list with the fragment's
            // downloadListener, replacing the previous adapter instead of updating it.
            $this_apply.recyclerView.setAdapter(new DownloadsAdapter(this$0, downloads, this$0.downloadListener));
        }
    }
}

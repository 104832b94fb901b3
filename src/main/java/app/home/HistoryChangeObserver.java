/*
 * Reacts to each history list the observer receives. It switches between the empty-state layout
 * and the recycler view and, when there are entries, puts a new adapter on the list. Entries are
 * bucketed into an insertion-ordered map keyed by their formatted day, so the group order follows
 * the order of the incoming list. The adapter also takes the activity from BrowserState, which
 * must be available whenever a non-empty list arrives.
 */
package app.home;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarContainerBinding;
import app.browser.core.BrowserState;
import app.history.HistoryAdapter2;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HistoryFragment;

import dates.DateFormats;
import views.ViewUtils;
import app.db.entity.HistoryEntity;
import util.Helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class HistoryChangeObserver implements Observer {
    public final ToolbarContainerBinding binding;
    public final HistoryFragment fragment;

    public HistoryChangeObserver(ToolbarContainerBinding binding, HistoryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolbarContainerBinding ToolbarContainerBinding2 = binding;
        HistoryFragment historyFragment = fragment;
        List list = (List) obj;
        int iOrdinal = HistoryFragment.DEFAULT_CODE;
        Helpers.checkParamNotNull(ToolbarContainerBinding2, "$this_apply");
        Helpers.checkParamNotNull(historyFragment, "this$0");
        // A null or empty list shows the empty state and hides the list, and whatever adapter was
        // set before stays attached to the recycler view.
        if (!(list != null && !list.isEmpty())) {
            LinearLayout linearLayout = ToolbarContainerBinding2.emptyState.rootLayout;
            Helpers.checkNotNullNamed(linearLayout, "emptyState.lLEmptyState");
            ViewUtils.show(linearLayout);
            RecyclerView recyclerView = ToolbarContainerBinding2.recyclerView;
            Helpers.checkNotNullNamed(recyclerView, "rvMain");
            ViewUtils.hide(recyclerView);
            return;
        }
        LinearLayout linearLayout2 = ToolbarContainerBinding2.emptyState.rootLayout;
        Helpers.checkNotNullNamed(linearLayout2, "emptyState.lLEmptyState");
        ViewUtils.hide(linearLayout2);
        RecyclerView recyclerView2 = ToolbarContainerBinding2.recyclerView;
        Helpers.checkNotNullNamed(recyclerView2, "rvMain");
        ViewUtils.show(recyclerView2);
        // group the entries by their day, keeping the list order
        LinkedHashMap mapGroupBy;
        if (list != null) {
            mapGroupBy = new LinkedHashMap<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                // Entries at 09:00 and 21:30 on the same date both produce the same dd/MM/yyyy key
                // and land in one group. The key string does not sort by date, so ordering comes
                // only from the LinkedHashMap.
                String dateKey = DateFormats.format(((HistoryEntity) entry).time, "dd/MM/yyyy");
                Object group = mapGroupBy.get(dateKey);
                if (group == null) {
                    group = new ArrayList<>();
                    mapGroupBy.put(dateKey, group);
                }
                ((List) group).add(entry);
            }
        } else {
            mapGroupBy = null;
        }
        // This is non-null whenever the list was non-empty, because the empty case returned above.
        if (mapGroupBy != null) {
            RecyclerView recyclerView3 = ToolbarContainerBinding2.recyclerView;
            NewBrowserActivity newBrowserActivity = BrowserState.INSTANCE.getActivity();
            Helpers.throwIfNull(newBrowserActivity);
            // A new adapter replaces the old one on every change, and the fragment fills both the
            // second and fourth constructor arguments.
            recyclerView3.setAdapter(new HistoryAdapter2(mapGroupBy, historyFragment, newBrowserActivity, historyFragment));
        }
    }
}

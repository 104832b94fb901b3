/*
 * Feeds an observed list into two horizontal RecyclerViews on the home fragment. Each view gets
 * its own TrendingAdapter over the same list, the first built with true and the second with false.
 * Both adapters are kept on the fragment as themeAdapter and cardAdapter.
 */
package app.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.TrendingAdapter;
import com.calvetec.browser.ui.fragment.HomeFragment;
import util.Helpers;

import java.util.List;

public final class HomeListsObserver implements Observer {

    public final HomeFragment fragment;

    public HomeListsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment this$0 = this.fragment;
        List list = (List) obj;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Helpers.checkParamNotNull(this$0, "this$0");
        ((RecyclerView) this$0.getCachedView(2131362942)).setLayoutManager(new LinearLayoutManager(this$0.requireContext(), 0, false));
        // The first view's horizontal layout manager is set before this check, so it is applied
        // even for null. A null list then changes nothing else and keeps the earlier adapters.
        if (list != null) {
            // Every non-null emission builds new adapters, replacing the fragment's earlier ones
            // instead of updating their data.
            this$0.themeAdapter = new TrendingAdapter(list, this$0, true);
            RecyclerView recyclerView = (RecyclerView) this$0.getCachedView(2131362942);
            TrendingAdapter trendingAdapter = this$0.themeAdapter;
            // The field was assigned just above, so this branch runs only if it reads back null;
            // it reports the name "adapter" and never returns.
            if (trendingAdapter == null) {
                Helpers.throwUninitialized("adapter");
                throw null;
            }
            recyclerView.setAdapter(trendingAdapter);
            ((RecyclerView) this$0.getCachedView(2131362943)).setLayoutManager(new LinearLayoutManager(this$0.requireContext(), 0, false));
            // The second adapter shares the same list object as the first and differs only in the
            // false flag.
            this$0.cardAdapter = new TrendingAdapter(list, this$0, false);
            RecyclerView recyclerView2 = (RecyclerView) this$0.getCachedView(2131362943);
            TrendingAdapter trendingAdapter2 = this$0.cardAdapter;
            // The same read-back check as above, reporting "adapterNew" if the field is null.
            if (trendingAdapter2 == null) {
                Helpers.throwUninitialized("adapterNew");
                throw null;
            }
            recyclerView2.setAdapter(trendingAdapter2);
        }
    }
}

/*
 * Observes a suggestions list and shows it under the search box only while the search input has
 * focus. Otherwise the suggestions view is hidden. Each non-empty update replaces the adapter's
 * contents wholesale.
 */
package app.browser.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.history.TabListAdapter;
import views.ViewUtils;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import util.Helpers;

public final class SuggestionsObserver implements Observer {
    public final NewBrowserActivity activity;

    @Override
    public final void onChanged(Object obj) {
        NewBrowserActivity activity=this.activity;
    
        // The cast to List throws for any other type; null passes the cast.
        Collection collection=(List)obj;
    
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        // A null list is treated as empty.
        boolean empty = true;
        if (collection != null) {
            empty = collection.isEmpty();
        }
        // Both conditions must hold. For example, 5 suggestions arriving while the input is
        // unfocused still hide the list.
        if (!empty && activity.getBinding().cvSearchBox.searchInput.isFocused()) {
            RecyclerView recyclerView = activity.getBinding().cvSearchBox.rvSuggestions;
            Helpers.checkNotNullNamed(recyclerView, "binding.cvSearchBox.rvSuggestions");
            ViewUtils.show(recyclerView);
            TabListAdapter tabListAdapter2 = activity.suggestionAdapter;
            Helpers.checkNotNullNamed(collection, "it");
            // Throws NullPointerException if the activity has not yet set suggestionAdapter.
            Objects.requireNonNull(tabListAdapter2);
            // Clearing before addAll makes the adapter hold exactly this update.
            // notifyDataSetChanged then rebinds every row.
            tabListAdapter2.getData().clear();
            tabListAdapter2.getData().addAll(collection);
            tabListAdapter2.notifyDataSetChanged();
            return;
        }
        // Reached when the list is null or empty, or when the input lacks focus.
        RecyclerView recyclerView2 = activity.getBinding().cvSearchBox.rvSuggestions;
        Helpers.checkNotNullNamed(recyclerView2, "binding.cvSearchBox.rvSuggestions");
        ViewUtils.hide(recyclerView2);
    }

    public SuggestionsObserver(NewBrowserActivity activity) {
        this.activity = activity;
    }
}

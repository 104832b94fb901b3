/*
 * Shows or hides the suggestion card under the home search box from an observed list. When the
 * list has items, it replaces the suggestion adapter's data with them.
 */
package app.home;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import app.binding.ListLayoutBinding;
import app.history.TabListAdapter;
import com.calvetec.browser.ui.fragment.HomeFragment;
import views.ViewUtils;
import util.Helpers;

import java.util.List;
import java.util.Objects;

public final class HomeSearchObserver implements Observer {

    public final HomeFragment fragment;

    public HomeSearchObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment this$0 = this.fragment;
        List list = (List) obj;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Helpers.checkParamNotNull(this$0, "this$0");
        // Null and empty lists both hide the card. The adapter's data is left as it was, so its
        // old items remain while the card is hidden.
        if (list == null || list.isEmpty()) {
            CardView cardView = ((ListLayoutBinding) this$0.getBinding()).cardRight;
            Helpers.checkNotNullNamed(cardView, "binding.layoutSearchBoxBottomItems");
            ViewUtils.hide(cardView);
        } else {
            CardView cardView2 = ((ListLayoutBinding) this$0.getBinding()).cardRight;
            Helpers.checkNotNullNamed(cardView2, "binding.layoutSearchBoxBottomItems");
            ViewUtils.show(cardView2);
            TabListAdapter tabListAdapter = this$0.suggestionAdapter;
            Helpers.checkNotNullNamed(list, "it");
            // The fragment must have created suggestionAdapter by now; requireNonNull throws
            // NullPointerException otherwise.
            Objects.requireNonNull(tabListAdapter);
            // The adapter's own data list is cleared and refilled in place. notifyDataSetChanged
            // then redraws every row, because no per-item change is reported.
            tabListAdapter.getData().clear();
            tabListAdapter.getData().addAll(list);
            tabListAdapter.notifyDataSetChanged();
        }
    }
}

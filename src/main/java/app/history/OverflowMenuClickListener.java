package app.history;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.db.entity.HistoryEntity;
import com.calvetec.browser.ui.fragment.HomeFragmentKt;

/**
 * Shows the popup menu for one history entry. HistoryMenuItemClickListener handles the choices.
 */
public final class OverflowMenuClickListener implements View.OnClickListener {
    public final HistoryAdapter2.HistoryData historyData;
    public final HistoryAdapter2 adapter;

    public OverflowMenuClickListener(HistoryAdapter2.HistoryData historyData, HistoryAdapter2 historyAdapter2) {
        this.historyData = historyData;
        this.adapter = historyAdapter2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter2.HistoryData historyData = this.historyData;
        HistoryAdapter2 adapter = this.adapter;
        HistoryEntity historyEntity = historyData.historyEntity;
        // An entry without a HistoryEntity gets no menu, and the tap does nothing.
        if (historyEntity != null) {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            String url = historyEntity.url;
            // The URL is read once here and passed along with the entity; the menu listener logs
            // that value.
            // The menu's share sheet uses click classes shared with other screens, so its listener
            // is made by name (as on the home page): the list does not wait for all of them.
            popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) HomeFragmentKt.sharedHandler(
                    "app.history.HistoryMenuItemClickListener", url, adapter, historyEntity));
            // history entry popup menu resource
            menuInflater.inflate(2131623942, popupMenu.getMenu());
            popupMenu.show();
        }
    }
}

package app.handlers;

import android.view.View;
import android.widget.EditText;

import app.db.entity.Bookmark;
import app.history.HistoryAdapter;
import app.history.TabListAdapter;
import share.ShareUtils;
import app.ui.binding.SearchLayoutBinding;
import extensions.ViewUtils;

import com.example.fileexplorer.activity.AudioPickActivity;

import java.util.ArrayList;

/**
 * Same dispatch pattern as ClickHandler. kind 1 shares the bookmark URL, 2 forwards the string,
 * and any other value closes the search. (Kind 0 was NavigationUI's own up-button lambda; the
 * library runs its own.)
 */
public final class ActionClickListener implements View.OnClickListener {
	// Selects which click action runs for the captured target and extra.
	public final int kind;
	public final Object target;
	public final Object extra;

	public ActionClickListener(Object target, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 1: {
				HistoryAdapter adapter = (HistoryAdapter) target;
				Bookmark bookmark = (Bookmark) extra;
				ShareUtils.shareUrl(adapter.activity, bookmark.url);
				break;
			}
			case 2: {
				TabListAdapter adapter = (TabListAdapter) target;
				String data = (String) extra;
				adapter.listeners.onTabSelected(data);
				break;
			}
			default: {
				AudioPickActivity activity = (AudioPickActivity) target;
				SearchLayoutBinding binding = (SearchLayoutBinding) extra;
				// The empty list is shown first, then the query is cleared and focus and keyboard
				// dropped. The title goes VISIBLE (0), search GONE (8), then the list reloads.
				activity.applySortAndDisplay(new ArrayList<>(), false);
				binding.searchInput.getText().clear();
				binding.searchInput.clearFocus();
				EditText etSearch = binding.searchInput;
				ViewUtils.hideKeyboard(etSearch);
				binding.header.setVisibility(0);
				binding.searchBar.setVisibility(8);
				activity.loadAudioFiles();
				break;
			}
		}
	}
}

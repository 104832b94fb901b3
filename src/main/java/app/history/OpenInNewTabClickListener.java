package app.history;

import android.view.View;

import analytics.AppFonts;

/**
 * Opens the history entry's URL in a new tab and closes the history screen.
 */
public final class OpenInNewTabClickListener implements View.OnClickListener {
    public final HistoryAdapter2.HistoryData historyData;
    public final HistoryAdapter2 adapter;

    public OpenInNewTabClickListener(HistoryAdapter2.HistoryData historyData, HistoryAdapter2 historyAdapter2) {
        this.historyData = historyData;
        this.adapter = historyAdapter2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter2.HistoryData historyData = this.historyData;
        HistoryAdapter2 adapter = this.adapter;
        AppFonts.Analytics.logEvent("history_open_new_tab", historyData.historyEntity.url);
        adapter.activity.openNewTab();
        adapter.activity.updateTabs();
        // The URL is loaded after the new tab is opened, into whichever web view getWebView
        // returns at that point.
        adapter.activity.getWebView().loadUrl(historyData.historyEntity.url);
        adapter.fragment.finish();
    }
}

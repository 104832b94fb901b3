/*
 * When the owning HistoryHiltBase gets its context, this runs its injection once, setting the
 * shared injected flag first so a repeated callback is ignored.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.ui.fragment.HistoryFragment;

public final class HistoryContextListener implements OnContextAvailableListener {
    public final HistoryHiltBase owner;

    public HistoryContextListener(HistoryHiltBase historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HistoryHiltBase this_ = this.owner;
        if (!this_.injected) {
            this_.injected = true;
            // The owner's lazily built component must implement HistoryComponent for this cast to
            // succeed.
            HistoryComponent component = (HistoryComponent) this_.generatedComponent();
            HistoryFragment fragment = (HistoryFragment) this_;
            component.inject();
        }
    }
}

/*
 * When the owning DownloadHiltBase receives its context, this performs its field injection once,
 * setting the owner's shared injected flag before injecting so a repeated callback does nothing.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.ui.fragment.DownloadFragment;

public final class DownloadContextListener implements OnContextAvailableListener {
    public final DownloadHiltBase owner;

    public DownloadContextListener(DownloadHiltBase downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DownloadHiltBase this_ = this.owner;
        if (!this_.injected) {
            this_.injected = true;
            // The owner's lazily created component must implement DownloadComponent for this cast
            // to succeed.
            DownloadComponent component = (DownloadComponent) this_.generatedComponent();
            DownloadFragment fragment = (DownloadFragment) this_;
            component.inject();
        }
    }
}

/*
 * Runs injection once for a BaseBrowserActivity when its context becomes available. The injected
 * flag is set before the call, so later callbacks skip it. The cast to NewBrowserActivity fails
 * for any other subclass.
 */
package app.browser.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseBrowserActivity owner;

    public ContextAvailableListener(BaseBrowserActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseBrowserActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((ActivityInjector)owner.generatedComponent()).inject((NewBrowserActivity) owner);
        }
    }
}

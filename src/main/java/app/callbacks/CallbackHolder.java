package app.callbacks;

import app.ui.binding.WhatsappBinding;

import com.example.fileexplorer.activity.WhatsappActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import util.Helpers;

/**
 * The WhatsApp screen's tab titles; target is the WhatsappActivity. (The transport and task
 * callbacks merged in here were library internals and are gone.)
 */
public final class CallbackHolder implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        WhatsappActivity activity = (WhatsappActivity) this.target;
        int requestCode = WhatsappActivity.SELECTION_NONE;
        Helpers.checkParamNotNull(activity, "this$0");
        // position indexes folderNames directly, so the array needs at least as many entries as
        // there are tabs.
        tab.setText(activity.folderNames[position]);
        WhatsappBinding binding = activity.activityWhatsappFeBinding;
        if (binding == null) {
            Helpers.throwUninitialized("activityWhatsappFeBinding");
            throw null;
        }
        binding.viewPager.setCurrentItem(tab.getPosition(), true);
    }

    public CallbackHolder(Object target) {
        this.target = target;
    }
}

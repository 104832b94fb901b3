/*
 * Routes a click to one of four actions by the kind code, casting the untyped target to the type
 * that action expects. Kind 0 logs a privacy-policy event and opens the terms link. Kinds 1 and 2
 * share the selected paths of the internal-storage or file-pick screen. Any other kind switches a
 * WhatsappBinding from its toolbar to its search bar. The target's real type has to match the
 * kind, or the cast throws on click.
 */
package app.home;

import android.view.View;
import android.widget.EditText;

import com.calvetec.browser.R;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.example.fileexplorer.activity.InternalStorageActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.example.fileexplorer.activity.WhatsappActivity;

import views.ViewUtils;
import app.fileexplorer.Utils;
import app.ui.binding.WhatsappBinding;
import analytics.AppFonts;
import util.Helpers;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Held as Object, and its required type depends on kind: SettingsFragment,
     * InternalStorageActivity, NormalFilePickActivity or WhatsappBinding.
     */
    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                int DEFAULT_FLAGHolder = SettingsFragment.DEFAULT_FLAG;
                Helpers.checkParamNotNull(settingsFragment, "this$0");
                AppFonts.Analytics.logEvent("privacy_policy_clicked", "settings_fragment");
                String string = settingsFragment.getString(R.string.tnc_link);
                Helpers.checkNotNullNamed(string, "getString(R.string.tnc_link)");
                settingsFragment.openUrlAndFinish(string);
                return;
            }
            case 1: {
                InternalStorageActivity internalStorageActivity = (InternalStorageActivity) target;
                Helpers.checkParamNotNull(internalStorageActivity, "this$0");
                // An empty selection makes the share click do nothing, so shareFiles is never
                // called with an empty list from here.
                if (!internalStorageActivity.selectedPaths.isEmpty()) {
                    Utils.INSTANCE.shareFiles(internalStorageActivity.selectedPaths, internalStorageActivity);
                    return;
                }
                return;
            }
            case 2: {
                NormalFilePickActivity normalFilePickActivity = (NormalFilePickActivity) target;
                Helpers.checkParamNotNull(normalFilePickActivity, "this$0");
                // Same empty-selection guard as kind 1, applied to the file-pick screen's paths.
                if (!normalFilePickActivity.selectedPaths.isEmpty()) {
                    Utils.INSTANCE.shareFiles(normalFilePickActivity.selectedPaths, normalFilePickActivity);
                    return;
                }
                return;
            }
            default: {
                WhatsappBinding whatsappBinding = (WhatsappBinding) target;
                int SELECTION_NONEHolder = WhatsappActivity.SELECTION_NONE;
                Helpers.checkParamNotNull(whatsappBinding, "$this_apply");
                // Focus is requested before showKeyboard so that the soft keyboard opens for the
                // search field.
                whatsappBinding.etSearch.requestFocus();
                EditText editText = whatsappBinding.etSearch;
                Helpers.checkNotNullNamed(editText, "etSearch");
                ViewUtils.showKeyboard(editText);
                // The toolbar is set to GONE and the search layout to VISIBLE, so only the search
                // bar shows after this click.
                whatsappBinding.toolbarLayout.setVisibility(8);
                whatsappBinding.searchLayout.setVisibility(0);
                return;
            }
        }
    }
}

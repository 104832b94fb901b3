/*
 * Dispatches a click to one of three screen actions chosen by the kind code given at construction,
 * casting the stored activity to the type that action needs. Kind 0 logs a feedback event and
 * opens the contact link from string resources. Kind 1 deletes the entries selected in the
 * file-pick screen and reports the result in a toast. Any other kind finishes the activity held as
 * WhatsappActivity. If the kind does not match the activity's real type, the cast throws a
 * ClassCastException on click.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvetec.browser.R;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.example.fileexplorer.activity.WhatsappActivity;

import app.fileexplorer.Utils;
import analytics.AppFonts;
import util.Helpers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActionClickListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) activity;
                int DEFAULT_FLAGHolder = SettingsFragment.DEFAULT_FLAG;
                Helpers.checkParamNotNull(settingsFragment, "this$0");
                AppFonts.Analytics.logEvent("helpAndSendFeedback", "settings_fragment");
                String string = settingsFragment.getString(R.string.calvetec_contact_link);
                Helpers.checkNotNullNamed(string, "getString(R.string.calvetec_contact_link)");
                settingsFragment.openUrlAndFinish(string);
                return;
            }
            case 1: {
                NormalFilePickActivity normalFilePickActivity = (NormalFilePickActivity) activity;
                Helpers.checkParamNotNull(normalFilePickActivity, "this$0");
                // With nothing selected the click does nothing, so no delete is attempted and no
                // toast is shown.
                if (!normalFilePickActivity.selectedPaths.isEmpty()) {
                    int deletedCount = Utils.INSTANCE.deleteFileEntries(normalFilePickActivity, normalFilePickActivity.selectedPaths);
                    // A zero count from deleteFileEntries is the only failure case here. Any
                    // nonzero count reports success, even one smaller than the number of selected
                    // paths, and also leaves selection mode.
                    if (deletedCount != 0) {
                        Toast.makeText(normalFilePickActivity, "File Deleted Successfully!", 0).show();
                        normalFilePickActivity.selectionMode = false;
                        normalFilePickActivity.requestStoragePermission();
                        return;
                    }
                    Toast.makeText(normalFilePickActivity, "Some error occurred", 0).show();
                    return;
                }
                return;
            }
            default: {
                WhatsappActivity whatsappActivity = (WhatsappActivity) activity;
                int SELECTION_NONEHolder = WhatsappActivity.SELECTION_NONE;
                Helpers.checkParamNotNull(whatsappActivity, "this$0");
                whatsappActivity.finish();
                return;
            }
        }
    }
}

/*
 * Click listener with two actions chosen by mode. Mode 0 opens downloads from the browser's menu
 * dialog, logs an analytics event and dismisses the dialog. Any other value leaves search in the
 * file browser and reloads the current directory. activity and target are cast per branch, so
 * their types must match the mode or onClick throws ClassCastException.
 */
package app.ui.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import extensions.ViewUtils;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.InternalStorageActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.binding.ListLayoutBinding;

import analytics.AppFonts;

import java.io.File;
import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) activity;
                DialogFragment dialogFragment = (ClickDialogFragment) target;
                browserActivity.openDownloads();
                Bundle bundle = new Bundle();
                bundle.putString("Name", "download");
                // Analytics errors, including a null static instance, are printed and ignored so
                // that dismissal still runs.
                try {
                    FirebaseAnalytics analytics = AppFonts.mFirebaseAnalytics;
                    analytics.logEvent("HamFeatureClick", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                InternalStorageActivity storageActivity = (InternalStorageActivity) activity;
                ListLayoutBinding binding = (ListLayoutBinding) target;
                // Leave search mode and show the current directory again
                storageActivity.setFileList(new ArrayList<>(), false);
                binding.searchInput.getText().clear();
                // Focus is cleared before hideKeyboard is called on the same field.
                binding.searchInput.clearFocus();
                EditText etSearch = binding.searchInput;
                ViewUtils.hideKeyboard(etSearch);
                // The search bar becomes visible again and the footer is hidden.
                binding.searchBar.setVisibility(View.VISIBLE);
                binding.footer.setVisibility(View.GONE);
                File currentDirectory = storageActivity.currentDirectory;
                // Reopening the current directory refills the list that was emptied above.
                storageActivity.openDirectory(currentDirectory);
                return;
            }
        }
    }

    public ClickListener(AppCompatActivity appCompatActivity, Object obj, int n) {
        this.mode = n;
        this.activity = appCompatActivity;
        this.target = obj;
    }
}

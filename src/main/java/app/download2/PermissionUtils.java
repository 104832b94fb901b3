/*
 * Answers whether the app may write to shared storage, and shows a Material dialog that offers a
 * settings button and a cancel button when it may not. hasStoragePermission is the check callers
 * run before writing, and showPermissionDialog is what they show when it returns false.
 */
package app.download2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import app.browser.listeners.SettingsClickListener2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Utility functions to check and request storage permissions.
 */
public final class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        // From API 30 only all-files access counts, so granted read or write permissions are not
        // consulted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Below API 30 both read and write must be granted; either one alone returns false.
        int read = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED);
    }

    /* Show permission required dialog */
    public static void showPermissionDialog(final Activity activity) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
        builder.setIcon(2131231395);
        builder.setTitle(2131951913);
        builder.setMessage(2131951910);
        builder.setPositiveButton(2131951907, new SettingsClickListener2(activity, 1));
        // The negative button just cancels the dialog.
        builder.setNegativeButton(2131951900, CancelClickListener.INSTANCE);
        Dialog dialog = builder.create();
        dialog.show();
        // Styling runs after show() because the dialog's window and buttons exist only once it is
        // shown.
        DialogUtils.styleDialog(activity, dialog);
    }
}

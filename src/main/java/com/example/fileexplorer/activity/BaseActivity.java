/*
 * Base for activities that need storage access and close when they lack it. After creation,
 * onPostCreate checks read and write permission below API 30, or all-files access from API 30 on,
 * then calls the subclass hook onStorageAccessGranted or shows a toast and finishes. Permission
 * results pass through EasyPermissions to onPermissionsGranted, which calls the same hook, or to
 * onPermissionsDenied, which offers the app settings screen when a permission should show no
 * rationale. Returning from that screen or from the all-files settings screen is handled in
 * onActivityResult.
 */
package com.example.fileexplorer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 2296 finishes the activity only on API 30 or later while all-files access is still
        // missing; in every other case it returns without calling onStorageAccessGranted.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                finish();
            }
            return;
        }
        // 16061 is the request code that onPermissionsDenied gives the settings dialog. Which
        // grant counts depends on the API level: read and write below 30, all-files access
        // from 30 on.
        if (requestCode == 16061) {
            if (Build.VERSION.SDK_INT < 30 && EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                onStorageAccessGranted();
            } else if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                onStorageAccessGranted();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // permanentlyDenied stays true only when the loop breaks on a permission for which
        // shouldShowRequestPermissionRationale is false; if every permission may still show a
        // rationale, or the list is empty, it becomes false and the activity finishes. Example:
        // with READ allowing a rationale and WRITE not, the loop breaks on WRITE and the settings
        // dialog is shown.
        boolean permanentlyDenied = true;
        PermissionHelper<? extends Activity> permissionChecker = PermissionHelper.newInstance(this);
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                permanentlyDenied = false;
                break;
            }
            if (!permissionChecker.shouldShowRequestPermissionRationale((String) it.next())) {
                break;
            }
        }
        if (permanentlyDenied) {
            // TextUtils.isEmpty(null) is true, so every dialog label is read from string
            // resources.
            String rationale = TextUtils.isEmpty(null) ? getString(2131953149) : null;
            String title = TextUtils.isEmpty(null) ? getString(2131953459) : null;
            String positiveButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            // Request code 16061 routes the return from settings to onActivityResult, which checks
            // access again.
            new AppSettingsDialog.Builder(this)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .setRequestCode(16061)
                    .build()
                    .show();
        } else {
            finish();
        }
    }

    public static void startActivityForResultFromActivity(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored after the log line, so nothing is started and no result
        // arrives.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // As in the activity variant, a null intent starts nothing.
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        onStorageAccessGranted();
    }

    @Override
    public final void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        boolean granted = true;
        // The SDK checks pick what to test: read and write storage up to API 29, all-files access
        // from API 30.
        if (Build.VERSION.SDK_INT <= 29) {
            granted = EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (Build.VERSION.SDK_INT < 30) {
            if (!(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
                granted = false;
            }
        } else if (!Environment.isExternalStorageManager()) {
            granted = false;
        }
        if (granted) {
            onStorageAccessGranted();
        } else {
            Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Called from onPostCreate, onPermissionsGranted and onActivityResult, so it can run more than
     * once.
     */
    public abstract void onStorageAccessGranted();

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions with this activity as callback is what triggers
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

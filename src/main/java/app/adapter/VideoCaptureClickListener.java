/*
 * Starts a camera app to record a video into a new DCIM file, registering that file with
 * MediaStore first. The file path goes to adapter.currentPath, and the MediaStore content Uri goes
 * to the capture intent as its output. The activity is then started for a result with request code
 * 513. When no app handles the intent, the inserted row is deleted and a short toast is shown
 * through ToastHelper's shared instance.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import app.toast.ToastHelper;
import com.example.fileexplorer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VideoCaptureClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;

    @Override
    public final void onClick(View view) {
        Intent intent;
        intent = new Intent("android.media.action.VIDEO_CAPTURE");
        // Locale.ENGLISH keeps the timestamp in ASCII digits whatever the device locale, giving
        // names of the form VID_yyyyMMdd_HHmmss.mp4.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File mediaFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/VID_" + timeStamp + ".mp4");
        adapter.currentPath = mediaFile.getAbsolutePath();
        ContentValues ins = new ContentValues(1);
        // The _data column carries the absolute path, so the insert creates a row for that file
        // and returns its content Uri, or null if the insert fails.
        ins.put("_data", adapter.currentPath);
        Uri uri = adapter.context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ins);
        intent.putExtra("output", uri);
        // Quality 1 asks for the high setting.
        intent.putExtra("android.intent.extra.videoQuality", 1);
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents, so a true check
        // means a handler exists.
        boolean check = adapter.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if (check) {
            // adapter.context must be an Activity here, or the cast throws.
            startActivityForResult((Activity) adapter.context, intent, 513);
        } else {
            if (uri != null) {
                // Removes the row inserted above, so no entry is left for a file that will never
                // be written.
                adapter.context.getContentResolver().delete(uri, null, null);
            }
            Context context = adapter.context;
            // The shared helper is rebuilt when it is missing or when its stored context reference
            // has been cleared.
            if (ToastHelper.instance == null || ToastHelper.contextRef.get() == null) {
                ToastHelper.instance = new ToastHelper(context);
            }
            ToastHelper toastHelper = ToastHelper.instance;
            String str = adapter.context.getString(R.string.no_camera_found);
            Toast shortToast = toastHelper.toast;
            // One Toast object is reused with its text replaced, so repeated taps update a single
            // toast rather than queueing new ones.
            if (shortToast == null) {
                toastHelper.toast = Toast.makeText(ToastHelper.contextRef.get(), str, Toast.LENGTH_SHORT);
            } else {
                shortToast.setText(str);
                toastHelper.toast.setDuration(Toast.LENGTH_SHORT);
            }
            toastHelper.toast.show();
        }
    }

    public VideoCaptureClickListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    /**
     * Logs a fixed line, does nothing for a null intent, and otherwise delegates to the activity.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

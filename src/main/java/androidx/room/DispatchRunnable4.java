/*
 * Runs one task chosen by kind against an activity held in target. For saving, run() checks the
 * legacy write permission below API 33, builds save settings and hands a timestamped Downloads
 * path plus an ImageSaveCallback to the activity's editor. For filtering, it reads the search
 * field and applies one case-insensitive substring test on each group's subtitle in three passes:
 * one for the adapter list, one for updateCategories, and one to choose which of two views to
 * show. The constructor stores the pair unchecked, and run() casts target per branch, so both
 * branches need the main thread.
 */
package androidx.room;

import app.adapter.FileListAdapter;

import android.os.Build;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ImageSaveCallback;

import com.example.fileexplorer.activity.ImageEditActivity;
import com.example.fileexplorer.activity.StorageActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.browser.model.ItemGroup;

import kotlin.text.StringsKt;

import util.Helpers;

/**
 * Runs one task chosen by kind: 5 saves the edited image, and 6 filters the storage list; any other
 * kind does nothing. Target must match the cast of the chosen branch. (The other kinds were Room
 * and SDK internals; those libraries run their own.)
 */
public final class DispatchRunnable4 implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;

    /**
     * No validation happens here. A target that does not match the branch for kind fails with
     * ClassCastException in run().
     */
    public DispatchRunnable4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i;
        // i2 is reused as a flag: permission granted in kind 5, empty search text in kind 6, then
        // the match result for each item inside the first filter loop.
        int i2 = 0;
        switch (this.kind) {
            case 5:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.target;
                int i3 = ImageEditActivity.DEFAULT_INDEX;
                Helpers.checkParamNotNull(imageEditActivity, "this$0");
                // The name is the Downloads path, the activity's fileNamePrefix, a dash, the
                // current epoch milliseconds and .jpg. At 12345 ms the name ends in -12345.jpg, so
                // saves in different milliseconds get different names.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + imageEditActivity.fileNamePrefix + "-" + System.currentTimeMillis() + ".jpg");
                // The permission check runs only below API 33. On 33 and above the save goes ahead
                // without it.
                if (Build.VERSION.SDK_INT < 33) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(imageEditActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (checkSelfPermission == 0) {
                        i2 = 1;
                    }
                    if (i2 == 0) {
                        // Without the grant, the system asks the user, and the answer goes to the
                        // activity's permission-result callback with request code 52. This run
                        // returns without saving.
                        ActivityCompat.requestPermissions(imageEditActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 52);
                    }
                    if (i2 == 0) {
                        return;
                    }
                }
                try {
                    // Both save options are switched on before build(), so every save from here
                    // uses the same settings.
                    SaveSettings.Builder saveSettingsBuilder = new SaveSettings.Builder();
                    saveSettingsBuilder.setClearViewsEnabled(true);
                    saveSettingsBuilder.setTransparencyEnabled(true);
                    SaveSettings saveSettings = saveSettingsBuilder.build();
                    PhotoEditor imageEditor = imageEditActivity.editor;
                    // A null editor means nothing is written and the callback never fires.
                    if (imageEditor != null) {
                        String absolutePath = file.getAbsolutePath();
                        ImageSaveCallback imageSaveCallback = new ImageSaveCallback(file, imageEditActivity);
                        // The library renders a visible filter first, writes the file off the main
                        // thread and answers imageSaveCallback on the main thread.
                        imageEditor.saveAsFile(absolutePath, saveSettings, imageSaveCallback);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                StorageActivity storageActivity = (StorageActivity) this.target;
                int i4 = StorageActivity.DEFAULT_INDEX;
                Helpers.checkParamNotNull(storageActivity, "this$0");
                // A missing search field gives null text, which is handled the same as empty text.
                EditText editText = storageActivity.searchInput;
                CharSequence text;
                if (editText != null) {
                    text = editText.getText();
                } else {
                    text = null;
                }
                // Null or empty text sets the flag and skips the whole filter. The adapter,
                // categories and visibility stay as they were and are not reset to the full list.
                if (text == null || text.length() == 0) {
                    i2 = 1;
                }
                if (i2 == 0) {
                    FileListAdapter fileListAdapter = storageActivity.adapter;
                    // With a null adapter only this first pass is skipped. Categories and
                    // visibility are still updated below.
                    if (fileListAdapter != null) {
                        ArrayList<ItemGroup<?>> arrayList = storageActivity.allFiles;
                        ArrayList arrayList2 = new ArrayList();
                        // A group matches only when its subtitle is non-empty and, lower-cased
                        // with Locale.ROOT, contains the lower-cased search text. For example,
                        // subtitle "Report.PDF" with text "pdf" matches, and an empty subtitle
                        // never matches. Locale.ROOT keeps the result independent of the device
                        // language.
                        for (Object obj : arrayList) {
                            CharSequence charSequence = ((ItemGroup) obj).subtitle;
                            if (charSequence == null || charSequence.length() == 0) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                            if (i == 0) {
                                String str = ((ItemGroup) obj).subtitle;
                                Helpers.checkNotNullNamed(str, "it.name");
                                Locale locale = Locale.ROOT;
                                String lowerCase = str.toLowerCase(locale);
                                Helpers.checkNotNullNamed(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                String lowerCase2 = String.valueOf(text).toLowerCase(locale);
                                Helpers.checkNotNullNamed(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                                    i2 = 1;
                                } else {
                                    i2 = 0;
                                }
                            } else {
                                i2 = 0;
                            }
                            if (i2 != 0) {
                                arrayList2.add(obj);
                            }
                        }
                        // allFiles is only read, never changed, so each run filters the full set
                        // rather than the previous result.
                        fileListAdapter.submitList(arrayList2);
                    }
                    // Second pass with the same test, whose result goes to updateCategories.
                    ArrayList<ItemGroup<?>> arrayList3 = storageActivity.allFiles;
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj2 : arrayList3) {
                        CharSequence charSequence2 = ((ItemGroup) obj2).subtitle;
                        boolean matches;
                        if (charSequence2 == null || charSequence2.length() == 0) {
                            matches = false;
                        } else {
                            String str2 = ((ItemGroup) obj2).subtitle;
                            Helpers.checkNotNullNamed(str2, "it.name");
                            Locale locale2 = Locale.ROOT;
                            String lowerCase3 = str2.toLowerCase(locale2);
                            Helpers.checkNotNullNamed(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            String lowerCase4 = String.valueOf(text).toLowerCase(locale2);
                            Helpers.checkNotNullNamed(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (StringsKt.contains(lowerCase3, lowerCase4, false)) {
                                matches = true;
                            } else {
                                matches = false;
                            }
                        }
                        if (matches) {
                            arrayList4.add(obj2);
                        }
                    }
                    storageActivity.updateCategories(arrayList4);
                    // Third pass with the same test, used only to decide visibility.
                    ArrayList<ItemGroup<?>> arrayList5 = storageActivity.allFiles;
                    ArrayList arrayList6 = new ArrayList();
                    for (Object obj3 : arrayList5) {
                        CharSequence charSequence3 = ((ItemGroup) obj3).subtitle;
                        boolean matches;
                        if (charSequence3 == null || charSequence3.length() == 0) {
                            matches = false;
                        } else {
                            String str3 = ((ItemGroup) obj3).subtitle;
                            Helpers.checkNotNullNamed(str3, "it.name");
                            Locale locale3 = Locale.ROOT;
                            String lowerCase5 = str3.toLowerCase(locale3);
                            Helpers.checkNotNullNamed(lowerCase5, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            String lowerCase6 = String.valueOf(text).toLowerCase(locale3);
                            Helpers.checkNotNullNamed(lowerCase6, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (StringsKt.contains(lowerCase5, lowerCase6, false)) {
                                matches = true;
                            } else {
                                matches = false;
                            }
                        }
                        if (matches) {
                            arrayList6.add(obj3);
                        }
                    }
                    // With no match, the RecyclerView from findViewCached is set to GONE and the
                    // TextView to VISIBLE. With at least one match, it is the reverse.
                    if (arrayList6.isEmpty()) {
                        ((RecyclerView) storageActivity.findViewCached(2131362935)).setVisibility(8);
                        ((TextView) storageActivity.findViewCached(2131362777)).setVisibility(0);
                        return;
                    }
                    ((RecyclerView) storageActivity.findViewCached(2131362935)).setVisibility(0);
                    ((TextView) storageActivity.findViewCached(2131362777)).setVisibility(8);
                    return;
                }
                return;
            // Every kind other than 5 and 6 returns without doing anything.
            default:
                return;
        }
    }
}

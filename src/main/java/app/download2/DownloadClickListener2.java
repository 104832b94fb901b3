/*
 * Saves a byte array to the public Downloads folder under a name and extension typed into two text
 * fields of a dialog. onClick trims both fields and rejects an empty name or an extension without
 * a leading dot by showing a message while the dialog stays open. Otherwise it writes the file, or
 * asks for storage permission when access is missing, and then hides the keyboard and cancels the
 * dialog.
 */
package app.download2;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import files.FileNameUtils;
import app.concurrent.Messages;
import util.Helpers;

public final class DownloadClickListener2 implements View.OnClickListener {

    public final EditText fileNameEdit;
    public final EditText extensionEdit;
    public final Activity activity;
    /**
     * The file contents written unchanged on save; all five fields are fixed at construction.
     */
    public final byte[] data;
    public final AlertDialog dialog;

    public DownloadClickListener2(EditText finalFileNameEdt, EditText finalextensionEdt, Activity activity, byte[] bytes, AlertDialog alert) {
        this.fileNameEdit = finalFileNameEdt;
        this.extensionEdit = finalextensionEdt;
        this.activity = activity;
        this.data = bytes;
        this.dialog = alert;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.fileNameEdit;
        EditText editText2 = this.extensionEdit;
        Activity finalActivity = this.activity;
        byte[] finalData = this.data;
        AlertDialog finalAlert = this.dialog;
        Helpers.checkParamNotNull(finalActivity, "$activity");
        Helpers.checkParamNotNull(finalAlert, "$dialog");
        String filename = editText.getText().toString();
        int startIndex = 0;
        int namelength = filename.length() - 1;
        // Each field is trimmed with two cursors: the start advances past blanks, then the end
        // moves back past blanks.
        int matched = 0;
        // trim leading and trailing whitespace
        while (startIndex <= namelength) {
            // A character counts as blank when its code is at most 32, the space character. For "
            // ab " the start moves to 2 and the end to 3, giving "ab".
            boolean isInRange = Helpers.compareInts(filename.charAt(matched == 0 ? startIndex : namelength), 32) <= 0;
            if (matched == 0) {
                if (!isInRange) {
                    matched = 1;
                } else {
                    startIndex++;
                }
            } else if (isInRange) {
                namelength--;
            } else {
                break;
            }
        }
        // An empty or all-blank field leaves the start one past the end, so the result is "".
        String filenamefin = filename.subSequence(startIndex, namelength + 1).toString();
        String fileextension = editText2.getText().toString();
        int index = 0;
        int length = fileextension.length() - 1;
        int extMatched = 0;
        while (index <= length) {
            boolean isInRange = Helpers.compareInts(fileextension.charAt(extMatched == 0 ? index : length), 32) <= 0;
            if (extMatched == 0) {
                if (!isInRange) {
                    extMatched = 1;
                } else {
                    index++;
                }
            } else if (isInRange) {
                length--;
            } else {
                break;
            }
        }
        String extensionfin = fileextension.subSequence(index, length + 1).toString();
        // The file name is built before validation but is only used once both checks pass.
        String finalFileName = FileNameUtils.buildFileName(filenamefin, extensionfin);
        boolean isNameEmpty = filenamefin.length() == 0;
        if (!isNameEmpty) {
            boolean isExtensionEmpty = extensionfin.length() == 0;
            // ".txt" passes, while "txt" and "" show the same message and keep the dialog open for
            // another try.
            if (isExtensionEmpty || !extensionfin.startsWith(".")) {
                Messages.show(finalActivity, finalActivity.getString(2131953485));
            } else {
                // From API 33 the permission check is skipped and the write is attempted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionUtils.hasStoragePermission(finalActivity)) {
                    // A FileOutputStream that is not in append mode replaces any existing file
                    // with this name.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), finalFileName);
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        fout.write(finalData);
                        Toast.makeText(finalActivity, "Downloaded Successfully...", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        System.out.println((Object) ("Error Downloading File: " + ex));
                        Toast.makeText(finalActivity, "Error - " + ex.getLocalizedMessage() + ".", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                } else {
                    // Without permission nothing is written, and the dialog still closes.
                    PermissionUtils.showPermissionDialog(finalActivity);
                }
                DialogUtils.hideKeyboard(editText2, finalActivity);
                finalAlert.cancel();
            }
        } else {
            // An empty name gets the same message as a bad extension.
            Messages.show(finalActivity, finalActivity.getString(2131953485));
        }
    }

}

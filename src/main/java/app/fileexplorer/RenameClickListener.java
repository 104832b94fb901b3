/*
 * Handles the confirm click of a rename dialog, choosing how to rename from the type label given
 * at construction. For "Internal storage" the file is renamed on disk with File.renameTo. For the
 * image, video, audio and document labels, the file's MediaStore entry is updated through the
 * content resolver instead. Each rename that runs reports success or failure to the
 * SelectionListener and shows a toast, and the dialog is dismissed after every click, whatever the
 * outcome.
 */
package app.fileexplorer;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ui.binding.RenameDialogBinding;
import app.listener.SelectionListener;
import kotlin.jvm.internal.Ref;

public final class RenameClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Requires a non-empty directory prefix; with an empty one, the click only dismisses the
        // dialog, since no later branch matches this label.
        if (this.type.equals("Internal storage") && this.filePathWithoutOldName.length() > 0) {
            // The extension is read from the holder's element at click time, so whatever value was
            // last stored there is the one used.
            String newName;
            // Directories, and files without an extension, take the typed text as their whole new
            // name. Other files get '.' plus the stored extension appended, so the user types the
            // name without its extension.
            if (this.file.isDirectory() || this.fileExtension.element.isEmpty()) {
                newName = new StringBuilder(filePathWithoutOldName)
                        .append((Object) this.renameBinding.renameEditText.getText()).toString();
            } else {
                // The prefix is joined to the typed text directly, so it must already end with a
                // separator: "/sdcard/Docs/" plus "report" plus the extension "pdf" gives
                // "/sdcard/Docs/report.pdf".
                newName = new StringBuilder(filePathWithoutOldName)
                        .append((Object) this.renameBinding.renameEditText.getText()).append('.')
                        .append(this.fileExtension.element).toString();
            }
            File newFile = new File(newName);
            try {
                // A missing or read-only file is skipped silently: no toast, no listener call,
                // only the dismissal at the end.
                if (this.file.exists() && this.file.canWrite()) {
                    // renameTo signals failure by returning false rather than throwing, hence the
                    // else branch.
                    if (this.file.renameTo(newFile)) {
                        this.fileRenameListener.onSelectionChanged(true);
                        Toast.makeText(this.context, (CharSequence) "File Saved Successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.context, (CharSequence) "Some error occurred", Toast.LENGTH_SHORT).show();
                        this.fileRenameListener.onSelectionChanged(false);
                    }
                }
            } catch (Exception exception) {
                // The exception is only printed; the dialog still closes and the listener is not
                // told.
                exception.printStackTrace();
            }
        } else if (this.type.equals("Image file")) {
            // The typed text becomes the title exactly as entered; only _display_name gets the
            // extension added.
            String name = this.renameBinding.renameEditText.getText().toString();
            String absolutePath = this.file.getAbsolutePath();
            // The typed name excludes the extension. The tail of the file's name, starting at its
            // last dot, is appended to it for _display_name; with no dot in the name, nothing is
            // appended.
            String extension = absolutePath.substring(absolutePath.lastIndexOf(".") > absolutePath.lastIndexOf("/") ? absolutePath.lastIndexOf(".") : absolutePath.length());
            ContentValues queryArgs = new ContentValues();
            Uri collection;
            if (Build.VERSION.SDK_INT >= 29) {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Files.getContentUri("external");
            }
            // Both updates below target the URI returned here, with no selection or selection
            // arguments.
            Uri queryBundle = Utils.INSTANCE.getMediaUri(this.context, this.file, 0);
            // On API 29 and above, two updates run in order. The first marks the row pending. The
            // second writes title and _display_name and clears the pending flag. The result of the
            // first update is not checked. Below API 29 only the second update runs, without the flag.
            if (Build.VERSION.SDK_INT >= 29) {
                queryArgs.put("is_pending", 1);
                this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null);
            }
            // Cleared so the second update sends only title, _display_name and, on API 29 and
            // above, is_pending = 0.
            queryArgs.clear();
            queryArgs.put("title", name);
            queryArgs.put("_display_name", name + extension);
            if (Build.VERSION.SDK_INT >= 29) queryArgs.put("is_pending", 0);
            // update returns the number of rows changed, and zero is treated as failure.
            if (this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null) != 0) {
                this.fileRenameListener.onSelectionChanged(true);
                Toast.makeText(this.context, (CharSequence) "File Renamed Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                this.fileRenameListener.onSelectionChanged(false);
                Toast.makeText(this.context, (CharSequence) "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        } else if (this.type.equals("Video file")) {
            String name = this.renameBinding.renameEditText.getText().toString();
            String absolutePath = this.file.getAbsolutePath();
            // Same extension rule as the image branch: "/sdcard/Movies/clip.mp4" gives ".mp4",
            // while "/sdcard/my.dir/clip" gives "" because its last dot comes before the last
            // slash.
            String extension = absolutePath.substring(absolutePath.lastIndexOf(".") > absolutePath.lastIndexOf("/") ? absolutePath.lastIndexOf(".") : absolutePath.length());
            ContentValues queryArgs = new ContentValues();
            Uri queryBundle = Utils.INSTANCE.getMediaUri(this.context, this.file, 1);
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and above the same two-step pending update runs as for images, and the
                // first result is again ignored.
                queryArgs.put("is_pending", 1);
                this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null);
            }
            queryArgs.clear();
            queryArgs.put("title", name);
            queryArgs.put("_display_name", name + extension);
            if (Build.VERSION.SDK_INT >= 29) queryArgs.put("is_pending", 0);
            if (this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null) != 0) {
                this.fileRenameListener.onSelectionChanged(true);
                Toast.makeText(this.context, (CharSequence) "File Renamed Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                this.fileRenameListener.onSelectionChanged(false);
                Toast.makeText(this.context, (CharSequence) "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        } else if (this.type.equals("Audio file")) {
            String name = this.renameBinding.renameEditText.getText().toString();
            String absolutePath = this.file.getAbsolutePath();
            String extension = absolutePath.substring(absolutePath.lastIndexOf(".") > absolutePath.lastIndexOf("/") ? absolutePath.lastIndexOf(".") : absolutePath.length());
            ContentValues queryArgs = new ContentValues();
            // Apart from the value passed to getMediaUri here, this branch matches the video one
            // step for step.
            Uri queryBundle = Utils.INSTANCE.getMediaUri(this.context, this.file, 3);
            if (Build.VERSION.SDK_INT >= 29) {
                queryArgs.put("is_pending", 1);
                this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null);
            }
            queryArgs.clear();
            queryArgs.put("title", name);
            queryArgs.put("_display_name", name + extension);
            if (Build.VERSION.SDK_INT >= 29) queryArgs.put("is_pending", 0);
            if (this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null) != 0) {
                this.fileRenameListener.onSelectionChanged(true);
                Toast.makeText(this.context, (CharSequence) "File Renamed Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                this.fileRenameListener.onSelectionChanged(false);
                Toast.makeText(this.context, (CharSequence) "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        } else if (this.type.equals("Document file")) {
            String name = this.renameBinding.renameEditText.getText().toString();
            String absolutePath = this.file.getAbsolutePath();
            String extension = absolutePath.substring(absolutePath.lastIndexOf(".") > absolutePath.lastIndexOf("/") ? absolutePath.lastIndexOf(".") : absolutePath.length());
            ContentValues queryArgs = new ContentValues();
            Uri queryBundle = Utils.INSTANCE.getMediaUri(this.context, this.file, 2);
            if (Build.VERSION.SDK_INT >= 29) {
                queryArgs.put("is_pending", 1);
                this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null);
            }
            queryArgs.clear();
            queryArgs.put("title", name);
            queryArgs.put("_display_name", name + extension);
            if (Build.VERSION.SDK_INT >= 29) queryArgs.put("is_pending", 0);
            if (this.context.getContentResolver().update(queryBundle, queryArgs, (String) null, (String[]) null) != 0) {
                this.fileRenameListener.onSelectionChanged(true);
                Toast.makeText(this.context, (CharSequence) "File Renamed Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                this.fileRenameListener.onSelectionChanged(false);
                Toast.makeText(this.context, (CharSequence) "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        }

        // Runs for every label, including ones that match no branch, so the dialog always closes.
        this.renameDialog.dismiss();
    }

    /**
     * Stores everything the click needs without checking any of it, so a null type or file only
     * fails once the button is clicked.
     */
    public RenameClickListener(String type, String filePathWithoutOldName, File file, RenameDialogBinding renameBinding, Ref.ObjectRef<String> fileExtension, SelectionListener fileRenameListener, Context context, Dialog renameDialog) {
        this.type = type;
        this.filePathWithoutOldName = filePathWithoutOldName;
        this.file = file;
        this.renameBinding = renameBinding;
        this.fileExtension = fileExtension;
        this.fileRenameListener = fileRenameListener;
        this.context = context;
        this.renameDialog = renameDialog;
    }

    /**
     * Compared by exact, case-sensitive match against the five labels handled in onClick.
     */
    public final String type;
    public final String filePathWithoutOldName;
    public final File file;
    public final RenameDialogBinding renameBinding;
    public final Ref.ObjectRef<String> fileExtension;
    /**
     * Told true after a successful rename and false after a failed one, and not called at all when
     * the internal-storage file is missing or not writable.
     */
    public final SelectionListener fileRenameListener;
    public final Context context;
    public final Dialog renameDialog;
}

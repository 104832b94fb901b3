/*
 * Handles a click in one of two ways chosen by the stored kind. Kind 1 moves focus into a
 * ProgressLayoutBinding's search input, shows the keyboard, hides the search bar and shows the
 * footer. Any other kind deletes media entries for the StorageActivity's selected files: each
 * selected ItemGroup is sorted into an image, video, audio or document list by comparing its count
 * with the activity's type values, and each non-empty list is then handled in that fixed order.
 * Images and videos are deleted through the ContentResolver with one IN query per list, while
 * audio and documents go through Utils helpers. Each list reports its own outcome by toast, so one
 * click can show up to four toasts, and every success clears, unfocuses and hides the keyboard for
 * the activity's search input.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.example.fileexplorer.activity.StorageActivity;

import app.ui.binding.ProgressLayoutBinding;
import app.fileexplorer.Utils;
import app.browser.model.ItemGroup;
import extensions.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Click listener that picks its action from kind and casts target to the type that action expects:
 * 1 opens the file picker's search bar, any other deletes the storage screen's selected files. A
 * kind paired with the wrong target type fails with a ClassCastException at click time, not at
 * construction.
 */
public final class StorageDeleteClickListener implements View.OnClickListener {

    // kind selects the click action, target is the object that action works on
    public final int kind;
    public final Object target;

    /**
     * The parameters take target first and kind second, the reverse of the field order. Nothing is
     * checked here, so target's type is tested only by the cast in onClick.
     */
    public StorageDeleteClickListener(Object target, int targetKind) {
        kind = targetKind;
        this.target = target;
    }


           /**
            * Click callbacks run on the UI thread, so the ContentResolver deletes and Utils calls
            * below hold that thread until they return.
            */
           @Override
           public final void onClick(View it) {
               // Only 0 and 1 are matched. Every other value, negative ones included, takes the
               // default branch, which requires target to be a StorageActivity.
               switch (kind) {
                   case 1:
                       ProgressLayoutBinding binding = (ProgressLayoutBinding) target;
                       int defaultMaxNumber = NormalFilePickActivity.DEFAULT_MAX_NUMBER;
                       // showKeyboard is called only after requestFocus, so the input already
                       // holds focus when the keyboard is asked for.
                       binding.searchInput.requestFocus();
                       EditText etSearch = binding.searchInput;
                       ViewUtils.showKeyboard(etSearch);
                       // Both views come from the same binding, so one click swaps the search bar
                       // out and the footer in.
                       View llSearchLayout = binding.searchBar;
                       llSearchLayout.setVisibility(View.GONE);
                       View llBackLayout = binding.footer;
                       llBackLayout.setVisibility(View.VISIBLE);
                       break;
                   default:
                       StorageActivity activity = (StorageActivity) target;
                       // An empty selection skips everything: no delete, no toast and no change to
                       // the search input.
                       if(!activity.selectedFiles.isEmpty()) {
                           ArrayList<File> imageFilesList = new ArrayList<>();
                           ArrayList<File> videoFilesList = new ArrayList<>();
                           ArrayList<File> audioFilesList = new ArrayList<>();
                           ArrayList<File> docFilesList = new ArrayList<>();
                           // The checks run in the order image, video, audio, document. A count
                           // equal to more than one type value lands in the first list that
                           // matches, and a count matching none is dropped without any message.
                           // The key is used as the file path.
                           for (ItemGroup itemGroup : activity.selectedFiles) {
                               if (itemGroup.count == activity.typeImage) {
                                   imageFilesList.add(new File(itemGroup.key));
                               } else if (itemGroup.count == activity.typeVideo) {
                                   videoFilesList.add(new File(itemGroup.key));
                               } else if (itemGroup.count == activity.typeAudio) {
                                   audioFilesList.add(new File(itemGroup.key));
                               } else if (itemGroup.count == activity.typeDocument) {
                                   docFilesList.add(new File(itemGroup.key));
                               }
                           }
                           if (!imageFilesList.isEmpty()) {
                               Uri uri1;
                               // From Android 10 (Q) the delete targets the Images collection.
                               // Older releases use the generic Files collection on the external
                               // volume, and both match rows by their DATA path column.
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                   uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                               else uri1 = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                               final ContentResolver resolver = activity.getContentResolver();
                               // one placeholder per selected path
                               String selection = MediaStore.Images.Media.DATA + " IN ("
                                       + TextUtils.join(",", Collections.nCopies(imageFilesList.size(), "?")) + ")";
                               // For example, with paths /a.jpg and /b.jpg the selection becomes
                               // _data IN (?,?) and selectionArgs is {"/a.jpg", "/b.jpg"}. Each
                               // path binds to one placeholder in list order.
                               String[] selectionArgs = new String[imageFilesList.size()];
                               for (int x = 0; x < imageFilesList.size(); x++) {
                                   File f = imageFilesList.get(x);
                                   File file = f;
                                   selectionArgs[x] = file.getPath();
                               }
                               // delete returns the number of rows removed. Rows are matched on
                               // the exact string File.getPath returns, so a row stored under a
                               // differently written path is not matched.
                               int delCount = resolver.delete(uri1, selection, selectionArgs);
                               // Any nonzero count takes the success branch. For example, removing
                               // 1 of 3 requested rows still shows the success toast.
                               if (delCount != 0) {
                                   Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                                   // searchInput is read and null-checked afresh before each step.
                                   // The text is cleared first, then focus is dropped, then the
                                   // keyboard is hidden.
                                   EditText editText = activity.searchInput;
                                   if (editText != null) {
                                       Editable text = editText.getText();
                                       if (text != null)
                                           text.clear();
                                   }
                                   EditText editText2 = activity.searchInput;
                                   if (editText2 != null)
                                       editText2.clearFocus();
                                   EditText editText3 = activity.searchInput;
                                   if (editText3 != null)
                                       ViewUtils.hideKeyboard(editText3);
                               } else {
                                   Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                               }
                           }
                           // These are the same steps as the image block, against the Video
                           // collection from Android 10 on. The pre-Q branch passes the literal
                           // "external", the same volume name MediaStore.VOLUME_EXTERNAL holds.
                           if (!videoFilesList.isEmpty()) {
                               Uri uri2;
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                   uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                               else
                                   uri2 = MediaStore.Files.getContentUri("external");
                               final ContentResolver resolver = activity.getContentResolver();
                               // one placeholder per selected path
                               String selection = MediaStore.Video.Media.DATA + " IN ("
                                       + TextUtils.join(",", Collections.nCopies(videoFilesList.size(), "?")) + ")";
                               String[] selectionArgs = new String[videoFilesList.size()];
                               for (int x = 0; x < videoFilesList.size(); x++) {
                                   File f = videoFilesList.get(x);
                                   File file = f;
                                   selectionArgs[x] = file.getPath();
                               }
                               // The video delete runs whatever the image delete returned, since
                               // each list is handled on its own.
                               int delCount = resolver.delete(uri2, selection, selectionArgs);
                               if (delCount != 0) {
                                   Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                                   EditText editText4 = activity.searchInput;
                                   if (editText4 != null) {
                                       Editable text = editText4.getText();
                                       if (text != null)
                                           text.clear();
                                   }
                                   EditText editText5 = activity.searchInput;
                                   if (editText5 != null)
                                       editText5.clearFocus();
                                   EditText editText6 = activity.searchInput;
                                   if (editText6 != null)
                                       ViewUtils.hideKeyboard(editText6);
                               } else {
                                   Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                               }
                           }
                           // The audio list is passed to a Utils helper instead of a resolver
                           // query built here. Only its returned count is used, with zero treated
                           // as failure.
                           if (!audioFilesList.isEmpty()) {
                               int delCount = Utils.INSTANCE.deleteMediaEntries(activity, audioFilesList);
                               if (delCount != 0) {
                                   Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                                   EditText editText7 = activity.searchInput;
                                   if (editText7 != null) {
                                       Editable text = editText7.getText();
                                       if (text != null)
                                           text.clear();
                                   }
                                   EditText editText8 = activity.searchInput;
                                   if (editText8 != null)
                                       editText8.clearFocus();
                                   EditText editText9 = activity.searchInput;
                                   if (editText9 != null)
                                       ViewUtils.hideKeyboard(editText9);
                               } else {
                                   Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                               }
                           }

                           // The document list goes through a separate Utils helper after the
                           // audio block, whatever that block's outcome. Again a zero count shows
                           // the error toast.
                           if (!docFilesList.isEmpty()) {
                               int delCount = Utils.INSTANCE.deleteFileEntries(activity, docFilesList);
                               // The same search-input reset follows as in the other three blocks,
                               // so with several successful lists it runs once per list.
                               if (delCount != 0) {
                                   Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                                   EditText editText10 = activity.searchInput;
                                   if (editText10 != null) {
                                       Editable text = editText10.getText();
                                       if (text != null)
                                           text.clear();
                                   }
                                   EditText editText11 = activity.searchInput;
                                   if (editText11 != null)
                                       editText11.clearFocus();
                                   EditText editText12 = activity.searchInput;
                                   if (editText12 != null)
                                       ViewUtils.hideKeyboard(editText12);
                               } else {
                                   Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                               }
                           }


                       }
                       // This is reached for every default-kind click, including one with an empty
                       // selection.
                       break;
               }
           }
}

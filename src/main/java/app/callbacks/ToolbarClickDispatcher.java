/*
 * One click listener type serving three unrelated actions, picked by mode. The brush branch
 * enables brush drawing on the PhotoEditor and shows the toolsHelper dialog under its own tag. The
 * sort branch opens a popup that uses DirectoryPopupDismissListener and SortMenuListener on the
 * fragment. The last branch calls reload on the web view.
 */
package app.callbacks;

import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.FilesBinding;

import com.example.fileexplorer.activity.ImageEditActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import app.filebrowser.DirectoryPopupDismissListener;
import app.filebrowser.MediaFilesFragment;
import app.filebrowser.SortMenuListener;

import util.Helpers;

import app.browser.web.BrowserWebView;

/**
 * Mode 0 expects an ImageEditActivity, mode 1 a MediaFilesFragment, and any other mode a
 * BrowserWebView.
 */
public final class ToolbarClickDispatcher implements View.OnClickListener {
    public final int mode;
    /**
     * Cast according to mode; a target of the wrong type makes the cast in onClick fail.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        String noTag = null;
        switch (mode) {
            case 0:
                {
                    // Turns on brush drawing and opens the brush dialog.
                    ImageEditActivity activity = (ImageEditActivity) target;
                    int requestCode = ImageEditActivity.DEFAULT_INDEX;
                    Helpers.checkParamNotNull(activity, "this$0");
                    PhotoEditor editor = activity.editor;
                    // A missing editor only skips brush mode; the brush sheet is still shown.
                    if (editor != null) {
                        editor.setBrushDrawingMode(true);
                    }
                    DialogFragment dialog = activity.toolsHelper;
                    // With no brush sheet the click does nothing further.
                    if (dialog != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Fragment dialogFragment = activity.toolsHelper;
                        // toolsHelper is read again for the tag, and a null reading gives a null
                        // tag.
                        dialog.show(supportFragmentManager, dialogFragment != null ? dialogFragment.getTag() : noTag);
                    }
                    return;
                }
            case 1:
                {
                    MediaFilesFragment fragment = (MediaFilesFragment) target;
                    MediaFilesFragment.Companion companion = MediaFilesFragment.Companion;
                    Helpers.checkParamNotNull(fragment, "this$0");
                    FilesBinding binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    // The sort icon drawable changes before the popup is shown.
                    binding.sortIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231609));
                    Helpers.checkExpressionNotNull(view, "it");
                    PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
                    menu.getMenuInflater().inflate(2131623939, menu.getMenu());
                    // Both listeners are attached before show, so they are in place for the first
                    // dismiss or click.
                    menu.setOnDismissListener(new DirectoryPopupDismissListener(fragment));
                    // This item is hidden while inFolderList is true and shown otherwise.
                    menu.getMenu().findItem(2131362342).setVisible(!fragment.inFolderList);
                    menu.setOnMenuItemClickListener(new SortMenuListener(fragment));
                    menu.show();
                    return;
                }
            default:
                {
                    BrowserWebView browserView = (BrowserWebView) target;
                    // The web view has no error view of its own: reloading replaces the error page.
                    browserView.reload();
                    return;
                }
        }
    }

    /**
     * Arguments come as target then mode, in the same order as ActionClickHandler.
     */
    public ToolbarClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}

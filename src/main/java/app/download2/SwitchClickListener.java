/*
 * Handles a click in one of two ways picked by the action code, with its three untyped arguments
 * cast to match that code. Code 0 hides the keyboard and cancels a dialog. Any other code opens
 * the file list adapter's popup menu for an item, anchored at the clicked view and using the
 * context of the item's row.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.adapter.FileListAdapter;
import app.browser.model.ItemGroup;

import util.Helpers;

public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The action code comes last after the three arguments. For code 0 they are EditText, Activity
     * and AlertDialog; otherwise they are FileListAdapter, ImageViewHolder and ItemGroup.
     */
    public SwitchClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditText editText = (EditText) this.first;
                Activity activity = (Activity) this.second;
                AlertDialog alertDialog = (AlertDialog) this.third;
                Helpers.checkParamNotNull(activity, "$activity");
                Helpers.checkParamNotNull(alertDialog, "$dialog");
                DialogUtils.hideKeyboard(editText, activity);
                alertDialog.cancel();
                return;
            default:
                FileListAdapter fileListAdapter = (FileListAdapter) this.first;
                FileListAdapter.ImageViewHolder imageViewHolder = (FileListAdapter.ImageViewHolder) this.second;
                ItemGroup itemGroup = (ItemGroup) this.third;
                Helpers.checkParamNotNull(fileListAdapter, "this$0");
                Helpers.checkParamNotNull(imageViewHolder, "$imageViewHolder");
                Helpers.checkParamNotNull(itemGroup, "$item");
                // The menu uses the row view's context rather than the clicked view's context.
                Context context = imageViewHolder.itemView.getContext();
                Helpers.checkNotNullNamed(context, "imageViewHolder.itemView.context");
                Helpers.checkNotNullNamed(view, "it");
                fileListAdapter.showPopupMenu(context, view, itemGroup, imageViewHolder);
                return;
        }
    }
}

/*
 * One click listener serving three separate actions, chosen by the mode given at construction.
 * host and owner are untyped and each branch casts them, so the pair must match the mode or
 * onClick throws ClassCastException. Mode 0 opens bookmarks from the browser's menu dialog, logs
 * an analytics event and dismisses that dialog. Mode 1 sets or clears the pinned flag on every
 * item in the file picker's list, then hands the list to sortArrayList. Any other mode turns the
 * clicked audio row into a FileItem and passes it to the adapter's item callback.
 */
package app.ui.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.BaseListAdapter;
import app.adapter.MediaAdapter2;
import app.browser.model.FileItem;
import app.ui.binding.ProgressLayoutBinding;
import app.browser.model.NoteRecord;

import analytics.AppFonts;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 needs a NewBrowserActivity as host and a ClickDialogFragment as owner.
            case 0: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) this.host;
                ClickDialogFragment dialogFragment = (ClickDialogFragment) this.owner;
                browserActivity.openBookmarks();
                Bundle bundle = new Bundle();
                bundle.putString("Name", "bookmark");
                // Any analytics failure, including a NullPointerException when the static instance
                // is unset, is printed and ignored, so the dialog is still dismissed.
                try {
                    FirebaseAnalytics analytics = AppFonts.mFirebaseAnalytics;
                    analytics.logEvent("HamFeatureClick", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog dialog = dialogFragment.getDialog();
                // getDialog can return null, so dismiss is only called when a dialog exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                NormalFilePickActivity pickActivity = (NormalFilePickActivity) this.host;
                ProgressLayoutBinding binding = (ProgressLayoutBinding) this.owner;
                // Toggle selection of all items
                if (!pickActivity.allSelected) {
                    // The icon is switched to match the new state before the items change.
                    // allSelected is never written in this listener.
                    binding.selectAll.setImageDrawable(ContextCompat.getDrawable(pickActivity, 2131231559));
                    BaseListAdapter adapter = pickActivity.adapter;
                    // The list is raw and each element is cast to NoteRecord, so any other element
                    // type throws ClassCastException here.
                    ArrayList list = adapter.items;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ((NoteRecord) iterator.next()).pinnedNote = true;
                    }
                    // The list is changed in place and the same list is passed on, so the adapter
                    // sees the new flags without a copy being made.
                    pickActivity.sortArrayList(list, true);
                } else {
                    binding.selectAll.setImageDrawable(ContextCompat.getDrawable(pickActivity, 2131231558));
                    BaseListAdapter adapter = pickActivity.adapter;
                    ArrayList list = adapter.items;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ((NoteRecord) iterator.next()).pinnedNote = false;
                    }
                    pickActivity.sortArrayList(list, true);
                }
                return;
            }
            default: {
                // Every mode other than 0 and 1, for example 2, lands here.
                RecyclerView.ViewHolder holder = (MediaAdapter2.AudioHolder) this.host;
                MediaAdapter2 adapter = (MediaAdapter2) this.owner;
                // -1 is RecyclerView.NO_POSITION, reported when the holder has no adapter
                // position, such as during removal; the click is ignored then.
                if (holder.getAdapterPosition() != -1) {
                    // Only the path and name come from the clicked item. The other FileItem
                    // arguments are fixed values.
                    FileItem record = new FileItem(adapter.mediaList.get(holder.getAdapterPosition()).path,
                            adapter.mediaList.get(holder.getAdapterPosition()).name, 0L, 0, false, "");
                    adapter.onItemClick.onItemClick(holder, record);
                }
                return;
            }
        }
    }

    /**
     * Argument order is host, owner, then mode; swapping host and owner breaks the casts in
     * onClick.
     */
    public ActionClickListener(Object object, Object object2, int n) {
        this.mode = n;
        this.host = object;
        this.owner = object2;
    }
}

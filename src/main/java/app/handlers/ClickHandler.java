/*
 * Routes clicks from one listener class to one of two actions chosen by kind: kind 1 opens a
 * confirmation dialog for a URL on the browser activity, and any other kind marks or unmarks every
 * file entry in the storage activity and refreshes its list. The target and extra fields are cast
 * according to kind, so the caller must pass matching types or onClick throws ClassCastException.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.browser.listeners.OmniboxResetClickListener;
import app.browser.listeners.UrlConfirmClickListener;
import app.download2.DialogUtils;
import app.model.FileListItem;
import app.ui.binding.ListLayoutBinding;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.InternalStorageActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickHandler implements View.OnClickListener {
	// Selects which click action runs for the captured target and extra.
	public final int kind;
	public final Object target;
	public final Object extra;

	public ClickHandler(Object target, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View v) {
		// kind 1 shows a URL confirmation dialog, and any other value toggles select-all. (Kind 0
		// was NavigationUI's own up-button lambda; the library runs its own.)
		switch (kind) {
			case 1: {
				NewBrowserActivity browser = (NewBrowserActivity) target;
				String url = (String) extra;
				// The dialog is built on the browser's activity field, while the button listeners
				// and the styling call receive the browser object itself.
				NewBrowserActivity activity = browser.activity;
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
				builder.setIcon(2131231395);
				builder.setTitle(2131951913);
				builder.setMessage(2131953490);
				// Confirming hands the URL on to UrlConfirmClickListener, while cancelling gives
				// OmniboxResetClickListener only the browser.
				builder.setPositiveButton(2131951907, new UrlConfirmClickListener(browser, url));
				builder.setNegativeButton(2131951900, new OmniboxResetClickListener(browser));
				Dialog dialog = builder.create();
				dialog.show();
				DialogUtils.styleDialog(browser, dialog);
				break;
			}
			default: {
				InternalStorageActivity activity = (InternalStorageActivity) target;
				ListLayoutBinding binding = (ListLayoutBinding) extra;
				// Which branch runs depends only on allSelected, which this handler reads but
				// never changes.
				if (!activity.allSelected) {
					// Each branch sets a different drawable on actionIcon before walking fileList;
					// with an empty list only the icon changes and updateList still runs.
					binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231559));
					ArrayList<FileListItem> items = activity.fileList;
					Iterator<FileListItem> iterator = items.iterator();
					while (iterator.hasNext()) {
						iterator.next().isMarked = true;
					}
					// The same fileList goes back with true in both branches, so only the
					// isMarked flags differ.
					activity.updateList(activity.fileList, true);
				} else {
					binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231558));
					ArrayList<FileListItem> items = activity.fileList;
					Iterator<FileListItem> iterator = items.iterator();
					while (iterator.hasNext()) {
						iterator.next().isMarked = false;
					}
					activity.updateList(activity.fileList, true);
				}
				break;
			}
		}
	}
}

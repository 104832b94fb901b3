/*
 * Applies a download filter picked from a list dialog. The tapped position selects an option from
 * menuEditFilterList, and that option's key becomes the activity's selectedFilterKey. The icon
 * card is then updated for that key and the dialog is cancelled. The list must be in the same
 * order as the items shown in the dialog, because the position indexes it directly.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.options.DownloadOption;
import app.download2.DialogUtils;
import util.Helpers;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
  public final NewBrowserActivity activity;
  public final List<DownloadOption> menuEditFilterList;
  public final MaterialCardView iconCard;
  public final AlertDialog filterDialog;

  public FilterItemClickListener(NewBrowserActivity activity, List<DownloadOption> menuEditFilterList,
                                 MaterialCardView iconCard, AlertDialog filterDialog) {
    this.activity = activity;
    this.menuEditFilterList = menuEditFilterList;
    this.iconCard = iconCard;
    this.filterDialog = filterDialog;
  }

  @Override
  public void onItemClick(AdapterView<?> multiAdapterView, View multiView, int i, long l) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    Helpers.checkParamNotNull(menuEditFilterList, "$menuEditFilterList"); //NON-NLS
    Helpers.checkParamNotNull(filterDialog, "$dialogFilter"); //NON-NLS
    // This assignment must come before setFilterIcon, which reads the same activity field just
    // written here.
    activity.selectedFilterKey = menuEditFilterList.get(i).key;
    Helpers.checkNotNullNamed(iconCard, "ibIcon"); //NON-NLS
    DialogUtils.setFilterIcon(activity, iconCard, activity.selectedFilterKey);
    // The dialog is cancelled only after the new key and icon are in place, so closing it never
    // leaves a stale icon.
    filterDialog.cancel();
  }
}

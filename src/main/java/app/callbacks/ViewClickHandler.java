/*
 * Click listener whose source and target objects depend on mode. Mode 0 takes an
 * InternalStorageActivity as source and its ListLayoutBinding as target. It unmarks every
 * FileListItem, shows the back, search, title and menu views, hides the closeIcon, actionIcon and
 * label views, writes the count and title, then lists activity.fileList through showFiles. Any
 * other mode takes an ImageHolder as source and its MediaAdapter2 as target. It turns the clicked
 * entry of mediaList into a FileItem and passes it to the adapter's onItemClick listener.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileListAdapter2;
import app.adapter.MediaAdapter2;

import app.ui.binding.ListLayoutBinding;

import com.example.fileexplorer.activity.InternalStorageActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.browser.model.FileItem;

import app.model.FileListItem;

import util.Helpers;

public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * In mode 0 this is the activity; otherwise it is the view holder whose adapter position is
     * read.
     */
    public final Object source;
    /**
     * In mode 0 this is the binding whose views are toggled; otherwise it is the adapter holding
     * mediaList.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // Leaves selection mode and restores the normal header.
                    InternalStorageActivity activity = (InternalStorageActivity) this.source;
                    ListLayoutBinding binding = (ListLayoutBinding) this.target;
                    int requestCode = InternalStorageActivity.REQUEST_CODE;
                    Helpers.checkParamNotNull(activity, "this$0");
                    Helpers.checkParamNotNull(binding, "$this_apply");
                    ArrayList<FileListItem> fileList = activity.fileList;
                    Helpers.checkNotNull(fileList);
                    Iterator<FileListItem> iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        // Every item in activity.fileList is unmarked, whether it was marked or
                        // not.
                        iterator.next().isMarked = false;
                    }
                    View imBackArrow = binding.backButton;
                    Helpers.checkExpressionNotNull(imBackArrow, "imBackArrow");
                    // 0 is View.VISIBLE and 8 is View.GONE, so the four normal header views return
                    // and the three selection views go away.
                    imBackArrow.setVisibility(0);
                    View searchIcon = binding.searchIcon;
                    Helpers.checkExpressionNotNull(searchIcon, "searchIcon");
                    searchIcon.setVisibility(0);
                    View textView2 = binding.titleText;
                    Helpers.checkExpressionNotNull(textView2, "textView2");
                    textView2.setVisibility(0);
                    View fileFilterLayout = binding.menuIcon;
                    Helpers.checkExpressionNotNull(fileFilterLayout, "fileFilterLayout");
                    fileFilterLayout.setVisibility(0);
                    View closeSelectOption = binding.closeIcon;
                    Helpers.checkExpressionNotNull(closeSelectOption, "closeSelectOption");
                    closeSelectOption.setVisibility(8);
                    View selectAll = binding.actionIcon;
                    Helpers.checkExpressionNotNull(selectAll, "selectAll");
                    selectAll.setVisibility(8);
                    View selectedListSize = binding.label;
                    Helpers.checkExpressionNotNull(selectedListSize, "selectedListSize");
                    selectedListSize.setVisibility(8);
                    TextView titleText = binding.hint;
                    FileListAdapter2 fileAdapter = activity.fileAdapter;
                    Helpers.checkNotNull(fileAdapter);
                    ArrayList files = fileAdapter.files;
                    Helpers.checkNotNull(files);
                    // The count (in the hint line under the title) comes from the adapter's files
                    // rather than activity.fileList; 12 files give "12 items in total".
                    titleText.setText(files.size() + " items in total");
                    binding.titleText.setText("Internal Storage");
                    // showFiles is given activity.fileList, not the adapter's files the count came
                    // from; false is passed through unchanged.
                    activity.showFiles(activity.fileList, false);
                    return;
                }
            default:
                {
                    RecyclerView.ViewHolder holder = (MediaAdapter2.ImageHolder) this.source;
                    MediaAdapter2 mediaAdapter = (MediaAdapter2) this.target;
                    Helpers.checkParamNotNull(holder, "$imageViewHolder");
                    Helpers.checkParamNotNull(mediaAdapter, "this$0");
                    // -1 is RecyclerView.NO_POSITION, so a holder no longer bound to a position is
                    // ignored and the click does nothing.
                    if (holder.getAdapterPosition() != -1) {
                        // Only path and name come from the mediaList entry; the remaining
                        // constructor arguments are constants.
                        FileItem item = new FileItem(mediaAdapter.mediaList.get(holder.getAdapterPosition()).path,
                                mediaAdapter.mediaList.get(holder.getAdapterPosition()).name, 0L, 0, false, "");
                        // The click is reported through the adapter's item listener along with the holder.
                        mediaAdapter.onItemClick.onItemClick(holder, item);
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come as source, target, then mode.
     */
    public ViewClickHandler(Object source, Object target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }
}

/*
 * Inflates the media browser's tab page and looks up its views by id once, keeping them in final
 * fields for the page's code to use. inflate resolves the views and passes them positionally to
 * the constructor, which only stores them. getRoot returns the outer LinearLayout. Two fields
 * carry names that differ from their layout ids, so a search by field name will not find them in
 * the XML.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

/**
 * Holds the views of the media browser's tab page (fragment_files): the sort row, the breadcrumb
 * row, the list, the empty text, the loading indicator and the share, menu and select buttons.
 */
public final class FilesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the view whose id is sortLayout; no id is named listHeader. Search the layout for
     * sortLayout when changing this row.
     */
    @NonNull
    public final LinearLayout listHeader;

    @NonNull
    public final LinearLayout sortButton;

    @NonNull
    public final AppCompatImageView sortIcon;

    @NonNull
    public final TextView sortTextView;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final AppCompatImageView selectButton;

    @NonNull
    public final RecyclerView pathRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Bound to the view whose id is loading_progress.
     */
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Only stores the views as passed. Order matters, since four LinearLayouts, four
     * AppCompatImageViews and two RecyclerViews sit side by side.
     */
    public FilesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listHeader,
            @NonNull LinearLayout sortButton, @NonNull AppCompatImageView sortIcon,
            @NonNull TextView sortTextView, @NonNull AppCompatImageView shareButton,
            @NonNull AppCompatImageView menuButton, @NonNull AppCompatImageView selectButton,
            @NonNull RecyclerView pathRecyclerView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyView, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.sortButton = sortButton;
        this.sortIcon = sortIcon;
        this.sortTextView = sortTextView;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.selectButton = selectButton;
        this.pathRecyclerView = pathRecyclerView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    /**
     * Inflates the page without attaching it; the parent only supplies the layout parameters.
     */
    @NonNull
    public static FilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A null parent is allowed. In that case the root's own layout_width, layout_height and
        // margins from the XML are not applied.
        View root = inflater.inflate(R.layout.fragment_files, parent, false);
        // Arguments must follow the constructor's order exactly. Swapping two views of the same
        // type, such as pathRecyclerView and recyclerView, or sortButton and emptyView, compiles
        // but binds the wrong view. A missing id throws IllegalArgumentException and a wrong type
        // throws ClassCastException.
        return new FilesBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.sortLayout),
                ViewCompat.requireViewById(root, R.id.sortButton),
                ViewCompat.requireViewById(root, R.id.sortIcon),
                ViewCompat.requireViewById(root, R.id.sortTextView),
                ViewCompat.requireViewById(root, R.id.shareButton),
                ViewCompat.requireViewById(root, R.id.menuButton),
                ViewCompat.requireViewById(root, R.id.selectButton),
                ViewCompat.requireViewById(root, R.id.pathRecyclerView),
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.emptyView),
                ViewCompat.requireViewById(root, R.id.loading_progress));
    }

    /**
     * Returns the outer LinearLayout passed in as rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

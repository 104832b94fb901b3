/*
 * Holds typed references to the views of the activity_normal_file_pick layout. inflate finds 23
 * child views by their layout ids with findViewById, passes them in order to the constructor, and
 * then copies 20 of them into a second set of fields named after those ids. getRoot returns the
 * inflated root. Because findViewById returns null for an id that is not in the tree, a missing id
 * is not reported during inflate; the matching field simply holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id imBackArrow.
     */
    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Filled from id searchIcon; it is one of only three views with no second name.
     */
    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * Filled from id toolbarLayout.
     */
    @NonNull
    public final ConstraintLayout searchBar;

    /**
     * Filled from id fileFilterLayout.
     */
    @NonNull
    public final LinearLayout emptyState;

    /**
     * Filled from id etSearch.
     */
    @NonNull
    public final EditText searchInput;

    /**
     * Filled from id searchLayout.
     */
    @NonNull
    public final RelativeLayout header;

    /**
     * Filled from id tvToolbarName.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from id sortLayout.
     */
    @NonNull
    public final LinearLayout section;

    /**
     * Filled from id imMoveFile.
     */
    @NonNull
    public final AppCompatImageView arrow;

    /**
     * Filled from id selectedListSize.
     */
    @NonNull
    public final TextView label;

    /**
     * Filled from id closeSelectOption.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Filled from id pickLayout.
     */
    @NonNull
    public final LinearLayout listContainer;

    /**
     * Filled from id tvHint.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Filled from id progressBar, and it has no second name.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from id rvFiles.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Filled from id selectAll.
     */
    @NonNull
    public final AppCompatImageView actionIcon;

    /**
     * Filled from id loadingLayout.
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * Filled from id rvSearch.
     */
    @NonNull
    public final RecyclerView secondList;

    /**
     * Filled from id imViewMode.
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Filled from id tvSortName.
     */
    @NonNull
    public final TextView hint;

    /**
     * Filled from id cancelLayout.
     */
    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Filled from id toolbar, and it has no second name.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from id tvLoading.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Sets only the fields above. The second-name fields keep their default null unless inflate
     * assigns them, so code that uses those names needs a binding made by inflate.
     */
    public ProgressLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView searchIcon,
            @NonNull ConstraintLayout searchBar,
            @NonNull LinearLayout emptyState,
            @NonNull EditText searchInput,
            @NonNull RelativeLayout header,
            @NonNull TextView titleText,
            @NonNull LinearLayout section,
            @NonNull AppCompatImageView arrow,
            @NonNull TextView label,
            @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout listContainer,
            @NonNull TextView emptyText,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatImageView actionIcon,
            @NonNull ConstraintLayout footer,
            @NonNull RecyclerView secondList,
            @NonNull AppCompatImageView icon,
            @NonNull TextView hint,
            @NonNull LinearLayout bottomBar,
            @NonNull Toolbar toolbar,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchIcon = searchIcon;
        this.searchBar = searchBar;
        this.emptyState = emptyState;
        this.searchInput = searchInput;
        this.header = header;
        this.titleText = titleText;
        this.section = section;
        this.arrow = arrow;
        this.label = label;
        this.closeIcon = closeIcon;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.actionIcon = actionIcon;
        this.footer = footer;
        this.secondList = secondList;
        this.icon = icon;
        this.hint = hint;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    // The names NormalFilePickActivity uses, set by inflate. Each is the same view as one of the
    // fields above (imBackArrow is backButton, toolbarLayout is searchBar, rvSearch is secondList,
    // and so on), so code written against either set of names reaches the same view.
    public AppCompatImageView imBackArrow;
    public ConstraintLayout toolbarLayout;
    public LinearLayout fileFilterLayout;
    public EditText etSearch;
    public RelativeLayout searchLayout;
    public TextView tvToolbarName;
    public LinearLayout sortLayout;
    public AppCompatImageView imMoveFile;
    public TextView selectedListSize;
    public AppCompatImageView closeSelectOption;
    public LinearLayout pickLayout;
    public TextView tvHint;
    public RecyclerView rvFiles;
    public AppCompatImageView selectAll;
    public ConstraintLayout loadingLayout;
    public RecyclerView rvSearch;
    public AppCompatImageView imViewMode;
    public TextView tvSortName;
    public LinearLayout cancelLayout;
    public TextView tvLoading;

    /**
     * Inflates activity_normal_file_pick, the document and archive picker, with no parent.
     */
    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root's layout_ attributes take effect only when the caller adds the root to a
        // parent.
        View root = inflater.inflate(R.layout.activity_normal_file_pick, null, false);
        // The lookups are positional: the 23 ids are listed in the constructor's parameter order,
        // so each view goes to the parameter in the same place, and findViewById's generic result
        // is cast to that parameter's type.
        ProgressLayoutBinding binding = new ProgressLayoutBinding((ConstraintLayout) root,
                root.findViewById(R.id.imBackArrow), root.findViewById(R.id.searchIcon),
                root.findViewById(R.id.toolbarLayout), root.findViewById(R.id.fileFilterLayout),
                root.findViewById(R.id.etSearch), root.findViewById(R.id.searchLayout),
                root.findViewById(R.id.tvToolbarName), root.findViewById(R.id.sortLayout),
                root.findViewById(R.id.imMoveFile), root.findViewById(R.id.selectedListSize),
                root.findViewById(R.id.closeSelectOption), root.findViewById(R.id.pickLayout),
                root.findViewById(R.id.tvHint), root.findViewById(R.id.progressBar),
                root.findViewById(R.id.rvFiles), root.findViewById(R.id.selectAll),
                root.findViewById(R.id.loadingLayout), root.findViewById(R.id.rvSearch),
                root.findViewById(R.id.imViewMode), root.findViewById(R.id.tvSortName),
                root.findViewById(R.id.cancelLayout), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tvLoading));
        // Each second name is copied from the field that is already assigned, so both names refer
        // to one object. These fields are not final, so unlike the fields above they can later be
        // reassigned on their own.
        binding.imBackArrow = binding.backButton;
        binding.toolbarLayout = binding.searchBar;
        binding.fileFilterLayout = binding.emptyState;
        binding.etSearch = binding.searchInput;
        binding.searchLayout = binding.header;
        binding.tvToolbarName = binding.titleText;
        binding.sortLayout = binding.section;
        binding.imMoveFile = binding.arrow;
        binding.selectedListSize = binding.label;
        binding.closeSelectOption = binding.closeIcon;
        binding.pickLayout = binding.listContainer;
        binding.tvHint = binding.emptyText;
        binding.rvFiles = binding.itemList;
        binding.selectAll = binding.actionIcon;
        binding.loadingLayout = binding.footer;
        binding.rvSearch = binding.secondList;
        binding.imViewMode = binding.icon;
        binding.tvSortName = binding.hint;
        binding.cancelLayout = binding.bottomBar;
        binding.tvLoading = binding.subtitle;
        return binding;
    }

    /**
     * Returns the ConstraintLayout that inflate created, for the caller to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds typed references to the views of the activity_audio_pick layout. inflate finds 22 child
 * views with requireViewById, using ids named like the fields, and passes them by position to the
 * constructor together with the root. The constructor also fills a second set of 18 final fields
 * from the same parameters, so each pair of names reaches one object, and both sets are filled
 * however the binding is built. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class SearchLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final TextView hint;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitle;

    /**
     * The parameter order must match the lookups in inflate, because arguments of the same type,
     * such as the two RecyclerViews, would swap silently if reordered.
     */
    public SearchLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView searchIcon,
            @NonNull AppCompatImageView backButton,
            @NonNull ConstraintLayout searchBar,
            @NonNull LinearLayout emptyState,
            @NonNull EditText searchInput,
            @NonNull RelativeLayout header,
            @NonNull TextView titleText,
            @NonNull LinearLayout listContainer,
            @NonNull AppCompatImageView actionIcon,
            @NonNull TextView label,
            @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout footer,
            @NonNull TextView emptyText,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatImageView arrow,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView secondList,
            @NonNull AppCompatImageView menuIcon,
            @NonNull TextView hint,
            @NonNull LinearLayout bottomBar,
            @NonNull Toolbar toolbar,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.emptyState = emptyState;
        this.searchInput = searchInput;
        this.header = header;
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.actionIcon = actionIcon;
        this.label = label;
        this.closeIcon = closeIcon;
        this.footer = footer;
        this.emptyText = emptyText;
        this.itemList = itemList;
        this.arrow = arrow;
        this.contentLayout = contentLayout;
        this.secondList = secondList;
        this.menuIcon = menuIcon;
        this.hint = hint;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        // The second names are assigned from the parameters and are not looked up again by id.
        // searchIcon, arrow, emptyText and toolbar get no second name.
        this.imBackArrow = backButton;
        this.toolbarLayout = searchBar;
        this.searchLayout = header;
        this.etSearch = searchInput;
        this.tvToolbarName = titleText;
        this.labelText = label;
        this.emptyLayout = emptyState;
        this.closeSelectOption = closeIcon;
        this.selectAll = actionIcon;
        this.checkAllIcon = menuIcon;
        this.sendLayout = footer;
        this.deleteLayout = bottomBar;
        this.sortMenuLayout = listContainer;
        this.fileFilterLayout = contentLayout;
        this.sortTypeText = hint;
        this.selectedListSize = subtitle;
        this.recyclerView = itemList;
        this.searchRecyclerView = secondList;
    }

    // The names AudioPickActivity uses. Each is the same view as one of the fields above, so code
    // written against either set of names reaches the same view.
    @NonNull
    public final AppCompatImageView imBackArrow;
    /**
     * Same object as searchBar.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;
    /**
     * Same object as header.
     */
    @NonNull
    public final RelativeLayout searchLayout;
    /**
     * Same object as searchInput.
     */
    @NonNull
    public final EditText etSearch;
    /**
     * Same object as titleText.
     */
    @NonNull
    public final TextView tvToolbarName;
    /**
     * Same object as label.
     */
    @NonNull
    public final TextView labelText;
    /**
     * Same object as emptyState.
     */
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Same object as closeIcon.
     */
    @NonNull
    public final AppCompatImageView closeSelectOption;
    /**
     * Same object as actionIcon.
     */
    @NonNull
    public final AppCompatImageView selectAll;
    /**
     * Same object as menuIcon.
     */
    @NonNull
    public final AppCompatImageView checkAllIcon;
    /**
     * Same object as footer.
     */
    @NonNull
    public final LinearLayout sendLayout;
    /**
     * Same object as bottomBar.
     */
    @NonNull
    public final LinearLayout deleteLayout;
    /**
     * Same object as listContainer.
     */
    @NonNull
    public final LinearLayout sortMenuLayout;
    /**
     * Same object as contentLayout. In ProgressLayoutBinding, fileFilterLayout is emptyState
     * instead, so the same name does not mean the same slot in both bindings.
     */
    @NonNull
    public final ConstraintLayout fileFilterLayout;
    /**
     * Same object as hint.
     */
    @NonNull
    public final TextView sortTypeText;
    /**
     * Same object as subtitle, whereas in ProgressLayoutBinding selectedListSize is label.
     */
    @NonNull
    public final TextView selectedListSize;
    /**
     * Same object as itemList.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Same object as secondList.
     */
    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and its
        // layout_ attributes wait until the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_audio_pick, null, false);
        // A missing id makes requireViewById throw IllegalArgumentException, and a view of the
        // wrong class fails the cast to the parameter type with ClassCastException, so either
        // problem shows up during inflate.
        return new SearchLayoutBinding((ConstraintLayout) root,
                ViewCompat.requireViewById(root, R.id.searchIcon),
                ViewCompat.requireViewById(root, R.id.backButton),
                ViewCompat.requireViewById(root, R.id.searchBar),
                ViewCompat.requireViewById(root, R.id.emptyState),
                ViewCompat.requireViewById(root, R.id.searchInput),
                ViewCompat.requireViewById(root, R.id.header),
                ViewCompat.requireViewById(root, R.id.titleText),
                ViewCompat.requireViewById(root, R.id.listContainer),
                ViewCompat.requireViewById(root, R.id.actionIcon),
                ViewCompat.requireViewById(root, R.id.label),
                ViewCompat.requireViewById(root, R.id.closeIcon),
                ViewCompat.requireViewById(root, R.id.footer),
                ViewCompat.requireViewById(root, R.id.emptyText),
                ViewCompat.requireViewById(root, R.id.itemList),
                ViewCompat.requireViewById(root, R.id.arrow),
                ViewCompat.requireViewById(root, R.id.contentLayout),
                ViewCompat.requireViewById(root, R.id.secondList),
                ViewCompat.requireViewById(root, R.id.menuIcon),
                ViewCompat.requireViewById(root, R.id.hint),
                ViewCompat.requireViewById(root, R.id.bottomBar),
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.subtitle));
    }

    /**
     * Returns the ConstraintLayout that inflate created.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

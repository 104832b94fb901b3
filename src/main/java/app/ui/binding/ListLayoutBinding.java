/*
 * Holds typed references to the views of the activity_internal_storage layout, so callers reach
 * them as fields instead of looking them up by id. inflate builds the view tree with no parent,
 * finds 23 child views by ids named like the fields using requireViewById, and passes them by
 * position to the constructor together with the root. getRoot returns that root for the caller to
 * attach. Every field is final and set once, so a binding stays tied to the tree it was built
 * from.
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

public final class ListLayoutBinding implements ViewBinding {
    /**
     * inflate casts the layout's top element to ConstraintLayout, so the layout must keep one
     * there or inflate throws ClassCastException.
     */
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

    /**
     * itemList, secondList and gridList all have the same type, so only their position in the
     * constructor and in inflate keeps them apart.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final TextView hint;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are matched by position, not by name, so this order must match the order of the
     * lookups in inflate. Parameters of the same type, such as the three RecyclerViews or the five
     * TextViews, would swap silently if reordered.
     */
    public ListLayoutBinding(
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
            @NonNull RecyclerView itemList,
            @NonNull LinearLayout footer,
            @NonNull RecyclerView secondList,
            @NonNull TextView emptyText,
            @NonNull AppCompatImageView arrow,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView gridList,
            @NonNull AppCompatImageView menuIcon,
            @NonNull TextView hint,
            @NonNull LinearLayout bottomBar,
            @NonNull TextView subtitle,
            @NonNull Toolbar toolbar) {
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
        this.itemList = itemList;
        this.footer = footer;
        this.secondList = secondList;
        this.emptyText = emptyText;
        this.arrow = arrow;
        this.contentLayout = contentLayout;
        this.gridList = gridList;
        this.menuIcon = menuIcon;
        this.hint = hint;
        this.bottomBar = bottomBar;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout that inflate created, which the caller still has to add to a
     * window or container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the unattached root is returned, and its
        // layout_ attributes take effect only once the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_internal_storage, null, false);
        // requireViewById throws IllegalArgumentException when an id is missing from the tree. Its
        // generic result is cast to each parameter's type, so a view of the wrong class fails here
        // with ClassCastException and not later.
        return new ListLayoutBinding((ConstraintLayout) root,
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
                ViewCompat.requireViewById(root, R.id.itemList),
                ViewCompat.requireViewById(root, R.id.footer),
                ViewCompat.requireViewById(root, R.id.secondList),
                ViewCompat.requireViewById(root, R.id.emptyText),
                ViewCompat.requireViewById(root, R.id.arrow),
                ViewCompat.requireViewById(root, R.id.contentLayout),
                ViewCompat.requireViewById(root, R.id.gridList),
                ViewCompat.requireViewById(root, R.id.menuIcon),
                ViewCompat.requireViewById(root, R.id.hint),
                ViewCompat.requireViewById(root, R.id.bottomBar),
                ViewCompat.requireViewById(root, R.id.subtitle),
                ViewCompat.requireViewById(root, R.id.toolbar));
    }
}

package app.ui.binding;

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

/**
 * Holds the views of a layout that also includes a ProgressBar. Here footer is a ConstraintLayout,
 * not a LinearLayout.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView searchIcon;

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
    public final LinearLayout section;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView hint;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitle;

    /**
     * backButton comes before searchIcon, which is the reverse of the Search and List bindings.
     * Both are AppCompatImageView, so swapping them still compiles and binds the wrong view.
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
        // Values are stored as given, with no runtime null check despite @NonNull.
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

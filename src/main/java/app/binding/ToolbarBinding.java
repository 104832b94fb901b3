package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the search box included at the top of activity_main: the URL/search field with
 * the page URL shown over it, the icons beside it and the suggestion list under it. Built by
 * MainLayoutBinding, which resolves every view first.
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageStart;

    /** Marked while the page is bookmarked. */
    @NonNull
    public final AppCompatImageView badgeIcon;

    /** The editable URL or search text. */
    @NonNull
    public final AppCompatEditText searchInput;

    /** The current page URL, shown while the field is not being edited. */
    @NonNull
    public final TextView urlText;

    /** Holds searchInput and urlText. */
    @NonNull
    public final RelativeLayout homeTabLayout;

    @NonNull
    public final AppCompatImageView imageSecure;

    @NonNull
    public final AppCompatImageView imageMenu;

    @NonNull
    public final AppCompatImageView imageClear;

    @NonNull
    public final AppCompatImageView imageVoice;

    @NonNull
    public final RecyclerView rvSuggestions;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final RelativeLayout searchLayout;

    /** The row of icons after the field. */
    @NonNull
    public final LinearLayout searchTabLaunch;

    /** The search field under the name the search-box screens use (the same view as searchInput). */
    @NonNull
    public final AppCompatEditText etBrowserSearchText;
    /** The text shown over the field while it is not edited (the same view as urlText). */
    @NonNull
    public final TextView etSearchHint;
    /** The icon at the start of the box (the same view as imageStart). */
    @NonNull
    public final AppCompatImageView ivSearchIcon;
    /** The box's background row (the same view as searchBar). */
    @NonNull
    public final LinearLayout searchBarBackground;
    /** The whole search box (the same view as the root). */
    @NonNull
    public final LinearLayout searchBoxContainer;
    public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageStart,
                          @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatEditText searchInput,
                          @NonNull TextView urlText, @NonNull RelativeLayout homeTabLayout,
                          @NonNull AppCompatImageView imageSecure, @NonNull AppCompatImageView imageMenu,
                          @NonNull AppCompatImageView imageClear, @NonNull AppCompatImageView imageVoice,
                          @NonNull RecyclerView rvSuggestions, @NonNull LinearLayout searchBar,
                          @NonNull RelativeLayout searchLayout, @NonNull LinearLayout searchTabLaunch) {
        this.rootView = rootView;
        this.imageStart = imageStart;
        this.badgeIcon = badgeIcon;
        this.searchInput = searchInput;
        this.urlText = urlText;
        this.homeTabLayout = homeTabLayout;
        this.imageSecure = imageSecure;
        this.imageMenu = imageMenu;
        this.imageClear = imageClear;
        this.imageVoice = imageVoice;
        this.rvSuggestions = rvSuggestions;
        this.searchBar = searchBar;
        this.searchLayout = searchLayout;
        this.searchTabLaunch = searchTabLaunch;
        this.etBrowserSearchText = searchInput;
        this.etSearchHint = urlText;
        this.ivSearchIcon = imageStart;
        this.searchBarBackground = searchBar;
        this.searchBoxContainer = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

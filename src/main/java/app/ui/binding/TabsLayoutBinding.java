/*
 * Holds typed references to the views of the activity_images layout, which include a ViewPager2
 * and a TabLayout. inflate finds 15 child views by ids that mostly differ from the field names and
 * passes them in order to a constructor whose parameters carry the id names; the constructor
 * stores each one under its field name. Because requireViewById is used, a missing id or a view of
 * the wrong class fails during inflate. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Filled from id mainLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * Filled from id ivClean, written with a lowercase l.
     */
    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView hint;

    /**
     * Filled from id ivCLean, written with a capital L.
     */
    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Filled from id containerLayout.
     */
    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from id tvNoData.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters follow the layout ids and the fields use other names: btnBack becomes
     * backButton, ivSearch becomes searchIcon, containerLayout becomes searchBar, etSearch becomes
     * searchInput, tvTitle becomes titleText, ivMenu becomes menuIcon, recyclerView becomes
     * itemList and tvHint becomes hint. Arguments are matched by position, so this order must
     * match inflate.
     */
    public TabsLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatImageView ivSearch,
            @NonNull ConstraintLayout containerLayout,
            @NonNull EditText etSearch,
            @NonNull AppCompatImageView ivCLean,
            @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPager,
            @NonNull AppCompatImageView ivMenu,
            @NonNull ConstraintLayout mainLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView ivClean,
            @NonNull TextView tvNoData,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.backButton = btnBack;
        this.searchIcon = ivSearch;
        this.searchBar = containerLayout;
        this.searchInput = etSearch;
        // ivCLean and ivClean are two separate ids that differ only in letter case; the first
        // fills clearIcon and the second fills actionIcon, so swapping them here or in inflate
        // would swap the two icons.
        this.clearIcon = ivCLean;
        this.titleText = tvTitle;
        this.viewPager = viewPager;
        this.menuIcon = ivMenu;
        this.contentLayout = mainLayout;
        this.itemList = recyclerView;
        this.actionIcon = ivClean;
        this.label = tvNoData;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.hint = tvHint;
    }

    @NonNull
    public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, and its
        // layout_ attributes wait until the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_images, null, false);
        return new TabsLayoutBinding((ConstraintLayout) root,
                ViewCompat.requireViewById(root, R.id.btnBack),
                ViewCompat.requireViewById(root, R.id.ivSearch),
                ViewCompat.requireViewById(root, R.id.containerLayout),
                ViewCompat.requireViewById(root, R.id.etSearch),
                ViewCompat.requireViewById(root, R.id.ivCLean),
                ViewCompat.requireViewById(root, R.id.tvTitle),
                ViewCompat.requireViewById(root, R.id.viewPager),
                ViewCompat.requireViewById(root, R.id.ivMenu),
                ViewCompat.requireViewById(root, R.id.mainLayout),
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.ivClean),
                ViewCompat.requireViewById(root, R.id.tvNoData),
                ViewCompat.requireViewById(root, R.id.tabLayout),
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.tvHint));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

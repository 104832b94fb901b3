/*
 * Inflates the WhatsApp media screen and resolves its twenty views once by id into final fields,
 * adding listView as a second name for the list. inflate looks the views up in a fixed order and
 * passes them positionally to the constructor, which stores them and copies recyclerView into
 * listView. getRoot returns the outer LinearLayout to set as the activity's content. Nothing here
 * sets visibility, wires listeners or links the tabs to the pager; all of that is left to whoever
 * holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.browser.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the WhatsApp media screen (activity_whatsapp_fe): the toolbar with its
 * normal and selection rows, the search row with its result list, and the tabbed pager.
 */
public final class WhatsappBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the AndroidX Toolbar, so the layout has to use that class and not the platform one,
     * or the lookup fails with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final AppCompatImageView imBackArrow;

    @NonNull
    public final TextView tvToolbarName;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final LinearLayout selectionLayout;

    @NonNull
    public final AppCompatImageView closeSelectOption;

    @NonNull
    public final TextView selectedListSize;

    @NonNull
    public final AppCompatImageView selectAll;

    @NonNull
    public final AppCompatImageView btnMenu;

    @NonNull
    public final AppCompatImageView btnDone;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView filterHint;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Nothing here connects tabLayout to viewPager. The tabs and pages stay independent until the
     * code holding the binding links them.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ProgressBar progressBar;

    // The name the WhatsApp list's data observer uses for recyclerView (the same view).
    @NonNull
    public final RecyclerView listView;

    /**
     * Takes twenty views but no listView. That field is derived from recyclerView, so both names
     * always point to one object.
     */
    public WhatsappBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout toolbarLayout,
            @NonNull AppCompatImageView imBackArrow,
            @NonNull TextView tvToolbarName,
            @NonNull AppCompatImageView searchIcon,
            @NonNull LinearLayout selectionLayout,
            @NonNull AppCompatImageView closeSelectOption,
            @NonNull TextView selectedListSize,
            @NonNull AppCompatImageView selectAll,
            @NonNull AppCompatImageView btnMenu,
            @NonNull AppCompatImageView btnDone,
            @NonNull LinearLayout searchLayout,
            @NonNull EditText etSearch,
            @NonNull TextView filterHint,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyView,
            @NonNull LinearLayout contentLayout,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.imBackArrow = imBackArrow;
        this.tvToolbarName = tvToolbarName;
        this.searchIcon = searchIcon;
        this.selectionLayout = selectionLayout;
        this.closeSelectOption = closeSelectOption;
        this.selectedListSize = selectedListSize;
        this.selectAll = selectAll;
        this.btnMenu = btnMenu;
        this.btnDone = btnDone;
        this.searchLayout = searchLayout;
        this.etSearch = etSearch;
        this.filterHint = filterHint;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        // No second lookup takes place. Because listView and recyclerView are the same object,
        // setting an adapter or layout manager through either name affects the one list.
        this.listView = recyclerView;
    }

    @NonNull
    public static WhatsappBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The root's XML layout parameters are not
        // applied, and the activity adds the view when it sets it as content.
        View root = inflater.inflate(R.layout.activity_whatsapp_fe, null, false);
        // Arguments must follow the constructor's order. Five LinearLayouts and five
        // AppCompatImageViews sit among them, so swapping two of the same type, such as
        // selectionLayout and searchLayout, compiles but binds the wrong view. A missing id throws
        // IllegalArgumentException, and a view of another type, such as a platform Toolbar, throws
        // ClassCastException, so a layout change has to be matched here.
        return new WhatsappBinding((LinearLayout) root,
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.toolbarLayout),
                ViewCompat.requireViewById(root, R.id.imBackArrow),
                ViewCompat.requireViewById(root, R.id.tvToolbarName),
                ViewCompat.requireViewById(root, R.id.searchIcon),
                ViewCompat.requireViewById(root, R.id.selectionLayout),
                ViewCompat.requireViewById(root, R.id.closeSelectOption),
                ViewCompat.requireViewById(root, R.id.selectedListSize),
                ViewCompat.requireViewById(root, R.id.selectAll),
                ViewCompat.requireViewById(root, R.id.btnMenu),
                ViewCompat.requireViewById(root, R.id.btnDone),
                ViewCompat.requireViewById(root, R.id.searchLayout),
                ViewCompat.requireViewById(root, R.id.etSearch),
                ViewCompat.requireViewById(root, R.id.filterHint),
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.emptyView),
                ViewCompat.requireViewById(root, R.id.contentLayout),
                ViewCompat.requireViewById(root, R.id.tabLayout),
                ViewCompat.requireViewById(root, R.id.viewPager),
                ViewCompat.requireViewById(root, R.id.progressBar));
    }

    /**
     * Returns the outer LinearLayout passed in as rootView, the top of the inflated screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

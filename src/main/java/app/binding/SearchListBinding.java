/*
 * Holds references to a search screen: a header bar with back and clear icons and a text input, an
 * empty-state text, a second bar with four icons, a result RecyclerView and content and footer
 * layouts. Views come from the caller already found; the binding stores them and returns the
 * LinearLayout root.
 */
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

public final class SearchListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout searchBar;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerBar;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Assigns each argument to its same-named field; with four AppCompatImageView parameters of
     * one type, swapped icons compile yet bind the wrong views.
     */
    public SearchListBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView clearIcon, @NonNull AppCompatEditText searchInput, @NonNull TextView emptyText, @NonNull RelativeLayout searchBar, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon, @NonNull RecyclerView resultList, @NonNull LinearLayout contentLayout, @NonNull RelativeLayout headerBar, @NonNull LinearLayout footerLayout) {
        this.root = root;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.searchBar = searchBar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.resultList = resultList;
        this.contentLayout = contentLayout;
        this.headerBar = headerBar;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayout passed first is the root a host attaches.
        return root;
    }
}

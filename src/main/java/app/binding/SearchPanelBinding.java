/*
 * Holds the views of a search panel: a text input, clear and search icons, a suggestion
 * RecyclerView and a container, all under a LinearLayout root. Only the constructor fills the
 * fields, so whoever creates the binding must look up the views first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding implements ViewBinding {

    /**
     * getRoot returns this view, so callers attach this LinearLayout rather than any of its
     * children.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final ImageView searchIcon;

    public SearchPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatEditText searchInput,
            @NonNull ImageView clearButton,
            @NonNull LinearLayout container,
            @NonNull RecyclerView suggestionList,
            @NonNull ImageView searchIcon) {

        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.container = container;
        this.suggestionList = suggestionList;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;

    }

}

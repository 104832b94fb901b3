/*
 * Abstract data-binding holder for the history fragment layout, exposing two included bindings, a
 * FooterBinding toolbar and the empty state, alongside a content LinearLayout and a RecyclerView.
 * inflate builds it from the layout without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.browser.R;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    public final @NonNull EmptyStateBinding emptyState;

    public final @NonNull LinearLayout contentLayout;

    public final @NonNull RecyclerView recyclerView;

    public final @NonNull FooterBinding toolbar;

    public ToolbarContainerBinding(Object bindingComponent, View root, EmptyStateBinding emptyState, LinearLayout contentLayout, RecyclerView recyclerView, FooterBinding toolbar) {
        // Two observable local fields, ids 0 and 1, which the subclass's onFieldChange maps to the
        // toolbar and the empty state.
        super(bindingComponent, root, 2);
        this.emptyState = emptyState;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static final int includeId = 0;

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_history, null, false);
    }
}

/*
 * Abstract data-binding holder for the empty-state layout: it keeps the root LinearLayout and its
 * action button as final fields, plus a bindable listener that a concrete subclass attaches to the
 * button through setListener. Instances come from bind, which leaves the choice of subclass to
 * DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.data.model.EmptyStateButtonListener;

public abstract class EmptyStateBinding extends ViewDataBinding {
    @Bindable
    public EmptyStateButtonListener listener;

    public final @NonNull LinearLayout rootLayout;

    public final @NonNull AppCompatButton actionButton;

    public EmptyStateBinding(Object bindingComponent, View root, LinearLayout rootLayout, AppCompatButton actionButton) {
        // The 0 is the number of observable local fields, so nothing reaches onFieldChange through
        // this binding.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    public static final int includeId = 0;

    public abstract void setListener(@Nullable EmptyStateButtonListener listener);

    /**
     * Binds the root of an included layout_empty_state layout; its "layout/layout_empty_state_0" tag
     * picks the binding.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}

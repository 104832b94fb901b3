/*
 * Abstract data binding for a row of two icons, a label and their container. bind attaches such a
 * binding to a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {

    public final static int layoutId = 0;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    public FooterBinding(Object bindingComponent, View root, ImageView leftIcon, ImageView rightIcon, LinearLayout container, TextView label) {
        // Passing 0 observed local fields means no observable data is tracked; the binding only
        // exposes the four views.
        super(bindingComponent, root, 0);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.label = label;
    }

    /**
     * Binds the root of an included item_simple_tool_bar_with_blue_bg layout; its "layout/item_simple_tool_bar_with_blue_bg_0" tag
     * picks the binding.
     */
    @NonNull
    public static FooterBinding bind(@NonNull View view) {
        // The result type is inferred from the declared return type, so a view whose tag maps to a
        // different binding class fails here with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}

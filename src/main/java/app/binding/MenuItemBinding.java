package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.data.model.menu.MenuEntity;

/**
 * Data-bound menu row; the subclass pushes the bound MenuEntity into the icon and the title.
 */
public abstract class MenuItemBinding extends ViewDataBinding {

    public final static int layoutId = 0;

    @NonNull
    public final ImageView icon;

    @Bindable
    public MenuEntity menu;

    public MenuItemBinding(Object bindingComponent, View root, ImageView icon) {
        // Zero means this binding observes no local fields.
        super(bindingComponent, root, 0);

        this.icon = icon;
    }

    public abstract void setMenu(@Nullable MenuEntity menu);

}

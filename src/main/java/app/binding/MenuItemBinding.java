/*
 * Abstract data binding for one menu item row that exposes the logo image and a bindable
 * MenuEntity. inflate creates the item_menu_items layout through DataBindingUtil.
 * MenuItemBindingImpl in this document is the subclass that fills the views from menu.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.R;
import com.calvetec.browser.data.model.menu.MenuEntity;

public abstract class MenuItemBinding extends ViewDataBinding {

    public final static int layoutId = 0;

    @NonNull
    public final ImageView imLogo;

    @Bindable
    public MenuEntity menu;

    public MenuItemBinding(Object bindingComponent, View root, ImageView imLogo) {
        super(bindingComponent, root, 0);

        this.imLogo = imLogo;
    }

    public abstract void setMenu(@Nullable MenuEntity menu);

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the new row is added to parent right away; otherwise parent
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_menu_items, parent, attachToParent);
    }
}

/*
 * Abstract data binding for a menu list layout. It exposes four RecyclerViews, a check box, three
 * icons, a container and two included menu item rows, each row with its own MenuItemBinding.
 * MenuListBindingImpl in this document fills these fields from the mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuListBinding extends ViewDataBinding {

    public final static int layoutId = 0;

    @NonNull
    public final RecyclerView list1;

    @NonNull
    public final RecyclerView list2;

    @NonNull
    public final RecyclerView list3;

    @NonNull
    public final RecyclerView list4;

    @NonNull
    public final LinearLayout container;

    /**
     * Each included row is a full binding of its own; the parent runs its pending bindings and
     * watches it for changes.
     */
    @NonNull
    public final MenuItemBinding firstItem;

    @NonNull
    public final MenuItemBinding secondItem;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    public MenuListBinding(Object bindingComponent, View root, CheckBox checkBox, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, MenuItemBinding firstItem, MenuItemBinding secondItem, LinearLayout container, RecyclerView list1, RecyclerView list2, RecyclerView list3, RecyclerView list4) {
        // The 2 reserves two local observed fields. MenuListBindingImpl uses them for firstItem
        // and secondItem, which appear as IDs 0 and 1 in its onFieldChange.
        super(bindingComponent, root, 2);

        this.checkBox = checkBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.container = container;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
    }

}

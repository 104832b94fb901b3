/*
 * Abstract data-binding base for a layout whose one bindable variable is a search action listener,
 * kept in item; each subclass stores it in setItem and decides what a change rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.ui.fragment.HomeFragment;

public abstract class BaseItemBinding extends ViewDataBinding {

    public static final int NO_FLAG = 0;

    @Bindable
    public HomeFragment.SearchActionListener item;

    public BaseItemBinding(Object bindingComponent, View root) {
        // Zero is passed as the count of observable local fields, so the base allocates no field
        // listeners for subclasses.
        super(bindingComponent, root, NO_FLAG);
    }

    public abstract void setItem(@Nullable HomeFragment.SearchActionListener item);
}

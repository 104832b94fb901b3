/*
 * Abstract data binding base whose only state is a bindable ListItem, left for subclasses to set
 * and use. It tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.ListItem;

public abstract class ItemBinding extends ViewDataBinding {

    @Bindable
    public ListItem mItem;

    public ItemBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}

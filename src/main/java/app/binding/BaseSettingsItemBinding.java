/*
 * Abstract data binding for one settings row: it holds the row's container, switch, title and
 * description views plus the bindable item model, and subclasses decide how bindItem maps the
 * model onto those views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.data.model.settings.SettingsItemModel;

public abstract class BaseSettingsItemBinding extends ViewDataBinding {
    @Bindable
    public SettingsItemModel item;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Switch toggle;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView titleView;

    /**
     * Views arrive already located by the subclass, and 0 local fields means no observables are
     * watched.
     */
    public BaseSettingsItemBinding(Object bindingComponent, View root, LinearLayout container, Switch toggle, TextView descriptionView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.toggle = toggle;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void bindItem(@Nullable SettingsItemModel item);
}

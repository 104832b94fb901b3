/*
 * Binds a menu item row by copying a MenuEntity's text and image ID into the logo image and a
 * title TextView. A long bit mask records what changed: bit 1 means a new menu and bit 2 means a
 * full invalidation. setMenu and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the mask under the object lock before it touches any view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.browser.data.model.menu.MenuEntity;

public final class MenuItemBindingImpl extends MenuItemBinding {

    @NonNull
    public final TextView title;

    public long dirtyFlags = -1L;

    public MenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into an array of 3 entries: the root
        // LinearLayout at 0, the logo at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (ImageView) objects[1]);

        this.imLogo.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.title = (TextView) objects[2];
        this.title.setTag(null);

        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int i = 0;
        MenuEntity menu = this.menu;
        String str = null;
        // Mask 3 covers both a menu change and a full invalidation. With a null menu the text
        // stays null and the image ID stays 0, and both values are still written to the views.
        if ((l & 3L) != 0L) {
            if (menu != null) {
                str = menu.getText();
                i = menu.getImgId();
            }
        }

        if ((l & 3L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imLogo.setContentDescription(str);
            }
            this.imLogo.setImageResource(i);
            TextViewBindingAdapter.setText(this.title, str);
        }

    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the ID this layout uses for the menu variable and matches the ID passed to
        // notifyPropertyChanged in setMenu. Any other ID returns false.
        if (1 == variableId) {
            setMenu((MenuEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public void setMenu(@Nullable MenuEntity Menu) {
        this.menu = Menu;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();

    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Binds one settings row to a SettingsItemModel: the title shows the item title, the switch shows
 * isEnable, and the description shows either a string chosen by isEnable or the item's helper
 * text. bindItem marks bit 1 and invalidateAll bit 2; executeBindings reads both through mask 3,
 * picks the description branch by setting bit 4 or 8, and writes all four values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.browser.data.model.settings.SettingsItemModel;

public final class SettingsSwitchItemBinding extends BaseSettingsItemBinding {

    /**
     * The container has no binding tag, so this maps its id to slot 4; slots 0 to 3 are the tagged
     * root, title, description and switch.
     */
    @Nullable
    public static final SparseIntArray
            sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362659, 4);
    }

    public long mDirtyFlags = -1L;

    public SettingsSwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                5,
                null,
                sViewsWithIds));
    }

    private SettingsSwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[4],
                (Switch) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.toggle.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 start value with bit 2, so the first pass fills every view
        // even before an item is bound.
        invalidateAll();
    }

    @Override
    public final void bindItem(@Nullable SettingsItemModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SettingsItemModel lItem = this.item;
        String itemTitle = null;
        boolean itemEnable = false;
        boolean itemRemoveRadio = false;
        int toggleVisibility = 0;
        String enabledText = null;
        String itemHelperText = null;
        String descriptionText = null;
        long temp = (long) dirtyFlags & 3L;
        if (temp != 0L) {
            // A null item leaves title null, enable false and removeRadio false, so the row shows
            // a visible unchecked switch, null title text and the string picked for enable false.
            if (lItem != null) {
                itemTitle = lItem.getTitle();
                itemEnable = lItem.isEnable();
                itemRemoveRadio = lItem.getRemoveRadio();
            }
            if ((dirtyFlags & 4L) != 0L) {
                if (itemEnable) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Bit 4 selects the string chosen by itemEnable and bit 8 the helper text; exactly one
            // is set, depending on removeRadio.
            if ((dirtyFlags & 3L) != 0L) {
                if (itemRemoveRadio) {
                    dirtyFlags = dirtyFlags | 8L | 128L;
                } else {
                    dirtyFlags = dirtyFlags | 4L | 64L;
                }
            }
            toggleVisibility = itemRemoveRadio ? View.GONE : View.VISIBLE;
        }
        // Example: an item with removeRadio false and enable true gives flags 1 | 4 | 64, so this
        // loads the first string id and the description shows it with the switch visible and
        // checked.
        if ((dirtyFlags & 4L) != 0L) {
            enabledText = this.descriptionView.getResources().getString((itemEnable ? 2131952189 : 2131952152));
        }
        // With removeRadio true bit 8 is set instead, so the helper text replaces the state string
        // and the switch is GONE.
        if ((dirtyFlags & 8L) != 0L) {
            itemHelperText = lItem != null ? lItem.getHelperText() : null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            descriptionText = (itemRemoveRadio ? itemHelperText : enabledText);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The adapter calls setChecked only when the value differs, so an unchanged state
            // fires no check-change event.
            CompoundButtonBindingAdapter.setChecked(this.toggle, itemEnable);
            this.toggle.setVisibility(toggleVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is within mask 3, so a full rebind recomputes every view just as an item
            // change does.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast accepts null, which bindItem stores and executeBindings renders as the
            // empty-item case.
            bindItem((SettingsItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}

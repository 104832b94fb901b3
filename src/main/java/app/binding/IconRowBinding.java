/*
 * Data binding for an icon row with no bound expressions: the constructor maps four views into
 * FooterBinding's fields and calls invalidateAll, and executeBindings only clears the dirty flag,
 * so nothing in the views changes on a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IconRowBinding extends FooterBinding {

    /**
     * Slots 1 to 3 go to untagged views with these ids; slot 0 is the tagged root container.
     */
    @Nullable
    public static final SparseIntArray
            sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362048, 1);
        sViewsWithIds.put(2131363166, 2);
        sViewsWithIds.put(2131362465, 3);
    }

    public long mDirtyFlags = -1L;

    public IconRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                4,
                null,
                sViewsWithIds));
    }

    private IconRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slots 1 and 3 are ImageViews, 2 the TextView and 0 the root LinearLayout, passed in the
        // order FooterBinding's constructor takes them.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (LinearLayout) bindings[0],
                (TextView) bindings[2]);
        // Only the root had a binding tag, so only container's tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, so a variable set here is accepted but has
        // no effect.
        return true;
    }

}

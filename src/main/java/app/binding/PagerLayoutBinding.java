/*
 * Binding for the pager layout that maps seven view slots but keeps none of them as fields and
 * binds nothing. It clears the root tag, and its dirty flags exist only so that hasPendingBindings
 * reports true until the first executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.R;
import model.ListItem;

public final class PagerLayoutBinding extends ItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.layoutHeader, 2);
        sViewsWithIds.put(R.id.iconOne, 3);
        sViewsWithIds.put(R.id.iconTwo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.modeImage, 6);
    }

    public long mDirtyFlags = -1L;

    public PagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the RelativeLayout root and 1 to 6 come from sViewsWithIds.
        // The array is used only to clear the root's tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PagerLayoutBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears the flags without touching any view, since there is nothing to bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // Stores the item directly, with no dirty bit, notification or rebind request, so
            // nothing on screen changes when it is set.
            this.mItem = (ListItem) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

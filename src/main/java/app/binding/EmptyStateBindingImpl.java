/*
 * Concrete empty-state binding that routes taps on the action button to the current
 * EmptyStateButtonListener. The constructor maps the layout's views, builds one ClickListener with
 * id 1 and calls invalidateAll, which sets dirty bit 0x2. The first executeBindings sees that bit
 * and attaches the click listener to the button. onClick reads the listener field at tap time, so
 * setListener needs no rebind for a new listener to take effect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.calvetec.browser.data.model.EmptyStateButtonListener;

import callback.ClickListener;

public final class EmptyStateBindingImpl extends EmptyStateBinding implements ClickListener.ClickCallback {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // View ids mapped to their binding indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363229, 2);
        sViewsWithIds.put(2131363237, 3);
    }

    @Nullable public final ClickListener clickListener;

    public long dirtyFlags = -1L;

    public EmptyStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped with no includes; slots 0 and 1 feed rootLayout and actionButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (AppCompatButton) bindings[1]);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Read once into a local so a setListener call between the null check and the call cannot
        // change which object is used.
        EmptyStateButtonListener safeListener = listener;
        if (safeListener != null) {
            safeListener.onEmptyStateButtonAction();
        }
    }

    @Override
    public final void setListener(@Nullable EmptyStateButtonListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0L;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set during this pass remain for
            // the next one.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((dirty & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: a pending listener bit 0x1 is dropped, leaving only the bit
            // that reattaches the click listener.
            dirtyFlags = 0x2L;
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
        if (6 == variableId) {
            setListener((EmptyStateButtonListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

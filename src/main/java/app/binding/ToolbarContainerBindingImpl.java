/*
 * Concrete binding for the history layout that has no bound expressions of its own and coordinates
 * its two included bindings. The constructor registers both includes as contained bindings.
 * Lifecycle owner, invalidation, pending-binding checks and execution are each passed down to the
 * toolbar and the empty state. Changes reported by either child arrive through onFieldChange and
 * set bit 0x1 or 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarContainerBindingImpl extends ToolbarContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Included layouts and view ids mapped to their binding indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first include sits inside slot 0 and becomes slot 2, cast to FooterBinding; the
        // second sits inside slot 1 and becomes slot 3, cast to EmptyStateBinding.
        sIncludes.setIncludes(0, new String[] {"item_simple_tool_bar_with_blue_bg"}, new int[] {2}, new int[] {2131558579});
        sIncludes.setIncludes(1, new String[] {"layout_empty_state"}, new int[] {3}, new int[] {2131558589});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362614, 4);
        sViewsWithIds.put(2131362937, 5);
    }

    public long dirtyFlags = -1L;

    public ToolbarContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 and 1 are the tagged containers, 2 and 3 the includes, 4 and 5 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EmptyStateBinding) bindings[3], (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5], (FooterBinding) bindings[2]
                );
        // Makes this binding the container of the include, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.emptyState);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both includes so any LiveData they observe follows the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 2 is unboxed and dropped, so nothing is bound; a null value throws
        // NullPointerException.
        if (2 == variableId) {
            ((Boolean) variable).booleanValue();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared without being read, since this binding has no views of its own to update.
            this.dirtyFlags = 0;
        }

        // Each include runs its own pending bindings, the toolbar before the empty state.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the own flag to 0x8, then invalidates both children so each rebinds fully on
            // the next pass.
            dirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        emptyState.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 the empty state; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((FooterBinding) object, fieldId);
            case 1 :
                return onChangeEmptyState((EmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(FooterBinding Toolbar, int fieldId) {
        // Only field id 0, the whole-object change, counts: it sets 0x1 and returns true so the
        // framework requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(EmptyStateBinding EmptyState, int fieldId) {
        // Same rule as for the toolbar, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}

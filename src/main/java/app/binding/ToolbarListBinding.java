/*
 * Data binding for a scrolling settings screen assembled from eight included bindings, a toolbar
 * include and seven list-item includes, plus four texts found by id. The constructor maps
 * seventeen slots, hands the included bindings and texts to the superclass, registers each include
 * as contained and calls invalidateAll. Its own dirty bits are only recorded; executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each fan out to all eight includes, so
 * the parent drives every child's binding pass. dirtyFlags is guarded by the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ToolbarListBinding extends DialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 0 to 7 come from onFieldChange for local fields 0 to 7, bit 8, value 256, from
     * invalidateAll; starts at -1 until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        // Container slot 1 holds one include in slot 5, slot 2 holds four in slots 6 to 9, slot 3
        // one in slot 10, and slot 4 two in slots 11 and 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(1, new String[]{"item_simple_tool_bar_with_blue_bg"}, new int[]{5}, new int[]{2131558579});
        INCLUDES.setIncludes(2, new String[]{"item_two_tv_vertical_with_radio", "item_two_tv_vertical_with_radio", "item_two_tv_vertical_with_radio", "item_two_tv_vertical_with_radio"}, new int[]{6, 7, 8, 9}, new int[]{2131558583, 2131558583, 2131558583, 2131558583});
        INCLUDES.setIncludes(3, new String[]{"item_two_tv_vertical_with_radio"}, new int[]{10}, new int[]{2131558583});
        INCLUDES.setIncludes(4, new String[]{"item_two_tv_vertical_with_radio", "item_two_tv_vertical_with_radio"}, new int[]{11, 12}, new int[]{2131558583, 2131558583});
        // Four views are found by id rather than tag and fill slots 13 to 16.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362575, 13);
        VIEW_IDS.put(2131363214, 14);
        VIEW_IDS.put(2131363230, 15);
        VIEW_IDS.put(2131363235, 16);
    }

    public ToolbarListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Seventeen slots: 0 is the root ScrollView, 1 to 4 the include containers, 5 to 12 the
        // included bindings, 13 to 16 the id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, INCLUDES, VIEW_IDS));
    }

    private ToolbarListBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] objArr) {
        // Slots go to the superclass out of numeric order, so this ordering must track the
        // superclass constructor's parameters exactly.
        super(component, view, (BaseSettingsItemBinding) objArr[7], (BaseSettingsItemBinding) objArr[9], (BaseSettingsItemBinding) objArr[6], (BaseSettingsItemBinding) objArr[12], (BaseSettingsItemBinding) objArr[10], (BaseSettingsItemBinding) objArr[8], (FooterBinding) objArr[5], (BaseSettingsItemBinding) objArr[11], (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[16]);
        LinearLayout bodyView = (LinearLayout) objArr[13];
        // Marking each include as contained routes its rebind requests through this binding; all
        // eight are registered, before and after the tag clearing.
        setContainedBinding(itemOne);
        setContainedBinding(itemTwo);
        setContainedBinding(itemThree);
        setContainedBinding(itemFour);
        setContainedBinding(itemFive);

        ((ScrollView) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        ((LinearLayout) objArr[2]).setTag(null);
        ((LinearLayout) objArr[3]).setTag(null);
        ((LinearLayout) objArr[4]).setTag(null);

        setContainedBinding(itemSix);
        setContainedBinding(header);
        setContainedBinding(itemSeven);
        // Links the root to this binding, then invalidateAll marks this binding and every include
        // dirty for the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner so observers inside them follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        itemThree.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
        itemSix.setLifecycleOwner(lifecycleOwner);
        itemTwo.setLifecycleOwner(lifecycleOwner);
        itemFive.setLifecycleOwner(lifecycleOwner);
        itemSeven.setLifecycleOwner(lifecycleOwner);
        itemFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n maps to bit 1 << n only when fieldId is 0. Example: local field 3 with
        // fieldId 0 sets bit 8 and returns true; with fieldId 5 it returns false and leaves the
        // flags alone; fields above 7 are declined.
        switch (localFieldId) {
            case 0:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            case 1:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            case 2:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            case 3:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            case 4:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            case 5:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                return true;
            case 6:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 64;
                }
                return true;
            case 7:

                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment wipes any field bits in favour of 256, then each include is invalidated
            // before one rebind is requested for the whole tree.
            dirtyFlags = 256;
        }
        header.invalidateAll();
        itemThree.invalidateAll();
        itemOne.invalidateAll();
        itemSix.invalidateAll();
        itemTwo.invalidateAll();
        itemFive.invalidateAll();
        itemSeven.invalidateAll();
        itemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock, which is released before the includes are asked in
        // turn, stopping at the first that reports pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings() || itemThree.hasPendingBindings() || itemOne.hasPendingBindings() || itemSix.hasPendingBindings() || itemTwo.hasPendingBindings() || itemFive.hasPendingBindings() || itemSeven.hasPendingBindings() || itemFour.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Own bits are cleared without driving any view; the pass only runs pending bindings
            // of each include, in the same order as invalidateAll.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(itemThree);
        executeBindingsOn(itemOne);
        executeBindingsOn(itemSix);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemFive);
        executeBindingsOn(itemSeven);
        executeBindingsOn(itemFour);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}

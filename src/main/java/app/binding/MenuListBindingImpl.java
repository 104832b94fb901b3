/*
 * Binds the menu list layout; it has no variables of its own and mostly coordinates the two
 * included menu item bindings. Static tables describe the included layouts and the ID-mapped views
 * so that mapBindings can collect all 15 views. The constructor hands these views to the parent's
 * fields and links the item bindings as contained bindings. After that, invalidation, pending
 * checks, binding execution and the lifecycle owner all fan out to both children, and change
 * notifications from the children set bits in this binding's dirty mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuListBindingImpl extends MenuListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slot 1, a LinearLayout, contains one item_menu_items include stored at slot 3, and slot
        // 2 contains another at slot 4. mapBindings builds a MenuItemBinding for each of them.
        // Views found by ID fill slots 5 through 14.
        includes.setIncludes(1, new String[]{"item_menu_items"}, new int[]{3}, new int[]{2131558575});
        includes.setIncludes(2, new String[]{"item_menu_items"}, new int[]{4}, new int[]{2131558575});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362638, 5);
        viewsWithIds.put(2131362460, 6);
        viewsWithIds.put(2131362467, 7);
        viewsWithIds.put(2131362479, 8);
        viewsWithIds.put(2131362941, 9);
        viewsWithIds.put(2131362938, 10);
        viewsWithIds.put(2131362075, 11);
        viewsWithIds.put(2131362940, 12);
        viewsWithIds.put(2131363085, 13);
        viewsWithIds.put(2131362934, 14);
    }

    public long dirtyFlags = -1L;

    public MenuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 must cover every slot used in the tables and in the constructor's
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private MenuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Array slots go to the parameters out of order, for example slot 11 is the check box and
        // slot 14 the first list, so the tables and this call must change together.
        super(bindingComponent,
                root,
                (CheckBox) objects[11],
                (ImageView) objects[6],
                (ImageView) objects[7],
                (ImageView) objects[8],
                (MenuItemBinding) objects[3],
                (MenuItemBinding) objects[4],
                (LinearLayout) objects[5],
                (RecyclerView) objects[14],
                (RecyclerView) objects[10],
                (RecyclerView) objects[12],
                (RecyclerView) objects[9]);

        // A contained binding forwards its rebind requests to this binding, so one binding pass
        // here also runs both rows through executeBindingsOn.
        setContainedBinding(firstItem);
        setContainedBinding(secondItem);

        CardView cardView = (CardView) objects[0];
        cardView.setTag(null);

        LinearLayout checkLayout = (LinearLayout) objects[1];
        checkLayout.setTag(null);

        LinearLayout switchLayout = (LinearLayout) objects[2];
        switchLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 8L;

        }

        // The child bindings keep their own dirty masks, so they are invalidated directly as well.
        firstItem.invalidateAll();
        secondItem.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;

            }

        }

        // Pending work in either row counts, even when this binding's own mask is clear.
        if (firstItem.hasPendingBindings()
                || secondItem.hasPendingBindings()) {
            return true;

        }


        return false;

    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            // The mask is cleared without being read because this layout binds no values itself;
            // the real work is running each child's pending bindings.
            dirtyFlags = 0L;

        }

        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 7 is accepted but not used by this layout
        if (7 != variableId) {
            variableSet = false;

        }
        return variableSet;

    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {

        boolean hasObjectUpdated = false;
        switch (localFieldId) {

            case 0:

                hasObjectUpdated = onChangeFirstItem((MenuItemBinding) object, fieldId);

                break;

            case 1:

                hasObjectUpdated = onChangeSecondItem((MenuItemBinding) object, fieldId);

                break;

        }
        return hasObjectUpdated;

    }

    private boolean onChangeFirstItem(MenuItemBinding FirstItem, int fieldId) {
        // fieldId 0 means the whole observed object changed. The bit marks which row changed, and
        // returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {

                this.dirtyFlags |= 1L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeSecondItem(MenuItemBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {

                dirtyFlags |= 2L;

            }

            return true;

        }

        return false;

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any lifecycle-aware data they observe follows this
        // binding's owner.
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

}

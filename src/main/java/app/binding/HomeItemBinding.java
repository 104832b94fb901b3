/*
 * Data binding for a row of four clickable linear layouts that forward taps to the bound search
 * action listener. The constructor maps the views into slots, builds four ClickListener callbacks
 * carrying this binding and ids 1 to 4, then calls invalidateAll, whose bit 2 makes the first
 * executeBindings attach them. onClick reads item at tap time, so setItem only marks bit 1 and
 * needs no listener reattachment. dirtyFlags is read and written under the instance lock.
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

import callback.ClickListener;

import com.calvetec.browser.ui.fragment.HomeFragment;

public final class HomeItemBinding extends BaseItemBinding implements ClickListener.ClickCallback {

    /**
     * Sends one view id to slot 5 so mapBindings finds that view by id instead of by tag.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Pending-work bits: 1 from setItem, 2 from invalidateAll; starts at -1, all bits set, until
     * the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @Nullable
    public final ClickListener actionFourListener;
    @Nullable
    public final ClickListener actionThreeListener;
    @Nullable
    public final ClickListener actionOneListener;
    @Nullable
    public final ClickListener actionTwoListener;

    static {
        VIEW_IDS.put(2131362381, 5);
    }

    public HomeItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 to 4 the action layouts, 5 the view found
        // through VIEW_IDS; no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private HomeItemBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] objArr) {
        super(component, root);
        LinearLayout actionLayout = (LinearLayout) objArr[5];
        ((ConstraintLayout) objArr[0]).setTag(null);
        firstLayout = (LinearLayout) objArr[1];
        // Each mapped view has its binding tag cleared, and setRootTag then ties the root to this
        // binding.
        firstLayout.setTag(null);
        secondLayout = (LinearLayout) objArr[2];
        secondLayout.setTag(null);
        thirdLayout = (LinearLayout) objArr[3];
        thirdLayout.setTag(null);
        fourthLayout = (LinearLayout) objArr[4];
        fourthLayout.setTag(null);
        setRootTag(root);

        // Ids must stay in step with onClick: 1 dismisses, 2 clears, 3 submits, 4 starts.
        actionThreeListener = new ClickListener(this, 3);
        actionFourListener = new ClickListener(this, 4);
        actionOneListener = new ClickListener(this, 1);
        actionTwoListener = new ClickListener(this, 2);
        invalidateAll();
    }

    // Dispatches a click from one of the four action layouts by its callback id (1 to 4).
    @Override
    public final void onClick(int position) {
        HomeFragment.SearchActionListener mHandler;
        int color = position;
        boolean hasBind = false;
        // Example: a tap on secondLayout arrives with id 2, so the current item gets
        // onSearchCleared; with item null, or an id outside 1 to 4, nothing happens.
        if (color == 1) {
            mHandler = item;
            if (mHandler != null) {
                hasBind = true;
            }
            if (hasBind) {
                mHandler.onSearchDismissed();
            }
        } else if (color == 2) {
            mHandler = this.item;
            if (mHandler != null) {
                hasBind = true;
            }
            if (hasBind) {
                mHandler.onSearchCleared();
            }
        } else if (color == 3) {
            mHandler = this.item;
            if (mHandler != null) {
                hasBind = true;
            }
            if (hasBind) {
                mHandler.onSearchSubmitted();
            }
        } else if (color == 4) {
            mHandler = this.item;
            if (mHandler != null) {
                hasBind = true;
            }
            if (hasBind) {
                mHandler.onSearchStarted();
            }
        }
    }

    @Override
    public final void setItem(@Nullable HomeFragment.SearchActionListener searchActionListener) {
        this.item = searchActionListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 7 is the variable id this binding uses for item, the one setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setItem racing with this pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 2, so 2 & 2 is nonzero and all four listeners
        // are set; a later value of 1 from setItem gives 0 and skips this block.
        if ((dirtyFlags & 2) != 0) {
            this.firstLayout.setOnClickListener(this.actionOneListener);
            this.secondLayout.setOnClickListener(this.actionTwoListener);
            this.thirdLayout.setOnClickListener(this.actionThreeListener);
            this.fourthLayout.setOnClickListener(this.actionFourListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {

        // Other ids return false; the value is cast without a check, so a non-listener object
        // throws ClassCastException.
        if (7 != variableId) {
            return false;
        }
        setItem((HomeFragment.SearchActionListener) value);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is declined.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so a pending bit 1 is replaced by 2, which still reattaches the
            // listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}

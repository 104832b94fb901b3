/*
 * Concrete binding for the edit-profile layout that forwards taps on its two buttons to the
 * current ProfileViewModel. The constructor maps 36 view slots, passes selected slots to the base
 * fields, clears the binding tags on the root and both buttons, and creates ClickListeners with
 * ids 1 and 2. invalidateAll sets dirty bit 0x4, and the next executeBindings attaches those
 * listeners. onClick dispatches by id and reads the view model at tap time, so replacing it
 * through setViewModel needs no rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.adapters.google.R;
import com.calvetec.browser.data.model.auth.User;

import callback.ClickListener;
import app.viewmodels.ProfileViewModel;

public final class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Cache the mapping between view ids and field indexes for efficient lookups.
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 35 are found by view id; slots 0 to 2 are absent here and are the three views
        // whose tags the constructor clears.
        sViewsWithIds.put(2131363222, 3);
        sViewsWithIds.put(2131362560, 4);
        sViewsWithIds.put(2131363221, 5);
        sViewsWithIds.put(2131363273, 6);
        sViewsWithIds.put(2131362376, 7);
        sViewsWithIds.put(2131362188, 8);
        sViewsWithIds.put(2131362567, 9);
        sViewsWithIds.put(2131362561, 10);
        sViewsWithIds.put(2131362061, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(2131363278, 13);
        sViewsWithIds.put(2131362283, 14);
        sViewsWithIds.put(2131363277, 15);
        sViewsWithIds.put(2131362282, 16);
        sViewsWithIds.put(2131363279, 17);
        sViewsWithIds.put(2131362284, 18);
        sViewsWithIds.put(2131363274, 19);
        sViewsWithIds.put(2131362576, 20);
        sViewsWithIds.put(2131363289, 21);
        sViewsWithIds.put(2131362279, 22);
        sViewsWithIds.put(2131362086, 23);
        sViewsWithIds.put(2131362201, 24);
        sViewsWithIds.put(2131362202, 25);
        sViewsWithIds.put(2131363290, 26);
        sViewsWithIds.put(2131362276, 27);
        sViewsWithIds.put(2131362085, 28);
        sViewsWithIds.put(2131363276, 29);
        sViewsWithIds.put(2131362281, 30);
        sViewsWithIds.put(2131363275, 31);
        sViewsWithIds.put(2131362280, 32);
        sViewsWithIds.put(2131362577, 33);
        sViewsWithIds.put(2131362936, 34);
        sViewsWithIds.put(2131362842, 35);
    }

    @Nullable
    public final ClickListener secondaryClickListener;
    @Nullable
    public final ClickListener actionClickListener;

    public long dirtyFlags = -1L;

    public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots because the highest index in the table is 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root,
                                       Object[] boundViews) {
        // Slot order differs from parameter order, for example actionButton is slot 2 and
        // secondaryButton slot 1, so a layout change must keep each index matched to its
        // parameter.
        super(bindingComponent, root,
                (Button) boundViews[2],
                (AppCompatImageView) boundViews[11],
                (TextView) boundViews[28],
                (TextView) boundViews[23],
                (AppCompatTextView) boundViews[22],
                (AppCompatEditText) boundViews[16],
                (AppCompatEditText) boundViews[14],
                (AppCompatEditText) boundViews[18],
                (ImageView) boundViews[4],
                (CardView) boundViews[10],
                (AppCompatImageView) boundViews[9],
                (ConstraintLayout) boundViews[33],
                (ProgressBar) boundViews[35],
                (RecyclerView) boundViews[34],
                (Button) boundViews[1],
                (TextView) boundViews[5],
                (TextView) boundViews[3],
                (NestedScrollView) boundViews[6],
                (LinearLayout) boundViews[29],
                (View) boundViews[21],
                (View) boundViews[26]);
        // Tags used to locate views during mapping are cleared, and setRootTag then marks the root
        // with this binding.
        this.actionButton.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);

        // Ids 1 and 2 are the values onClick switches on; swapping them would swap the two
        // buttons' actions.
        this.secondaryClickListener = new ClickListener(this, 1);
        this.actionClickListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public final void onClick(int which) {
        // Ids other than 1 and 2 fall through and are ignored.
        switch (which) {
            case 1: {
                // Read once into a local so the null check and the call use the same object.
                ProfileViewModel vm = viewModel;
                if (vm != null) {
                    vm.onSecondaryButtonClick();
                }
                break;
            }
            case 2: {
                ProfileViewModel vm = viewModel;
                if (vm != null) {
                    vm.onActionButtonClick();
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 records the model change, but executeBindings tests only 0x4, so this rebind
            // attaches nothing; clicks already read the new model.
            dirtyFlags |= 1L;
        }
        // 4 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Trace: after invalidateAll the flags are 0x4, 0x4 & 0x4 is nonzero, so both listeners
        // are attached; after setViewModel alone the flags are 0x1 and this block is skipped.
        if ((localDirtyFlags & 0x4L) != 0L) {
            this.actionButton.setOnClickListener(actionClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped and only the listener bit
            // survives.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 4 sets the view model; for id 1 a non-null value that is not a User throws
        // ClassCastException; any other id returns false.
        if (4 == variableId) {
            setViewModel((ProfileViewModel) value);
        } else if (1 == variableId) {
            // The user variable is accepted but not bound to any view.
            User ignored = (User) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to act on.
        return false;
    }
}

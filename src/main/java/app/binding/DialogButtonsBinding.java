/*
 * Binds two dialog buttons to an auth view model. The constructor maps three tagged views, creates
 * one callback per button and calls invalidateAll; executeBindings attaches the callbacks on that
 * full rebind. onClick receives the callback's source id and reads the current view model at click
 * time. setVariable accepts only the view model id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.ui.AuthViewModelFragment;
import callback.ClickListener;

import java.util.Objects;

public final class DialogButtonsBinding extends BaseItemBinding2 implements ClickListener.Listener {

    /**
     * Bit 1 marks a view model change and bit 2 a full rebind; -1 is overwritten with 2 by the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final Button mboundView2;
    @Nullable
    public final ClickListener mCallback12;
    @Nullable
    public final ClickListener mCallback13;

    public DialogButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Three slots with no id table: slot 0 is the root layout and slots 1 and 2 are the
        // buttons, all found by their binding tags.
        final Object[] bindings = ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                null,
                null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to mboundView1 and 2 to mboundView2, matching the cases in onClick.
        this.mCallback12 = new ClickListener(this, 1);
        this.mCallback13 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        boolean methodInvoked;
        boolean methodInvoked0;
        // Each case copies viewModel to a local and acts only when it is non-null, so clicks
        // before setVariable do nothing.
        switch (sourceId) {
            case 1:
                AuthViewModelFragment viewModel = this.viewModel;
                methodInvoked0 = (viewModel != null) ? true : false;
                if (methodInvoked0) {
                    Objects.requireNonNull(viewModel);
                }
                break;
            case 2:
                AuthViewModelFragment viewModel2 = this.viewModel;
                methodInvoked = (viewModel2 != null) ? true : false;
                if (methodInvoked) {
                    Objects.requireNonNull(viewModel2);
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 is tested: a view model change (bit 1) alone changes no view, since the model
        // is read in onClick; e.g. flags 1 give 1 & 2 = 0.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback13);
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
        // Other ids return false so the caller knows this binding has no such variable.
        if (7 == variableId) {
            this.viewModel = (AuthViewModelFragment) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}

package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.auth.ui.AuthViewModelFragment;

public abstract class BaseItemBinding2 extends ViewDataBinding {
    public static final int layoutId;
    @Bindable
    public AuthViewModelFragment viewModel;

    static {
        layoutId = 0;
    }

    public BaseItemBinding2(Object bindingComponent, View root) {
        // Zero local fields are observed, so no observable field change can trigger a rebind.
        super(bindingComponent, root, 0);
    }
}

/*
 * Abstract data binding for a layout with one bindable auth view model; inflate creates that
 * layout with no parent and unattached, so the caller must add the root to a view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.ui.AuthViewModelFragment;

import com.calvetec.browser.R;

public abstract class BaseItemBinding2 extends ViewDataBinding {
    public static final int layoutId;
    @Bindable
    public AuthViewModelFragment viewModel;

    static {
        layoutId = 0;
    }

    /**
     * A local field count of 0 tells ViewDataBinding to watch no observables.
     */
    public BaseItemBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @NonNull
    public static BaseItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_auth_home, null, false);
    }
}

package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding base of the screens that are started as activities (premium, settings, history,
 * downloads). Its subclasses name their binding and set-up hooks differently, so the hooks hand
 * on to each other: inflateBinding() → getViewBinding() → createBinding(), and setUpUi() →
 * setupViews(). A subclass overrides one of each.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    /** The binding made in onCreate; null before it. */
    public VB getBinding() {
        return binding;
    }

    /**
     * The stored binding once onCreate made it; before that, the one createBinding() makes.
     * Overriding it to inflate makes it the binding hook instead.
     */
    @SuppressWarnings("unchecked")
    public VB getViewBinding() {
        return binding != null ? binding : (VB) createBinding();
    }

    public ViewBinding createBinding() {
        throw new IllegalStateException(getClass().getName() + " supplies no view binding");
    }

    public VB inflateBinding() {
        return getViewBinding();
    }

    public void setUpUi(@Nullable Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    public void setupViews(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        setUpUi(savedInstanceState);
    }

    /** These screens are activities, so closing one finishes it. */
    public void closeFragment() {
        finish();
    }
}

package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding base of the fragments (login, profile, bookmarks, home, tools, appearance). Its
 * subclasses name their hooks differently, so the hooks hand on to each other: inflateBinding() →
 * createBinding() for the binding, and onViewCreated(Bundle) → setupViews() → setupContent() →
 * onBundleRestored() for the set-up. A subclass overrides one of each.
 */
public abstract class BaseFragment2<VB extends ViewBinding> extends Fragment {
    private VB binding;

    /** The binding made in onCreateView; null before it. */
    public VB getBinding() {
        return binding;
    }

    public VB getViewBinding() {
        return binding;
    }

    public ViewBinding createBinding() {
        throw new IllegalStateException(getClass().getName() + " supplies no view binding");
    }

    @SuppressWarnings("unchecked")
    public VB inflateBinding() {
        return (VB) createBinding();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    public void setupViews(@Nullable Bundle savedInstanceState) {
        setupContent(savedInstanceState);
    }

    public void setupContent(@Nullable Bundle savedInstanceState) {
        onBundleRestored(savedInstanceState);
    }

    public void onBundleRestored(@Nullable Bundle savedInstanceState) {
    }

    /** Drops views a subclass keeps for quick lookup; called when the view goes. */
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /** Closes this screen the way the back key would. */
    public void closeFragment() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}

package app.ui.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.MenuListBinding;
import app.history.DialogActionClickListener;

/**
 * The browser's drawer ("hamburger") dialog: bookmarks, downloads, and, when opened from the
 * browser menu (menuMode), reload and the desktop-site switch for the current page. Each row's
 * listener logs HamFeatureClick and dismisses this dialog.
 */
public final class ClickDialogFragment extends DialogFragment {
    public static final Companion COMPANION = new Companion();

    /** True when opened from the browser menu over a page rather than from the home page. */
    public boolean menuMode;

    public static final class Companion {
        private Companion() {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MenuListBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_home_drawer, container, false);
        FragmentActivity activity = requireActivity();
        if (activity instanceof NewBrowserActivity) {
            NewBrowserActivity browserActivity = (NewBrowserActivity) activity;
            binding.firstIcon.setOnClickListener(new ActionClickListener(browserActivity, this, 0));
            binding.secondIcon.setOnClickListener(new ClickListener(browserActivity, this, 0));
            if (menuMode) {
                binding.thirdIcon.setOnClickListener(new DialogActionClickListener(browserActivity, this, 1));
                binding.checkBox.setChecked(browserActivity.getBrowserSettings().desktopMode);
                binding.checkBox.setOnCheckedChangeListener(new DesktopModeListener(browserActivity, binding));
            }
        }
        // Page actions only make sense over a page.
        int pageRows = menuMode ? View.VISIBLE : View.GONE;
        binding.thirdIcon.setVisibility(pageRows);
        binding.checkBox.setVisibility(pageRows);
        return binding.getRoot();
    }
}

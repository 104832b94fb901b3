package app.home;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calvetec.browser.R;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.HomeItemBinding;
import app.network.SearchEngineSelector;

/**
 * Click on the settings "default search engine" row (kind 2): a bottom sheet of the engines; a pick
 * stores the engine (SearchEngineSelector) and closes the sheet, and closing it refreshes the
 * row's label (SearchEngineDismissListener).
 */
public final class SearchEngineSettingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchEngineSettingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            SettingsFragment fragment = (SettingsFragment) target;
            BottomSheetDialog dialog = new BottomSheetDialog(fragment);
            HomeItemBinding binding = DataBindingUtil.inflate(fragment.getLayoutInflater(),
                    R.layout.bottom_sheet_search_engine_options, null, false);
            binding.setItem(new SearchEngineSelector(fragment, new DismissSheetAction(dialog)));
            // The rows get their click listeners in the first binding pass.
            binding.executePendingBindings();
            dialog.setContentView(binding.getRoot());
            dialog.setOnDismissListener(new SearchEngineDismissListener(fragment));
            dialog.show();
        }
    }
}

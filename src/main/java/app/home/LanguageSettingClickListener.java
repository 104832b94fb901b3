package app.home;

import android.view.View;

import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.calvetec.browser.ui.onboarding.OnboardingViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.ListPanelBinding;

/**
 * Click on the settings language entry (kind 2): a bottom sheet that loads the language list from
 * the app's API (LanguageListObserver fills it and wires the save button); closing the sheet drops
 * the list (SettingsDismissListener).
 */
public final class LanguageSettingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LanguageSettingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            SettingsFragment fragment = (SettingsFragment) target;
            BottomSheetDialog dialog = new BottomSheetDialog(fragment);
            ListPanelBinding binding = ListPanelBinding.inflate(fragment.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setOnDismissListener(new SettingsDismissListener(fragment));
            OnboardingViewModel viewModel = fragment.getViewModel();
            // A sheet opened earlier left its observer behind; only this sheet's one may fill the list.
            viewModel.getLanguages().removeObservers(fragment);
            viewModel.getLanguages().observe(fragment, new LanguageListObserver(fragment, binding, dialog));
            viewModel.fetchLanguages();
            dialog.show();
        }
    }
}

/*
 * Handles the confirm button of the language bottom sheet. It swaps the button for a progress
 * indicator, then launches a coroutine on the main dispatcher within the settings fragment's
 * lifecycle scope. The work itself runs in LanguageSelectionContinuation, which receives the
 * dialog, the fragment and the shared reference holding the chosen language.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.ListPanelBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.Helpers;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final ListPanelBinding binding;
    public final SettingsFragment fragment;
    public final BottomSheetDialog bottomSheetDialog;
    /**
     * A shared mutable holder, so the language picked in the sheet after this listener was created
     * is still the one read when the click happens.
     */
    public final Ref.ObjectRef<String> selectedLang;

    public LanguageSelectClickListener(ListPanelBinding listPanelBinding, SettingsFragment settingsFragment, BottomSheetDialog bottomSheetDialog, Ref.ObjectRef<String> selectedLanguage) {
        this.binding = listPanelBinding;
        this.fragment = settingsFragment;
        this.bottomSheetDialog = bottomSheetDialog;
        this.selectedLang = selectedLanguage;
    }

    @Override
    public final void onClick(View view) {
        ListPanelBinding ListPanelBinding2 = binding;
        SettingsFragment settingsFragment = fragment;
        BottomSheetDialog bottomSheetDialog2 = bottomSheetDialog;
        Ref.ObjectRef<String> fileExtensionHolder = selectedLang;
        int iOrdinal = SettingsFragment.DEFAULT_FLAG;
        Helpers.checkParamNotNull(ListPanelBinding2, "$binding");
        Helpers.checkParamNotNull(settingsFragment, "this$0");
        Helpers.checkParamNotNull(bottomSheetDialog2, "$bottomSheetDialog");
        Helpers.checkParamNotNull(fileExtensionHolder, "$selectedLang");
        // The button goes GONE and the progress bar VISIBLE. A gone button cannot be tapped again
        // to launch a second coroutine while the first is pending.
        ListPanelBinding2.button.setVisibility(8);
        ListPanelBinding2.progress.setVisibility(0);
        // Because the job is bound to the fragment's lifecycle scope, it is cancelled if the
        // fragment is destroyed before the job completes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new LanguageSelectionContinuation(bottomSheetDialog2, settingsFragment, fileExtensionHolder));
    }
}

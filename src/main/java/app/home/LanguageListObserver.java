/*
 * Fills the settings fragment's language picker from an observed language list. Matching entries
 * are collected into the fragment's languages list, and the progress bar is hidden. If any
 * language remains, the list and save button are shown, the stored locale is marked selected, and
 * the save button is wired. The button's listener receives the binding, the fragment, the dialog
 * and a shared holder with the resolved locale code.
 */
package app.home;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListPanelBinding;
import app.onboarding.LanguageAdapter;
import com.calvetec.browser.data.model.languages.Language;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import analytics.AppFonts;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import views.ViewUtils;
import util.Helpers;

import java.util.List;

public final class LanguageListObserver implements Observer {
    /**
     * Owns the languages list, the selection state and the adapter that this observer rebuilds.
     */
    public final SettingsFragment fragment;
    public final ListPanelBinding binding;
    /**
     * Bottom sheet that hosts the picker; it is passed on to the save button's listener.
     */
    public final BottomSheetDialog bottomSheetDialog;

    public LanguageListObserver(SettingsFragment settingsFragment, ListPanelBinding listPanelBinding, BottomSheetDialog dialog) {
        this.fragment = settingsFragment;
        this.binding = listPanelBinding;
        this.bottomSheetDialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsFragment this$0 = this.fragment;
        ListPanelBinding $binding = this.binding;
        BottomSheetDialog $bottomSheetDialog = this.bottomSheetDialog;
        // The cast is unchecked, so a list holding other types fails only when the loop reads an
        // element.
        List<Language> list = (List<Language>) obj;

        int i = SettingsFragment.DEFAULT_FLAG;
        Helpers.checkParamNotNull(this$0, "this$0");
        Helpers.checkParamNotNull($binding, "$binding");
        Helpers.checkParamNotNull($bottomSheetDialog, "$bottomSheetDialog");

        // Only the supported languages are offered. The list is rebuilt on every emission, so a
        // repeated load does not list a language twice.
        this$0.languages.clear();
        // A null emission leaves languages empty, so only the progress bar changes and the list
        // and button keep their current visibility.
        if (list != null) {
            for (Language language : list) {
                // Names are compared exactly, so any difference in case or spelling drops a
                // language. Matches are appended to the fragment's list, and each match sets
                // languageChanged.
                if (Helpers.objectEquals(language.getName(), "English") || Helpers.objectEquals(language.getName(), "Bangla") || Helpers.objectEquals(language.getName(), "Hindi") || Helpers.objectEquals(language.getName(), "Kannada") || Helpers.objectEquals(language.getName(), "Malay") || Helpers.objectEquals(language.getName(), "Tamil") || Helpers.objectEquals(language.getName(), "Telugu") || Helpers.objectEquals(language.getName(), "Marathi") || Helpers.objectEquals(language.getName(), "Gujarati")) {
                    this$0.languageChanged = true;
                    this$0.languages.add(language);
                }
            }
        }

        // The progress bar is hidden whether or not any language matched.
        ProgressBar progressBar = $binding.progress;
        Helpers.checkNotNullNamed(progressBar, "binding.pbLoading");
        ViewUtils.hide(progressBar);

        // With no matches, nothing below runs: no adapter is built and the save button gets no
        // listener.
        if (!this$0.languages.isEmpty()) {
            RecyclerView recyclerView = $binding.list;
            Helpers.checkNotNullNamed(recyclerView, "binding.rvLanguage");
            ViewUtils.show(recyclerView);

            AppCompatButton appCompatButton = $binding.button;
            Helpers.checkNotNullNamed(appCompatButton, "binding.btnSave");
            ViewUtils.show(appCompatButton);

            // The locale code sits in a mutable holder so the click listener built below shares
            // this same holder.
            Ref.ObjectRef<String> stringRef = new Ref.ObjectRef<>();
            // Preferences are fetched once and kept on AppFonts for later calls.
            if (AppFonts.preferences == null) {
                AppFonts.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this$0);
            }
            SharedPreferences sharedPreferences = AppFonts.preferences;
            // SELECTED_LANGUAGE is read with an empty default. If there is no preferences object
            // or the value is null, "en" is used.
            String selected = sharedPreferences != null ? sharedPreferences.getString("SELECTED_LANGUAGE", "") : null;
            if (selected == null) {
                selected = "en";
            }
            stringRef.element = selected;
            Log.d("Selected Lang", stringRef.element);

            // A blank stored locale falls back to English
            stringRef.element = StringsKt.trim(stringRef.element).toString().length() == 0 ? "en" : stringRef.element;

            // Each language whose locale equals the resolved code is marked selected and stored as
            // selectedLanguage. For example, a stored "hi" marks the entry with locale "hi". If
            // several share that locale, all are marked and the last one wins. If none match,
            // nothing is marked and selectedLanguage keeps its earlier value.
            int i_ = 0;
            for (Language language : this$0.languages) {
                if (Helpers.objectEquals(language.getLocale(), stringRef.element)) {
                    // i_ advances with the loop, so get(i_) is the same element as language.
                    this$0.languages.get(i_).setSelected(true);
                    this$0.selectedLanguage = this$0.languages.get(i_);
                }
                i_++;
            }

            // A new adapter is built on each emission over the fragment's own languages list, with
            // languageListener receiving item events.
            this$0.adapter = new LanguageAdapter(this$0.languages, this$0.languageListener);
            // The fragment itself serves as the Context for the vertical layout manager.
            $binding.list.setLayoutManager(new LinearLayoutManager(this$0));
            $binding.list.setAdapter(this$0.adapter);

            // The listener receives the holder itself rather than its string, so it reads whatever
            // code the holder contains when clicked.
            $binding.button.setOnClickListener(new LanguageSelectClickListener($binding, this$0, $bottomSheetDialog, stringRef));
        }
    }

}

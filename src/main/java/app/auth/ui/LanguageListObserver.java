/*
 * Fills the edit-profile language list whenever the observed list of languages changes. It keeps
 * only languages whose names match a fixed set of nine, hides the progress bar, and if any remain,
 * shows the list and action button, marks the language whose locale matches the stored selection
 * (default "en"), and installs a new adapter on the recycler view. The fragment's languages,
 * selectedLanguage, originalName and languageAdapter fields are shared with the fragment and
 * written here.
 */
package app.auth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileFragmentBinding;
import app.onboarding.LanguageAdapter;
import analytics.AppFonts;
import extensions.ViewUtils;

import com.calvetec.browser.data.model.languages.Language;
import com.calvetec.browser.ui.auth.EditProfileFragment;

import kotlin.text.StringsKt;

import java.util.List;

import util.Helpers;

public final class LanguageListObserver implements Observer<List<? extends Language>> {

        public final EditProfileFragment fragment;

        public LanguageListObserver(EditProfileFragment editProfileFragment) {
            this.fragment = editProfileFragment;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(List<? extends Language> list) {
            EditProfileFragment fragment = this.fragment;
            // A null or empty emission changes nothing, leaving the progress bar and any earlier
            // list as they were.
            if (list != null && !list.isEmpty()) {
                String localKey = "en";
                // The list is rebuilt on every emission, so a repeated load does not list a
                // language twice.
                fragment.languages.clear();
                for (Language lang : list) {
                    // Matching is by exact name, case included, so a language named "english" is
                    // dropped.
                    if (Helpers.objectEquals(lang.getName(), "English") || Helpers.objectEquals(
                            lang.getName(),
                            "Bangla"
                        ) || Helpers.objectEquals(lang.getName(), "Hindi")
                        || Helpers.objectEquals(lang.getName(), "Kannada") || Helpers.objectEquals(
                            lang.getName(),
                            "Malay"
                        ) || Helpers.objectEquals(lang.getName(), "Tamil")
                        || Helpers.objectEquals(lang.getName(), "Telugu") || Helpers.objectEquals(
                            lang.getName(),
                            "Marathi"
                        ) || Helpers.objectEquals(lang.getName(), "Gujarati")
                    ) {
                        fragment.languages.add(lang);
                    }
                }
                ProgressBar progressBar = ((ProfileFragmentBinding) fragment.getBinding()).progressBar;
                ViewUtils.hide(progressBar);
                // If no names match, only the progress bar is hidden and the list and button stay
                // as they were.
                if (!fragment.languages.isEmpty()) {
                    RecyclerView recyclerView = ((ProfileFragmentBinding) fragment.getBinding()).recyclerView;
                    ViewUtils.show(recyclerView);
                    Button saveButton = ((ProfileFragmentBinding) fragment.getBinding()).actionButton;
                    ViewUtils.show(saveButton);
                    Context requireContext = fragment.requireContext();
                    // The default preferences are cached in a shared static field on first use and
                    // reused afterwards.
                    if (AppFonts.sharedPreferences == null) {
                        AppFonts.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                            requireContext
                        );
                    }
                    SharedPreferences sharedPreferences = AppFonts.sharedPreferences;
                    String string = sharedPreferences == null ? null : sharedPreferences.getString(
                        "SELECTED_LANGUAGE",
                        ""
                    );
                    // A missing value becomes "en". An empty value after trimming also leaves
                    // localKey at "en", while a stored "hi" would select the language with locale
                    // "hi".
                    String string2 = string == null ? "en" : string;
                    if (StringsKt.trim((CharSequence) string2).toString().length() > 0) {
                        localKey = string2;
                    }
                    // If no locale matches, selectedLanguage and originalName keep whatever values
                    // they had.
                    int i2 = 0;
                    // The loop does not stop at a match; if two languages share the locale, both
                    // are marked selected and the later one becomes selectedLanguage and sets the
                    // counter text and originalName.
                    for (Language language : fragment.languages) {
                        if (Helpers.objectEquals(language.getLocale(), localKey)) {
                            // i2 counts positions in step with the loop, so this is the same
                            // object as language.
                            fragment.languages.get(i2).setSelected(true);
                            fragment.selectedLanguage = fragment.languages.get(i2);
                            ((ProfileFragmentBinding) fragment.getBinding()).counterView.setText(
                                language.getName()
                            );
                            fragment.originalName = String.valueOf(language.getName());
                        }
                        i2++;
                    }
                    // A new adapter is built on every non-empty emission, over the same list
                    // instance the fragment keeps.
                    fragment.languageAdapter = new LanguageAdapter(
                        fragment.languages,
                        fragment.languageSelectionListener
                    );
                    ((ProfileFragmentBinding) fragment.getBinding()).recyclerView.setLayoutManager(
                        new LinearLayoutManager(fragment.requireContext())
                    );
                    ((ProfileFragmentBinding) fragment.getBinding()).recyclerView.setAdapter(
                        fragment.languageAdapter
                    );
                }
            }
        }
    }

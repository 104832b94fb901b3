/*
 * Reacts to each emitted list of languages on the splash screen. It first narrows the activity's
 * languages list to the supported names. Then, when privacyAccepted is true and at least one
 * language remains, it slides the content in, preselects English, binds the list to a RecyclerView
 * through a new LanguageAdapter, and wires the secondary button. All state lives on the
 * SplashActivity: languages, selectedLanguage, languageAdapter and binding are read and written
 * here.
 */
package app.onboarding;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LottieWebBinding;

import com.calvetec.browser.data.model.languages.Language;
import com.calvetec.browser.ui.onboarding.SplashActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.browser.listeners.DispatchClickListener;

import util.Helpers;

public final class LanguagesObserver implements Observer {
    public final SplashActivity activity;

    public LanguagesObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SplashActivity splashActivity = this.activity;
        List<Language> list = (List) obj;
        int zeroValue = SplashActivity.zeroValue;
        Helpers.checkParamNotNull(splashActivity, "this$0");
        // A null emission keeps the previous list, so the screen below can still be built from it.
        if (list != null) {
            // Only names in this fixed set are kept, matched exactly and case-sensitively. Each
            // emission replaces what the list held, so a repeated emission adds no duplicates.
            splashActivity.languages.clear();
            for (Language language : list) {
                if (Helpers.objectEquals(language.getName(), "English") || Helpers.objectEquals(language.getName(), "Bangla") || Helpers.objectEquals(language.getName(), "Hindi") || Helpers.objectEquals(language.getName(), "Kannada") || Helpers.objectEquals(language.getName(), "Malay") || Helpers.objectEquals(language.getName(), "Tamil") || Helpers.objectEquals(language.getName(), "Telugu") || Helpers.objectEquals(language.getName(), "Marathi") || Helpers.objectEquals(language.getName(), "Gujarati")) {
                    splashActivity.languages.add(language);
                }
            }
        }
        // If either condition fails, this emission only updates the list and the UI is left as it
        // was.
        if (splashActivity.privacyAccepted && !splashActivity.languages.isEmpty()) {
            Animation loadAnimation = AnimationUtils.loadAnimation(splashActivity, com.calvetec.browser.R.anim.slide_up);
            Helpers.checkNotNullNamed(loadAnimation, "loadAnimation(this, R.anim.slide_up)");
            LottieWebBinding lottieWebBinding = splashActivity.binding;
            // throwUninitialized reports the missing binding, and the throw null after it ends the
            // method either way; the same pattern guards each later read of binding.
            if (lottieWebBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            }
            // 0 is View.VISIBLE. The layout is made visible before the slide-up animation starts,
            // so the animation is seen.
            lottieWebBinding.contentLayout.setVisibility(0);
            LottieWebBinding animationBinding = splashActivity.binding;
            if (animationBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            }
            animationBinding.contentLayout.startAnimation(loadAnimation);
            // Preselect English if it is among the offered languages.
            Iterator<Language> it = splashActivity.languages.iterator();
            // index follows the iterator's position so the match can be fetched with get(index).
            // Example: the list Bangla, English stops at index 1.
            int index = 0;
            while (it.hasNext()) {
                int nextIndex = index + 1;
                String name = it.next().getName();
                if (name != null) {
                    // Unlike the exact filter above, this match lowercases with Locale.ROOT, so
                    // English in any case is found.
                    name = name.toLowerCase(Locale.ROOT);
                    Helpers.checkNotNullNamed(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                }
                // break stops at the first match, so at most one item is marked; if none matches,
                // selectedLanguage keeps its earlier value.
                if (Helpers.objectEquals(name, "english")) {
                    splashActivity.languages.get(index).setSelected(true);
                    splashActivity.selectedLanguage = splashActivity.languages.get(index);
                    break;
                }
                index = nextIndex;
            }
            // A new adapter is built each time this branch runs, over the same languages list the
            // activity keeps.
            splashActivity.languageAdapter = new LanguageAdapter(splashActivity.languages, splashActivity.languageSelectionListener);
            LottieWebBinding listBinding = splashActivity.binding;
            if (listBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            }
            RecyclerView recyclerList = listBinding.recyclerList;
            recyclerList.setLayoutManager(new LinearLayoutManager(splashActivity));
            recyclerList.setAdapter(splashActivity.languageAdapter);
            LottieWebBinding buttonBinding = splashActivity.binding;
            if (buttonBinding == null) {
                Helpers.throwUninitialized("binding");
                throw null;
            }
            // The secondary button is wired only here, after the list is ready, with a
            // DispatchClickListener given this activity and the code 3.
            buttonBinding.secondaryButton.setOnClickListener(new DispatchClickListener(splashActivity, 3));
        }
    }
}

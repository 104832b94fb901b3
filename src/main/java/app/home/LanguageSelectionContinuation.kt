/*
 * Suspend function object run after a language is picked in a bottom sheet. It dismisses the
 * sheet, logs the picked value as an analytics event, then saves the locale under
 * SELECTED_LANGUAGE.
 */
package app.home

import android.os.Bundle
import analytics.AppFonts
import com.calvetec.browser.ui.fragment.SettingsFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LanguageSelectionContinuation(
    private val bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val settingsFragment: SettingsFragment,
    private val selectedLanguage: Ref.ObjectRef<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheet.dismiss()
        // The Ref is read when this runs, and its string only feeds the analytics event. The
        // stored preference comes from the fragment's selectedLanguage, which is a separate
        // source.
        val selectedLang = selectedLanguage.element
        val bundle = Bundle()
        bundle.putString("settings_lang_change", selectedLang)
        try {
            // Throws when the app context has not been initialised yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("settings_lang_change", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val prefKey = "SELECTED_LANGUAGE"
        // With no selected language, "en" is stored.
        val locale = settingsFragment.selectedLanguage?.locale ?: "en"
        AppFonts.put(settingsFragment, prefKey, locale)
    }
}

/*
 * Callback that LanguageAdapter calls with the language a user tapped.
 */
package app.onboarding

import com.calvetec.browser.data.model.languages.Language

interface LanguageSelectionListener {
    fun onLanguageSelected(language: Language)
}

/*
 * Suspends for the repository's language list and posts it to languages, skipping when data is
 * null.
 */
package app.auth.ui

import com.calvetec.browser.ui.auth.AuthViewModel

suspend fun getLanguagesCoroutine(viewModel: AuthViewModel) {
    val result = viewModel.repository.getLanguagesNew()
    result.data?.let {
        viewModel.languages.postValue(it)
    }
}

package app.onboarding

import com.calvetec.browser.ui.onboarding.OnboardingViewModel

suspend fun OnboardingViewModel.getLanguages() {
        // A null result leaves languages unchanged. postValue may be called from any
        // thread.
        repository.getLanguagesNew().data?.let { data ->
            languages.postValue(data)
        }
    }

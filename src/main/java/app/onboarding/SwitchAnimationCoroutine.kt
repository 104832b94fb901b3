/*
 * Reads IS_LOGGED_IN once, suspending until the preference flow emits, stores it on the activity,
 * and fetches languages only when not logged in.
 */
package app.onboarding

import app.prefs.PreferenceStore
import com.calvetec.browser.ui.onboarding.SplashActivity
import kotlinx.coroutines.flow.first

internal suspend fun switchAnimation(activity: SplashActivity) {
    activity.isLoggedIn = PreferenceStore.observe(activity, "IS_LOGGED_IN").first()
    if (activity.isLoggedIn.not()) {
        activity.onboardingViewModel.fetchLanguages()
    }
}

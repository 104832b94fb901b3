/*
 * Marks the privacy policy as opened and saves the TERMS_AND_CONDITIONS preference before calling
 * showInterstitialOrNext.
 */
package app.onboarding

import app.prefs.PreferenceStore
import com.calvetec.browser.ui.onboarding.SplashActivity

internal suspend fun openPrivacyPolicyCoroutine(activity: SplashActivity) {
    activity.privacyPolicyOpened = true
    PreferenceStore.save(activity, "TERMS_AND_CONDITIONS")
    activity.showInterstitialOrNext()
}

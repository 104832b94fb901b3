/*
 * Stores the selected language's locale, or "en" when none is selected, under SELECTED_LANGUAGE.
 * It then sends a guest login request whose country code is resolved through the fallbacks below.
 * Each source is uppercased and skipped when it is empty or when reading it throws.
 */
package app.onboarding

import android.content.Context
import android.telephony.TelephonyManager
import analytics.AppFonts
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.calvetec.browser.ui.onboarding.SplashActivity
import java.util.Locale

internal fun selectLanguage(activity: SplashActivity) {
    val language = activity.selectedLanguage?.locale ?: "en"
    AppFonts.putString(activity, "SELECTED_LANGUAGE", language)
    val onboardingViewModel = activity.onboardingViewModel
    // Country: SIM first, then network, then device locale, else "IN"
    var country: String? = try {
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (!telephonyManager.simCountryIso.isNullOrEmpty()) {
            // Uppercasing with Locale.US keeps the result independent of the device locale, so
            // "in" becomes "IN".
            telephonyManager.simCountryIso.uppercase(Locale.US)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (country == null) {
        country = try {
            val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (!telephonyManager.networkCountryIso.isNullOrEmpty()) {
                telephonyManager.networkCountryIso.uppercase(Locale.US)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (country == null) {
            country = try {
                // The first configured locale's country may be empty for a language-only locale,
                // which falls through to "IN".
                val localeCountryISO: String? = activity.resources.configuration.locales.get(0).country
                if (!localeCountryISO.isNullOrEmpty()) {
                    localeCountryISO.uppercase(Locale.US)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (country == null) {
                country = "IN"
            }
        }
    }
    onboardingViewModel.guestLogin(
        GuestUserLoginRequest(
            countryCode = country
        )
    )
}

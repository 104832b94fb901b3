/*
 * Settings block for Firebase Remote Config that sets the minimum fetch interval to one hour (3600
 * seconds).
 */
package app.browser.listeners

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600L)
    }
}

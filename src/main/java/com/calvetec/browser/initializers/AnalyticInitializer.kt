/*
 * Runs at app startup through androidx.startup, with no prerequisites, to fill the shared AppFonts
 * analytics object: it stores the context and a FirebaseAnalytics instance, then records device
 * type and root status as user properties.
 */
package com.calvetec.browser.initializers

import analytics.AppFonts
import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticInitializer : Initializer<AppFonts> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): AppFonts {
        val analytics = AppFonts.Analytics
        // Setup is serialized on the shared object; any exception is printed, and the object is
        // returned with whatever was set before the failure.
        synchronized(analytics) {
            try {
                AppFonts.sAppContext = context
                AppFonts.mFirebaseAnalytics =
                    FirebaseAnalytics.getInstance(context)
                analytics.setUserProperty(
                    "DeviceType",
                    analytics.getDeviceType(context)
                )
                analytics.setUserProperty(
                    "Rooted",
                    java.lang.Boolean.toString(analytics.isRooted())
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return AppFonts.Analytics
    }

}

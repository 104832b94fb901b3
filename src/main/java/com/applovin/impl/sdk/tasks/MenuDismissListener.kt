/*
 * Runs one action picked by kind on a target whose type depends on that kind; a target of another
 * type makes run throw ClassCastException.
 */
package com.applovin.impl.sdk.tasks

import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HomeFragment
import com.calvetec.browser.ui.onboarding.SplashActivity
import com.example.fileexplorer.activity.NormalFilePickActivity

class MenuDismissListener(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 and 1 were ad-SDK internals (the SDK runs its own); they do nothing here.
            0, 1 -> {
            }
            2 -> {
                val browser = target as NewBrowserActivity
                // Assumes the first entry of fragments is a HomeFragment; an empty list or another
                // type throws.
                val fragment = browser.fragments.get(0) as HomeFragment
                fragment.loadProfilePicture(NewBrowserActivity.defaultUser)
            }
            3 -> {
                val activity = target as SplashActivity
                activity.showPrivacyConsent()
            }
            else -> {
                // Any kind outside 0 to 3, negative ones included, lands here.
                val activity = target as NormalFilePickActivity
                activity.requestStoragePermission()
            }
        }
    }
}

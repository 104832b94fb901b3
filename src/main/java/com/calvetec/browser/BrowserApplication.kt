/*
 * Application subclass that installs multidex when its base context attaches and, in onCreate,
 * creates the container holding the billing helper, configured with two subscription SKUs and no
 * in-app SKUs.
 */
package com.calvetec.browser

import android.content.Context
import androidx.multidex.MultiDex
import app.billing.BillingHelper
import core.BaseApplication

class BrowserApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        billingContainer = BillingContainer()
    }

    /**
     * Holds a Lazy rather than the helper itself; reading its value before onCreate fails because
     * the lateinit container is still unset.
     */
    val billingManager = lazy { billingContainer.billingHelper }

    lateinit var billingContainer: BillingContainer

    /**
     * Holds the shared billing client for the application.
     * */
    inner class BillingContainer {
        val billingHelper = BillingHelper.getInstance(
            application = this@BrowserApplication,
            subsSKUList = arrayOf("p1m", "p1y"),
            inappSKUList = arrayOf()
        )
    }
}

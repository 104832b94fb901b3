package com.calvetec.browser.foss.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.browser.TabManager
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The browser screen for its tests: started as the splash starts it (its class, with the link it was opened with), no tabs kept from another test. */
abstract class BrowserScreen {
    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var controller: ActivityController<NewBrowserActivity>

    @Before
    fun noTabs() = TabManager.tabs.clear()

    @After
    fun close() = controller.pause().stop().destroy().let {}

    protected fun start(link: String? = null) = start(Intent(app, NewBrowserActivity::class.java).setData(link?.let(Uri::parse)))

    protected fun start(intent: Intent): NewBrowserActivity {
        controller = Robolectric.buildActivity(NewBrowserActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    protected fun loaded(a: NewBrowserActivity) = shadowOf(a.currentWebView).lastLoadedUrl
}

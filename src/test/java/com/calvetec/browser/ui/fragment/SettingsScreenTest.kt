/*
 * Tests the settings activity, which SettingsFragment is even though its name says fragment, and
 * the account screens under Robolectric. Several pieces of state are shared between tests: the
 * default SharedPreferences, which prefs() reads back; AppFonts.prefs, a static cache cleared
 * before each test; TabManager.tabs; and the BASE_URL_PROPERTY system property that points the API
 * client at a server. Tests that need the API call online() and stop the server in finally.
 * signIn() drives Google sign-in through a set account and waits for the result toast, and
 * profile() builds on it by reopening the account screen, which then shows the profile. Server
 * replies arrive on other threads, so many steps poll with sleep and idle.
 */
package com.calvetec.browser.ui.fragment

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import analytics.AppFonts
import app.browser.TabManager
import app.home.AppearanceFragment
import app.network.ThemeColorPalette
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.TestDevice

/** The settings screen as the browser menu starts it: an activity of its own. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Application context, used for intents, preferences, colours and the cache directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Moves the looper's clock forward 100 ms, so tasks posted with a short delay run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    /**
     * The default preferences, where settings and login state are stored.
     */
    private fun prefs() = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Built from an explicit intent and idled once, so its views are bound before a test touches
     * them.
     */
    private fun settings(): SettingsFragment =
        Robolectric.buildActivity(SettingsFragment::class.java, Intent(app, SettingsFragment::class.java)).setup().get().also { idle() }

    /** The app caches its preferences in a static; each test has fresh ones. */
    @Before
    fun freshPrefs() { AppFonts.prefs = null }

    /**
     * Flips four switches, each of which writes its own key.
     */
    @Test
    fun switchesAreStored() {
        val s = settings()
        s.binding.itemOne.toggle.performClick()
        s.binding.itemThree.toggle.performClick()
        s.binding.itemFive.toggle.performClick()
        s.binding.itemSeven.toggle.performClick()
        // These two switches start off, so one click stores true.
        assertTrue(prefs().getBoolean("adBlock", false))
        assertTrue(prefs().getBoolean("dataSaving", false))
        // These two start on, so one click stores false; the keys are spelled as the app stores
        // them.
        assertEquals(false, prefs().getBoolean("notifactionSwitch", true))
        assertEquals(false, prefs().getBoolean("trendingSearchSwitch", true))
        // A fresh settings screen reads the stored value back, so its switch shows on.
        assertEquals(true, settings().binding.itemOne.toggle.isChecked)
    }

    @Test
    fun theChosenSearchEngineIsStoredAndShown() {
        val s = settings()
        s.binding.itemFour.container.performClick()
        // The search engine row opens a bottom sheet whose list holds one child per engine.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = sheet.findViewById<ViewGroup>(com.calvetec.browser.R.id.id_7f0a024d)!!
        // The child at index 1 is picked; the stored name below shows which engine that is.
        rows.getChildAt(1).performClick()
        idle()
        // The engine is stored by its uppercase name, and the row's description shows the same
        // text.
        assertEquals("DUCKDUCKGO", prefs().getString("default_search_engine", ""))
        assertEquals("DUCKDUCKGO", s.binding.itemFour.descriptionView.text.toString())
    }

    @Test
    fun aNewColourRestartsTheBrowserKeepingItsTabs() {
        // Tabs are cleared so the count taken after the browser starts can be compared after the
        // restart.
        TabManager.tabs.clear()
        val browser = Robolectric.buildActivity(NewBrowserActivity::class.java).setup().get()
        idle()
        val tabs = TabManager.tabs.size
        val s = settings()
        s.binding.itemTwo.container.performClick()
        idle()
        // The colour row closes settings and shows the appearance picker inside the browser.
        assertTrue(s.isFinishing)
        val picker = browser.supportFragmentManager.fragments.filterIsInstance<AppearanceFragment>().single()
        val list = (picker.binding as app.binding.RecyclerLayoutBinding).recyclerView
        // Laid out so position 2 has a holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        (list.findViewHolderForAdapterPosition(2) as app.history.ThemeColorAdapter.ColorHolder).binding.secondCard.performClick()
        idle()
        // Picking a colour finishes the browser and starts a new one marked as coming from
        // appearance.
        assertTrue(browser.isFinishing)
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(NewBrowserActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_FROM_APPEARANCE", false))
        // A theme id other than 0 shows a colour was stored.
        assertTrue(prefs().getInt("themeId", 0) != 0)
        // The restart is built from the started intent; TabManager.tabs is not cleared here, so
        // the tab count carries over.
        val restarted = Robolectric.buildActivity(NewBrowserActivity::class.java, next).setup().get()
        idle()
        assertEquals(tabs, TabManager.tabs.size)
        // The picked colour is the restarted browser's theme colour, which its page progress bar shows.
        val picked = app.getColor(ThemeColorPalette.themeColors[2].darkColor)
        // indicatorColor is an array, and its first entry is compared.
        assertEquals(picked, restarted.binding.progressIndicator.indicatorColor[0])
    }

    /** The API server stand-in, reached over a network that has the internet. */
    private fun online(): apiserver.ApiServer {
        // The network is set up before the server starts, so the app sees an internet connection.
        TestDevice.network()
        return apiserver.ApiServer.startForApp()
    }

    @Test
    fun aLanguageFromTheApiIsStored() {
        // The server is stopped in finally, even when an assert fails.
        val server = online()
        try {
            val s = settings()
            // Opens the language sheet, whose list is filled from the API; polls up to 50 times,
            // 100 ms apart, until the adapter is set.
            s.binding.titleOne.performClick()
            repeat(50) { if (s.adapter == null) { Thread.sleep(100); idle() } }
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            val list = sheet.findViewById<RecyclerView>(com.calvetec.browser.R.id.rvLanguage)
                ?: error("no list")
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // The position comes from the fetched list, so the test does not depend on its order.
            val hindi = s.languages.indexOfFirst { it.name == "Hindi" }
            list.findViewHolderForAdapterPosition(hindi)!!.itemView.performClick()
            sheet.findViewById<android.view.View>(com.calvetec.browser.R.id.btnSave)!!.performClick()
            idle()
            // The language is stored by its code, and saving dismisses the sheet.
            assertEquals("hi", prefs().getString("SELECTED_LANGUAGE", ""))
            assertTrue(!sheet.isShowing)
        } finally { server.stop() }
    }

    /** The account screen as the menu starts it, logged out; Google sign-in answers with [token], or fails. */
    private fun signIn(token: String?): com.calvetec.browser.ui.auth.AuthBaseFragment {
        // A reference to setSignInAccount, called twice below.
        val google = com.google.android.gms.auth.api.signin.GoogleSignIn::setSignInAccount
        // The account carries the token, or chooser when no token is given.
        google(com.google.android.gms.auth.api.signin.GoogleSignInAccount(token ?: "chooser"))
        val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
        idle()
        val login = a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.LoginHomeFragment>().single()
        login.binding.cardOne.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        // In the failing case the account is cleared after the sign-in intent is asked for but
        // before its result comes back, so no account is found.
        if (token == null) google(null)
        // The result is OK with an empty intent.
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, Intent())
        // Any toast marks the end of sign-in; this waits up to about 5 seconds for one.
        repeat(50) { if (org.robolectric.shadows.ShadowToast.getLatestToast() == null) { Thread.sleep(100); idle() } }
        return a
    }

    @Test
    fun googleSignInLogsInWithTheServer() {
        val server = online()
        try {
            val a = signIn("google-id-token")
            assertEquals("Login Successful", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertTrue(prefs().getBoolean("userLoggedIn", false))
            // The token saved from the server is more than four characters long.
            assertTrue(prefs().getString("authToken", "")!!.length > 4)
            assertTrue(a.isFinishing)
        } finally { server.stop() }
    }

    @Test
    fun aFailedGoogleSignInStaysLoggedOut() {
        signIn(null)
        assertEquals("Google SignIn failed!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(false, prefs().getBoolean("userLoggedIn", false))
    }

    @Test
    fun loggedInTheAccountScreenIsTheProfileAndLogoutClearsTheUser() {
        val server = online()
        try {
            signIn("google-id-token")
            // Reopened after login, the account screen starts at saved_fragment, the profile.
            val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
            idle()
            assertEquals(com.calvetec.browser.R.id.saved_fragment, a.navController.currentDestination!!.id)
            val profile = a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.EditProfileFragment>().single()
            // contentLayout logs out; the keys are set to empty strings, not removed, since a null
            // default would otherwise be returned.
            profile.binding.contentLayout.performClick()
            idle()
            assertEquals(false, prefs().getBoolean("userLoggedIn", true))
            assertEquals("", prefs().getString("authToken", null))
            assertEquals("", prefs().getString("loggedUser", null))
        } finally { server.stop() }
    }

    @Test
    fun theTermsLinkOpensInTheLoginWebViewAndBackClosesIt() {
        val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
        idle()
        val login = a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.LoginHomeFragment>().single()
        val text = login.binding.title!!.text as android.text.Spanned
        // Calling the first clickable span in the title opens the terms.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)[0].onClick(login.binding.title!!)
        assertEquals(android.view.View.VISIBLE, login.binding.webView.visibility)
        assertTrue(shadowOf(login.binding.webView).lastLoadedUrl!!.startsWith("http"))
        // Back hides the web view, and the activity stays open.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(android.view.View.GONE, login.binding.webView.visibility)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun anEditedProfileIsSavedAndAnEmptyPhoneStoresNoNumber() {
        val server = online()
        try {
            signIn("google-id-token")
            val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
            idle()
            val p = a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.EditProfileFragment>().single()
            p.binding.cardView.performClick()
            p.binding.secondInput.setText("Ada Lovelace")
            p.binding.thirdInput.setText("")
            // labelView saves the edits and closes the screen.
            p.binding.labelView.performClick()
            val saved = com.google.gson.JsonParser.parseString(prefs().getString("loggedUser", "")).asJsonObject
            assertEquals("Ada Lovelace", saved.get("fullName").asString)
            // An empty phone stores no number: the field is absent or JSON null.
            assertTrue(saved.get("phoneNumber") == null || saved.get("phoneNumber").isJsonNull)
            assertTrue(a.isFinishing)
        } finally { server.stop() }
    }

    @Test
    fun thePrivacyLinkOpensInTheBrowserAndClosesSettings() {
        // The browser must exist so the privacy link can open in its current tab.
        TabManager.tabs.clear()
        val browser = Robolectric.buildActivity(NewBrowserActivity::class.java).setup().get()
        idle()
        val s = settings()
        s.binding.titleThree.performClick()
        idle()
        // The loaded URL is the app's tnc_link string.
        assertEquals(s.getString(com.calvetec.browser.R.string.tnc_link), shadowOf(browser.currentWebView).lastLoadedUrl)
        assertTrue(s.isFinishing)
    }

    @Test
    fun theDefaultBrowserRowOpensTheSheetWhichOpensTheSystemDefaults() {
        val s = settings()
        s.binding.itemSix.container.performClick()
        idle()
        // The sheet is found by the tag it was added under.
        val sheet = s.supportFragmentManager.findFragmentByTag("defaultAppFragment") as app.auth.ui.AuthBottomSheet
        sheet.requireView().findViewById<android.view.View>(com.calvetec.browser.R.id.actionButton).performClick()
        idle()
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", shadowOf(s).nextStartedActivity.action)
        assertTrue(prefs().getBoolean("DEFAULT_APP_INTENT_LAUNCHED", false))
        // After launching the system defaults screen the sheet is removed and a flag is stored.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun trendingTurnedOffInSettingsIsHiddenOnHome() {
        // Trending is switched off before the browser starts, so home hides its trending footer.
        settings().binding.itemSeven.toggle.performClick()
        TabManager.tabs.clear()
        val home = Robolectric.buildActivity(NewBrowserActivity::class.java).setup().get().fragments.first() as HomeFragment
        idle()
        assertEquals(android.view.View.GONE, home.binding.footerLeft.visibility)
    }

    @Test
    fun aLoginTheServerRefusesStaysLoggedOutAndSkipLeaves() {
        val server = online()
        try {
            // The base URL points under a path the server does not serve, giving a 404 toast.
            System.setProperty(apiserver.ApiServer.BASE_URL_PROPERTY, server.baseUrl() + "missing/")
            val a = signIn("google-id-token")
            assertEquals("Login attempt failed! code - 404", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertEquals(false, prefs().getBoolean("userLoggedIn", false))
            val login = a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.LoginHomeFragment>().single()
            // Both login cards stay visible, and cardThree leaves without logging in, with
            // authToken left empty.
            assertTrue(login.binding.cardOne.isShown && login.binding.cardThree.isShown)
            login.binding.cardThree.performClick()
            assertTrue(a.isFinishing)
            assertEquals("", prefs().getString("authToken", null))
        } finally { server.stop() }
    }

    /** A login reply of 200 whose result is null carries no user: the login fails and nobody is logged in. */
    @Test
    fun aLoginReplyWithoutAUserStaysLoggedOut() {
        TestDevice.network()
        // A JDK HttpServer on port 0, so the system picks a free port.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("localhost", 0), 0)
        // Every request under /api/ gets a 200 whose result is null.
        server.createContext("/api/") { ex ->
            val body = """{"result":null}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
        }
        server.start()
        // Set after start(), so the bound port is known; both the server and the property are
        // cleaned up in finally.
        System.setProperty(apiserver.ApiServer.BASE_URL_PROPERTY, "http://localhost:${server.address.port}/api/")
        try {
            signIn("google-id-token")
            // Checked with startsWith, so any text after that prefix is allowed.
            assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Login attempt failed! no response data"))
            assertEquals(false, prefs().getBoolean("userLoggedIn", false))
        } finally { server.stop(0); System.clearProperty(apiserver.ApiServer.BASE_URL_PROPERTY) }
    }

    /** The profile screen, as the account screen opens it once logged in. */
    private fun profile(): com.calvetec.browser.ui.auth.EditProfileFragment {
        signIn("google-id-token")
        val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
        idle()
        return a.supportFragmentManager.findFragmentById(com.calvetec.browser.R.id.auth_base_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<com.calvetec.browser.ui.auth.EditProfileFragment>().single()
    }

    /**
     * The stored user JSON, parsed into an object.
     */
    private fun savedUser() = com.google.gson.JsonParser.parseString(prefs().getString("loggedUser", "")).asJsonObject

    @Test
    fun aPickedAvatarIsSavedWithTheProfile() {
        val server = online()
        try {
            val p = profile()
            p.binding.iconView.performClick()
            // The avatar is picked through an ACTION_PICK result holding a file Uri.
            val pick = shadowOf(p.requireActivity()).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            val file = java.io.File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(p.requireActivity()).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                Intent().setData(android.net.Uri.fromFile(file)))
            idle()
            // Picking an image enables save.
            assertTrue(p.binding.secondaryButton.isEnabled)
            p.binding.secondaryButton.performClick()
            // The picture's mediaUrl is the picked file's Uri as a string.
            assertEquals(android.net.Uri.fromFile(file).toString(), savedUser().getAsJsonObject("profilePicture").get("mediaUrl").asString)
            assertTrue(p.requireActivity().isFinishing)
        } finally { server.stop() }
    }

    @Test
    fun aShortPhoneNumberIsRefusedAndOneTypedWithSpacesIsStoredAsItsDigits() {
        val server = online()
        try {
            val p = profile()
            // Five digits are refused with a toast, and nothing is saved.
            p.binding.thirdInput.setText("12345")
            p.binding.secondaryButton.performClick()
            assertEquals("Please enter a valid number", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertTrue(!p.requireActivity().isFinishing)
            assertTrue(savedUser().get("phoneNumber") == null)
            // Spaces are trimmed and removed, so the number is stored as the Long 9876543210.
            p.binding.thirdInput.setText(" 98765 43210 ")
            p.binding.secondaryButton.performClick()
            assertEquals(9876543210L, savedUser().get("phoneNumber").asLong)
        } finally { server.stop() }
    }

    @Test
    fun aLanguagePickedOnTheProfileIsStoredAndShown() {
        val server = online()
        try {
            val p = profile()
            // Waits up to about 5 seconds for the languages fetched from the API.
            repeat(50) { if (p.languages.isEmpty()) { Thread.sleep(100); idle() } }
            p.binding.valueView.performClick()
            val list = p.binding.recyclerView
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(p.languages.indexOfFirst { it.name == "Hindi" })!!.itemView.performClick()
            p.binding.actionButton.performClick()
            assertEquals("hi", prefs().getString("SELECTED_LANGUAGE", ""))
            // The picked language's name is shown on the profile.
            assertEquals("Hindi", p.binding.counterView.text.toString())
        } finally { server.stop() }
    }

    @Test
    fun theProfileOpensWhenItsLanguagesCannotBeHad() {
        val server = online()
        // Signs in while the server is up, then stops it and points the base URL at the dead
        // address, so the language fetch fails.
        signIn("google-id-token")
        server.stop()
        System.setProperty(apiserver.ApiServer.BASE_URL_PROPERTY, server.baseUrl())
        try {
            val a = Robolectric.buildActivity(com.calvetec.browser.ui.auth.AuthBaseFragment::class.java).setup().get()
            // Waits a fixed 2 seconds; the screen still lands on the profile.
            repeat(20) { Thread.sleep(100); idle() }
            assertEquals(com.calvetec.browser.R.id.saved_fragment, a.navController.currentDestination!!.id)
        } finally { System.clearProperty(apiserver.ApiServer.BASE_URL_PROPERTY) }
    }
}

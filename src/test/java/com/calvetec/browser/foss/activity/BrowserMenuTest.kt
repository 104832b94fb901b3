/*
 * Exercises NewBrowserActivity's page menu, bottom-bar menu panel, site settings dialog and
 * related prompts under Robolectric by tapping the views a user would tap. Results are read back
 * from the WebView shadow, TabManager, RecordStore, the bookmark DAO, toasts, the clipboard and
 * started intents. Each test opens a page through BrowserScreen.start(), which clears leftover
 * tabs first and tears the activity down afterwards. The helpers walk the latest dialog's view
 * tree: pageMenu() picks a row of the search box menu, siteChips() opens site settings, and
 * menuPanel() and panelAction() open the panel. Clicks post work to the main looper, so the steps
 * idle it before asserting.
 */
package com.calvetec.browser.foss.activity

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import app.browser.TabManager
import com.calvetec.browser.R
import com.calvetec.browser.ui.onboarding.SplashActivity
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.BrowserItem
import storage.RecordStore
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The page menu, the menu panel and the site settings of the browser, on a page opened in it. */
@RunWith(RobolectricTestRunner::class)
class BrowserMenuTest : BrowserScreen() {
    /**
     * Depth-first walk that lists the root first and then each child's subtree in child order, so
     * first() returns the earliest match in tree order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else listOf()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: listOf())

    /** A tap on the search box's menu icon, then on the row at position. */
    private fun pageMenu(a: NewBrowserActivity, position: Int) {
        a.binding.toolbar.imageMenu.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.all(ListView::class.java).first()
        // A null view is enough here because only the list's item click listener reacts to the
        // position.
        list.performItemClick(null, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The chips of the site settings dialog opened from the search box's lock icon. */
    private fun siteChips(a: NewBrowserActivity): List<Chip> {
        // Every call opens a fresh dialog, so chips read later show the current checked state and
        // not a stale one.
        a.binding.toolbar.imageSecure.performClick()
        return ShadowDialog.getLatestDialog().window!!.decorView.all(Chip::class.java)
    }

    @Test
    fun theFavouritePageOpensHereThenInANewTab() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("favoriteURL", "https://fav.example/").commit()
        val a = start("https://example.org/")
        pageMenu(a, 0)
        assertEquals("https://fav.example/", loaded(a))
        // Row 0 reuses the current tab, so the count stays at 1. Row 1 then adds a second tab
        // showing the same favourite.
        assertEquals(1, TabManager.tabs.size)
        pageMenu(a, 1)
        assertEquals(2, TabManager.tabs.size)
        assertEquals("https://fav.example/", loaded(a))
    }

    @Test
    fun closeTabFromThePageMenuLeavesTheOtherTab() {
        val a = start("https://example.org/")
        val one = a.currentTab
        pageMenu(a, 1)
        // titleThree shows the number of open tabs.
        assertEquals("2", a.binding.titleThree.text.toString())
        pageMenu(a, 4)
        assertEquals(1, TabManager.tabs.size)
        // assertSame checks that the surviving tab is the original object and not a new one
        // standing in for it.
        assertSame(one, a.currentTab)
        assertEquals("1", a.binding.titleThree.text.toString())
        assertEquals("https://example.org/", a.currentWebView.url)
    }

    @Test
    fun moreOpensTheMenuPanelWhoseSettingsIconOpensSettings() {
        val a = start("https://example.org/")
        pageMenu(a, 5)
        assertEquals(View.VISIBLE, a.binding.menuLayout.root.visibility)
        a.binding.menuLayout.actionIcon.performClick()
        assertEquals("com.calvetec.browser.ui.fragment.SettingsFragment", shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, a.binding.menuLayout.root.visibility)
    }

    @Test
    fun aProtectedSiteIsKeptReloadedWithTheProtectedProfileAndCanBeLetGo() {
        val a = start("https://www.example.org/page")
        val protect = siteChips(a).first { it.text == a.getString(R.string.site_protected) }
        assertFalse(protect.isChecked)
        protect.performClick()
        val store = RecordStore(a).apply { open(false) }
        assertEquals(listOf("example.org"), store.readAll("COOKIE"))
        assertEquals(1, shadowOf(a.currentWebView).reloadInvocations)
        assertEquals("profileProtected", a.currentWebView.pageProfile)
        // The dialog is reopened, so the chip reflects the stored state; a second tap removes the
        // site from the list.
        val again = siteChips(a).first { it.text == a.getString(R.string.site_protected) }
        assertTrue(again.isChecked)
        again.performClick()
        assertEquals(listOf<String>(), store.readAll("COOKIE"))
        store.close()
    }

    @Test
    fun theAdBlockChipTurnsAdBlockingOffAndOnForThePage() {
        val a = start("https://example.org/")
        val changed = a.getString(R.string.profile_changed)
        siteChips(a).first { it.text == changed }.performClick()
        // The chip turns ad blocking off for the page and switches the stored profile to
        // profileChanged. A second tap turns ad blocking back on.
        assertFalse(a.currentWebView.get("_adBlock"))
        assertEquals("profileChanged", a.sp.getString("profile", null))
        siteChips(a).first { it.text == changed }.performClick()
        assertTrue(a.currentWebView.get("_adBlock"))
    }
    /** Opens the menu panel from the bottom bar, and lets its bookmark check finish. */
    private fun menuPanel(a: NewBrowserActivity) {
        a.binding.menu.performClick()
        // The panel's bookmark check finishes off the main thread. The sleep gives it time, and
        // the idle then runs whatever it posted back.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenuPanelsDesktopButtonAsksForDesktopPagesThenMobileOnesAgain() {
        val a = start("https://example.org/")
        // The mobile user agent is captured before the toggle so the second tap can be checked
        // against the exact same string.
        val mobile = a.currentWebView.settings.userAgentString
        menuPanel(a)
        a.binding.menuLayout.rightIcon.performClick()
        assertTrue(a.currentWebView.desktopMode)
        assertFalse(mobile == a.currentWebView.settings.userAgentString)
        assertEquals(1, shadowOf(a.currentWebView).reloadInvocations)
        assertEquals(View.GONE, a.binding.menuLayout.root.visibility)
        menuPanel(a)
        a.binding.menuLayout.rightIcon.performClick()
        assertEquals(mobile, a.currentWebView.settings.userAgentString)
    }

    @Test
    fun theMenuPanelsBookmarkButtonSavesThePageThenRemovesIt() {
        val a = start("https://example.org/")
        val dao = a.database.bookmarkDao()
        // Each count runs the DAO query on a separate thread and blocks on get(), so the query
        // never runs on the test's main thread.
        val count = { Executors.newSingleThreadExecutor().submit(Callable { dao.countByUrl("https://example.org/") }).get() }
        menuPanel(a)
        a.binding.menuLayout.leftIcon.performClick()
        // Polls up to 101 times at 20 ms until the insert shows up; the removal below waits the
        // same way.
        for (i in 0..100) if (count() == 0) Thread.sleep(20)
        assertEquals(1, count())
        assertTrue(a.isBookmarked)
        a.binding.menuLayout.leftIcon.performClick()
        for (i in 0..100) if (count() == 1) Thread.sleep(20)
        assertEquals(0, count())
    }
    /** A site is on one list at a time: trusting a protected site lifts the protection, and so on. */
    @Test
    fun aSiteMovesFromListToListAndTakesThatListsProfile() {
        val a = start("https://example.org/")
        val store = RecordStore(a).apply { open(false) }
        siteChips(a).first { it.text == a.getString(R.string.site_protected) }.performClick()
        // Trusting the site clears it from COOKIE and puts it under JAVASCRIPT. Choosing standard
        // next moves it from JAVASCRIPT to REMOTE, and the page profile follows each move.
        siteChips(a).first { it.text == a.getString(R.string.site_trusted) }.performClick()
        assertEquals(listOf<String>(), store.readAll("COOKIE"))
        assertEquals(listOf("example.org"), store.readAll("JAVASCRIPT"))
        assertEquals("profileTrusted", a.currentWebView.pageProfile)
        siteChips(a).first { it.text == a.getString(R.string.site_standard) }.performClick()
        assertEquals(listOf<String>(), store.readAll("JAVASCRIPT"))
        assertEquals(listOf("example.org"), store.readAll("REMOTE"))
        assertEquals("profileStandard", a.currentWebView.pageProfile)
        store.close()
    }

    @Test
    fun aProfileButtonSetsTheProfileOfThePagesAndDefaultsPutProfilesBack() {
        val a = start("https://example.org/")
        // siteChips() is called only to open the dialog. The button is then found by its text in
        // that dialog's view tree.
        val button = { text: Int -> siteChips(a).let { ShadowDialog.getLatestDialog().window!!.decorView
            .all(AppCompatButton::class.java).first { it.text == a.getString(text) } } }
        button(R.string.profile_protected).performClick()
        assertEquals("profileProtected", a.currentWebView.profile)
        assertEquals(1, shadowOf(a.currentWebView).reloadInvocations)
        button(R.string.profile_defaults).performClick()
        // After the defaults button, JavaScript is read back as off for the current page.
        assertFalse(a.currentWebView.get("_javascript"))
    }

    @Test
    fun aLongPressOnTheLocationSettingTellsWhatItIs() {
        val a = start("https://example.org/")
        // Entry 7 of the site_settings array is the label of the row that gets the long press.
        val name = a.resources.getStringArray(R.array.site_settings)[7]
        siteChips(a)
        ShadowDialog.getLatestDialog().window!!.decorView.all(TextView::class.java).first { it.text == name }.performLongClick()
        // The toast text must equal the string resource passed here.
        assertEquals(a.getString(2131953282), ShadowToast.getTextOfLatestToast())
    }
    @Test
    fun theFavouriteInANewTabWithAChosenProfileOpensWithThatProfile() {
        val a = start("https://example.org/")
        pageMenu(a, 2)
        // Row 2 opens a second dialog, and its first row opens the favourite in a new tab with the
        // trusted profile.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.all(ListView::class.java).first()
        list.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, TabManager.tabs.size)
        assertEquals("about:blank", loaded(a))
        assertEquals("profileTrusted", a.currentWebView.profile)
    }

    @Test
    fun aFinishedDownloadIsToldAndItsDialogOpensTheDownloads() {
        val a = start("https://example.org/")
        // setPackage limits the broadcast to this app, so it reaches the activity's receiver.
        a.sendBroadcast(Intent(com.calvetec.browser.download.service.DownloadService.ACTION_DOWNLOAD_COMPLETE).setPackage(a.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Downloaded Successfully...", ShadowToast.getTextOfLatestToast())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.calvetec.browser.ui.fragment.DownloadFragment", shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** A tap on one of the page actions in the menu panel's icon row. */
    private fun panelAction(a: NewBrowserActivity, id: Int) {
        menuPanel(a)
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenuPanelSharesThePageLinkAndCopiesIt() {
        val a = start("https://example.org/")
        panelAction(a, 2131362684)
        // The chooser wraps an inner intent whose EXTRA_TEXT carries the page address, and sharing
        // closes the panel.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://example.org/", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(View.GONE, a.binding.menuLayout.root.visibility)
        panelAction(a, 2131362685)
        val clip = a.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("https://example.org/", clip.getItemAt(0).text.toString())
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addToHomeScreenPinsAShortcutNamedAsTypedThatOpensThePage() {
        val a = start("https://example.org/")
        panelAction(a, 2131362688)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<android.widget.EditText>(2131363270)
        // The name field starts filled with the page title.
        assertEquals(a.currentWebView.title, name.text.toString())
        // The spaces are trimmed, so " Example " becomes the label "Example".
        name.setText(" Example ")
        dialog.findViewById<View>(R.id.add).performClick()
        assertFalse(dialog.isShowing)
        val pinned = a.getSystemService(android.content.pm.ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("Example", pinned.shortLabel)
        // start() replaces controller and the @After step closes only the latest one, so the first
        // activity has to be closed here before the shortcut's intent opens another.
        controller.pause().stop().destroy()
        assertEquals("https://example.org/", loaded(start(pinned.intent!!)))
    }

    /** The VPN offer opens the VPN link; where nothing opens it and the app is missing, its store page is offered. */
    @Test
    fun theVpnOfferOpensTheVpnLinkOrElseOffersTheAppsStorePage() {
        val a = start("https://example.org/")
        // Taps the panel action, presses the positive button of the dialog it opened, and returns
        // that dialog.
        val open = { panelAction(a, 2131362689); (ShadowDialog.getLatestDialog() as AlertDialog).also {
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() } }
        assertFalse(open().isShowing)
        assertEquals("https://links.example/vpn", shadowOf(a).nextStartedActivity.dataString)
        // Nothing opens the link: this app's own web-link filter (the splash) is gone too.
        shadowOf(app.packageManager).removeActivity(ComponentName(app, SplashActivity::class.java))
        // With activity checking on, startActivity fails when no activity resolves the intent. It
        // is turned back off so the store intent further on gets recorded instead of rejected.
        shadowOf(app).checkActivities(true)
        open()
        shadowOf(app).checkActivities(false)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.vpn_install_prompt), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=orange.vpn.free.proxy", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun theMenuPanelsOverflowOpensTheHelpPage() {
        val a = start("https://example.org/")
        panelAction(a, 2131362690)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.all(ListView::class.java).first()
        // Row 1 of the overflow list opens the help page.
        list.performItemClick(null, 1, 1)
        assertEquals("https://help.example/browser/wiki", shadowOf(a).nextStartedActivity.dataString)
    }

    /** A bookmark kept in the store is listed under the overview's bookmarks; a tap on its row opens it and closes the overview. */
    @Test
    fun theOverviewListsAKeptBookmarkWhoseRowOpensIt() {
        val a = start("https://example.org/")
        // With auto-commit set, the added item is written and then committed so the overview can
        // read it.
        RecordStore(a).apply { setAutoCommit(true); add(BrowserItem("Kept", "https://kept.example/", 0, 2, false, false, 0L)); commit() }
        a.findViewById<View>(R.id.overviewButton).performClick()
        val overview = ShadowDialog.getLatestDialog()
        a.bottomNavigation!!.findViewById<View>(2131362827).performClick()
        val list = overview.window!!.decorView.all(ListView::class.java).single()
        assertEquals(View.VISIBLE, list.visibility)
        // The list is never laid out, so row 0 is built straight from the adapter to read its
        // title.
        val row = list.adapter.getView(0, null, list)
        assertEquals("Kept", row.findViewById<TextView>(android.R.id.text1).text.toString())
        // Tapping the row loads its address in the current tab and dismisses the overview.
        list.performItemClick(row, 0, 0)
        assertEquals("https://kept.example/", loaded(a))
        assertFalse(overview.isShowing)
    }
}

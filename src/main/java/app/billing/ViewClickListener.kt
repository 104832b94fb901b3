/*
 * Routes a click by an integer code to one of five handlers, casting the untyped target to the
 * type each handler expects. The handlers start a purchase, close a tab, go back from an image
 * pager, dismiss a dialog, or switch the browser into search entry. The search handler logs an
 * analytics event and restyles the status bar and search box for private or normal tabs. It then
 * moves the hint into the editable field, focuses it with the keyboard and hides the main panels.
 */
package app.billing

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import analytics.AppFonts
import app.browser.TabManager
import com.calvetec.browser.R
import com.calvetec.browser.billing.PremiumActivity
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.example.fileexplorer.activity.ImagePagerActivity
import extensions.visible
import tabs.TabEntry
import util.Helpers

class ViewClickListener(private val target: Any, private val data: Int) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // Any code other than 0 to 3 falls through to dismissing a dialog, so the target must then
        // be a Dialog or the cast throws.
        when (data) {
            0 -> targetPremium()
            1 -> targetSameActivity()
            2 -> targetTabEntry()
            3 -> targetImagePagerActivity()
            else -> targetDialog()
        }
    }

    fun targetPremium() {
       var b = target as PremiumActivity
        // Exceptions raised while checking connectivity or launching the purchase flow are printed
        // instead of propagated.
        try {
            // A null tracker compares unequal to true, so it is handled like being offline and
            // shows the toast.
            if (b.analyticsTracker?.isOnline() == true) {
                b.launchPurchaseFlow()
            } else
                Toast.makeText(b, "No Internet Connection!", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun targetTabEntry() {
        var b = target as TabEntry
        b.manager.closeTab(b.tab)
        // The count is checked after closing so it reflects the removed tab, and if no tab
        // remains a fresh tab is opened.
        if (TabManager.size() < 1) {
            b.manager.openNewTab()
        }
    }




    fun targetImagePagerActivity() {
        var b = target as ImagePagerActivity
        // Has the same effect as pressing the system back button on the pager.
        b.onBackPressed()


    }
    fun targetDialog(){
        var b = target as Dialog
        b.dismiss()
    }

    fun targetSameActivity() {


        var b = target as NewBrowserActivity

        val search_attr = Bundle().apply {
            putString("source", "browserpage")
        }
        try {
            // throws if the analytics were not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("Search", search_attr)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Records whether the main content is showing now, before the last lines hide it.
        b.isMainContentVisible = b.binding.mainContent.visibility == View.VISIBLE
        val applicationContext = b.applicationContext
        // Creates the shared preferences cache only if it has not been set yet, so the
        // private-mode read below has a store.
        if (Helpers.sharedPreferences == null) {
            Helpers.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }
        // A missing flag reads as false, so the normal light styling is the default.
        if (Helpers.sharedPreferences?.getBoolean("isTabPrivateMode", false) == true) {
            // Private mode gives the status bar the privateTabs colour with no light-status flag,
            // so the status icons stay light. The search text and icon are white on an accent
            // background.
            b.window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = b.resources.getColor(R.color.privateTabs)
                decorView.systemUiVisibility = 0
            }
            b.binding.cvSearchBox.searchTabLaunch.setBackgroundColor(
                ContextCompat.getColor(
                    b,
                    R.color.privateTabs
                )
            )
            b.binding.cvSearchBox.searchBarBackground.background =
                ContextCompat.getDrawable(b, R.drawable.search_background_private)
            b.binding.cvSearchBox.etBrowserSearchText.setTextColor(ContextCompat.getColor(b, R.color.colorWhite))
            b.binding.cvSearchBox.etBrowserSearchText.setHintTextColor(ContextCompat.getColor(b, R.color.colorWhite))
            b.binding.cvSearchBox.ivSearchIcon.setColorFilter(
                Color.parseColor("#ffffff"),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            b.binding.topBar.setBackgroundColor(ContextCompat.getColor(b, R.color.colorAccent))
            b.binding.cvSearchBox.searchBoxContainer.setBackgroundColor(ContextCompat.getColor(b, R.color.colorAccent))
        } else {
            // Normal mode uses a white status bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the
            // icons turn dark. The search text is accent-coloured and the icon black on white.
            b.window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = b.resources.getColor(R.color.colorWhite)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            b.binding.cvSearchBox.searchTabLaunch.setBackgroundColor(
                ContextCompat.getColor(
                    b,
                    R.color.colorWhite
                )
            )

            b.binding.cvSearchBox.searchBarBackground.background = ContextCompat.getDrawable(b, R.drawable.search_background)
            b.binding.cvSearchBox.etBrowserSearchText.setTextColor(ContextCompat.getColor(b, R.color.colorAccent))
            b.binding.cvSearchBox.etBrowserSearchText.setHintTextColor(ContextCompat.getColor(b, R.color.colorAccent))
            b.binding.cvSearchBox.ivSearchIcon.setColorFilter(
                Color.parseColor("#000000"),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            b.binding.topBar.setBackgroundColor(ContextCompat.getColor(b, R.color.colorWhite))

            b.binding.cvSearchBox.searchBoxContainer.setBackgroundColor(ContextCompat.getColor(b, R.color.colorWhite))

        }
        // Swaps the home tab strip for the search launcher row.
        b.binding.cvSearchBox.homeTabLayout.visibility = View.GONE
        b.binding.cvSearchBox.searchTabLaunch.visible()

        // Copies the hint text into the editable field when there is any, and clears the field
        // otherwise, so earlier typed text does not remain.
        if (b.binding.cvSearchBox.etSearchHint.text.isNotEmpty()) {
            b.binding.cvSearchBox.etBrowserSearchText.setText(b.binding.cvSearchBox.etSearchHint.text)
        } else {
            b.binding.cvSearchBox.etBrowserSearchText.setText("")
        }
        // Focus is set before showSoftInput so the keyboard attaches to the search field.
        // selectAll afterwards lets typing replace the copied text.
        b.binding.cvSearchBox.etBrowserSearchText.requestFocus()

        val imm = b.binding.cvSearchBox.etBrowserSearchText
            .context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(b.binding.cvSearchBox.etBrowserSearchText, 1)
        b.binding.cvSearchBox.etBrowserSearchText.selectAll()
        // Hiding these panels leaves the search box as the visible content.
        b.binding.homePage.visibility = View.GONE
        b.binding.privateTabContent.visibility = View.GONE
        b.binding.mainContent.visibility = View.GONE
        b.binding.bottomAppBar.visibility = View.GONE

    }

}

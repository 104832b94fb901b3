package app.browser.core

import androidx.lifecycle.MutableLiveData
import app.billing.PremiumPlan
import com.calvetec.browser.foss.activity.NewBrowserActivity

object BrowserState
{
    object LoadingState
    {
        // Starts at false so observers get a value before any load is reported.
        val loading = MutableLiveData<Boolean>().apply { value = false }

        /** Posted true once a purchase is acknowledged (CheckPlanPurchasedCoroutine). */
        val premiumState = MutableLiveData<Boolean>()
    }

    var requestCode = 1228
    var tabs: List<PremiumPlan>? = null
    var query = ""
    var visible = false
    var ready = false
    var activity: NewBrowserActivity? = null

    /**
     * The count the paywall shows as "people went PRO this week". Nothing in this build reports
     * one, so it stays 0 until something sets it.
     */
    var proUsersCount = 0
}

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
    }

    var requestCode = 1228
    var tabs: List<PremiumPlan>? = null
    var query = ""
    var visible = false
    var ready = false
    var activity: NewBrowserActivity? = null
}

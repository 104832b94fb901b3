/*
 * Builds one plan per SKU from the first price, title and original price that the activity's
 * billing view model emits. It stores the list in BrowserState.tabs and then has the activity show
 * the plans on the main thread.
 */
package app.billing

import app.browser.core.BrowserState
import com.calvetec.browser.billing.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun fetchPlans(activity: PremiumActivity) {


    val plans:ArrayList<PremiumPlan> = ArrayList<PremiumPlan>()
    for (sku in arrayOf("p1m", "p1y", )){



        // Each first() suspends until its flow emits, so the SKUs load one after another.
        val price = activity.getBillingViewModel().getSkuPrice(sku).first()
        val title = activity.getBillingViewModel().getSkuTitle(sku).first()
        val originalPrice = activity.getBillingViewModel().getSkuOriginalPrice(sku).first()

        plans.add(
            PremiumPlan(
                sku,
                price,
                title,
                false,
                false,
                originalPrice
            ))

    }

    BrowserState.tabs = plans
    withContext(Dispatchers.Main) {
        activity.showPlans()
    }



}

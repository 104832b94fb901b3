/*
 * Builds a PremiumPlan for each of the two product ids from the repository's price, title and
 * original-price flows and stores the list in BrowserState.tabs.
 */
package app.onboarding

import app.billing.PremiumPlan
import app.browser.core.BrowserState
import com.calvetec.browser.ui.onboarding.SplashActivity
import kotlinx.coroutines.flow.first

suspend fun SplashActivity.fetchPlans() {
        var plans: ArrayList<PremiumPlan> = arrayListOf()
        val productIds = arrayOf("p1m", "p1y")

        for (productId in productIds) {
            // first() suspends until each flow emits; a null premiumRepository turns every field
            // into "Not Available" rather than skipping the plan.
            val price = premiumRepository?.getSkuPrice(productId)?.first() ?: "Not Available"
            val title = premiumRepository?.getSkuTitle(productId)?.first() ?: "Not Available"
            val originalPrice =
                premiumRepository?.getSkuOriginalPrice(productId)?.first() ?: "Not Available"

            plans.add(PremiumPlan(productId, price, title, false, false, originalPrice))
        }

        BrowserState.tabs = plans
    }

package app.billing

import com.calvetec.browser.billing.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The background job of the plans dialog's retry (SubscribePremiumListener): loads the plans
 * again, and fetchPlans shows them once every price has come. The continuation is unused.
 */
class SubscribeJob(
    private val activity: PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetchPlans(activity)
    }
}

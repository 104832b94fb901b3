/*
 * A suspending callback that starts an asynchronous SKU details query only when it is passed true.
 */
package app.billing

class AddSkuFlowsAction(private val helper: BillingHelper) : suspend (Boolean) -> Unit
{
    override suspend fun invoke(skuFlow: Boolean) {
        if (skuFlow) {
            helper.querySkuDetailsAsync()
        }
    }

}

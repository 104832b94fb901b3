// Stand-in for the billing-ktx suspend wrappers (the library is not served). The stand-in store
// has no products and no purchases (unless a test set some through
// BillingClient.setTestProductDetails / setTestPurchases): both queries answer OK, and an
// acknowledgement answers OK only for the token of a purchase a test reported, ITEM_NOT_OWNED
// otherwise.
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

private fun result(code: Int, message: String): BillingResult =
    BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(result(0, ""), BillingClient.testProductDetails)

@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult =
    PurchasesResult(result(0, ""), BillingClient.testPurchases)

@Suppress("RedundantSuspendModifier")
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    if (BillingClient.testPurchases.any { it.purchaseToken == params.purchaseToken }) result(0, "")
    else result(8, "No purchase is owned in this build.")

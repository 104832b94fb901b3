// Stand-in for the billing-ktx suspend wrappers (the library is not served). The stand-in store
// has no products (unless a test set some through BillingClient.setTestProductDetails) and no
// purchases: both queries answer OK, and an acknowledgement answers ITEM_NOT_OWNED.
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
    PurchasesResult(result(0, ""), emptyList())

@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    result(8, "No purchase is owned in this build.")

/*
 * Connects to Google Play Billing, tracks which subscription products the user owns, and exposes
 * prices, titles and ownership as flows. Construction creates one state flow and one details flow
 * per subscription ID, then starts the billing connection. A successful setup loads product
 * details and replays owned subscriptions through handlePurchase, the same path that new purchase
 * updates take. There, purchased items pass a signature check, update the per-ID state flows and
 * are acknowledged in background coroutines. Acknowledged ones also set shared BrowserState
 * fields. Callers reach the single shared object through getInstance.
 */
package app.billing

import android.app.Application
import android.text.TextUtils
import android.util.Log
import app.browser.core.BrowserState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Registers itself both as the purchase-update listener and as the connection listener of the
 * billing client it builds in init.
 */
class BillingHelper(
    application: Application?,
    skuAry: Array<String>,
    inAppSkuAry: Array<String>
) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * One entry per subscription ID, created in init and never added to later, so an ID missing
     * here is reported as unknown by setSkuStateFromPurchase.
     */
    private val skuStateMap: MutableMap<String, MutableStateFlow<SkuState>> = HashMap()
    /**
     * Each flow starts at null and is filled by querySkuDetailsAsync; the getSku* flows skip that
     * null, so they emit nothing until details arrive.
     */
    val productDetailsMap:  MutableMap<String, MutableStateFlow<ProductDetails?>> = HashMap()
    /**
     * Built in init after the per-ID flows exist, so code in this class can assume it is set once
     * construction returns.
     */
    val billingClient: BillingClient

    /**
     * Returns a Flow of the original price of the SKU: the price of the second pricing phase
     * of the first offer, or an empty string when the offer has a single pricing phase.
     */
    fun getSkuOriginalPrice(sku: String): Flow<String> {
        // The sku must be one of the constructor's subscription IDs, otherwise the !! throws a
        // NullPointerException when this is called.
        return productDetailsMap[sku]!!.mapNotNull { productDetails ->
            val phaseCount = productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.size ?: return@mapNotNull null
            // Example: an offer with two phases yields the formatted price at index 1, and a
            // single phase yields "", which callers can treat as no separate original price.
            if (phaseCount > 1) {
                productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
            } else {
                ""
            }
        }
    }

    /**
     * Returns a Flow of the price of the first pricing phase of the SKU's first offer.
     */
    fun getSkuPrice(sku: String): Flow<String> {
        return productDetailsMap[sku]!!.mapNotNull { productDetails ->
            productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        }
    }

    /**
     * Returns a Flow of the title of the SKU.
     */
    fun getSkuTitle(sku: String): Flow<String> {
        return productDetailsMap[sku]!!.mapNotNull { productDetails -> productDetails?.title }
    }

    /**
     * Returns a Flow that is true when any SKU is purchased and acknowledged.
     */
    fun isAcknowledged(): Flow<Boolean> {
        // Snapshots the current state flows; since the map is filled only in init, the snapshot
        // covers every subscription ID.
        val flows =
            skuStateMap.values.toList().map { skuStateFlow ->
                skuStateFlow.map { skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
            }
        // Emits once every ID has a state and again on each change; the loop ORs the values, so
        // [false, true] gives true. Only PURCHASED_AND_ACKNOWLEDGED counts; PURCHASED and PENDING
        // give false.
        return combine(flows) { values ->
            var acknowledged = false
            for (value in values) {
                acknowledged = value || acknowledged
            }
            acknowledged
        }
    }

    private val skus: List<String>
    private val inAppSkus: List<String>
    private val scope: CoroutineScope

    /**
     * The property initializers above run before this block, so both maps already exist when the
     * loop fills them.
     */
    init {
        scope = GlobalScope
        skus = listOf(*skuAry)
        inAppSkus = listOf(*inAppSkuAry)

        // Only the subscription IDs get flows; the in-app list is copied into inAppSkus but gets
        // no entry in either map.
        for (sku in skus){
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<ProductDetails?>(null)
            // subscriptionCount is the number of collectors of this details flow; mapping it to
            // count > 0 with distinctUntilChanged triggers one full details query each time the
            // flow goes from no collectors to at least one.
            details.subscriptionCount.map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive) {
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(scope)
            skuStateMap[sku] = skuState
            productDetailsMap[sku] = details
            Log.e("a", "products: $sku")
        }


        // Throws after the per-ID flows and their watchers already exist, but before any billing
        // client is built.
        if (application == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // enablePendingPurchases lets purchases arrive in the pending state, which
        // setSkuStateFromPurchase maps to SKU_STATE_PENDING.
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // Setup reports its result through onBillingSetupFinished, which only starts queries when
        // the code is 0.
        billingClient.startConnection(this)
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * Called when billing setup finishes; on success loads product details and restores purchases.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d("a", "onBillingSetupFinished: $responseCode $debugMessage")
        // Both calls run in one coroutine and are suspending, so details are loaded before
        // purchases are restored.
        if (responseCode == 0) {
            scope.launch {
                querySkuDetailsAsync()
                restorePurchases()
            }
        }
    }

    /**
     * Called when purchases are updated.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // The numbers are BillingClient response codes: 0 OK, 1 user canceled, 5 developer error,
        // 7 item already owned.
        when (billingResult.responseCode) {
            0 -> {
                if (list != null) {
                    handlePurchase(list)
                    return
                }
                Log.d("a", "Null Purchase List Returned from OK response!")
            }
            1 -> Log.i("a", "onPurchasesUpdated: User canceled the purchase")
            5 -> Log.e(
                "a",
                "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APKyou are using must be signed with release keys."
            )
            7 -> Log.i("a", "onPurchasesUpdated: The user already owns this item")
            else -> Log.d("a", "BillingResult [${billingResult.responseCode}]: ${billingResult.debugMessage}")
        }
    }

    internal suspend fun querySkuDetailsAsync() {
        // skus is never null, so this only returns early when the constructor got an empty
        // subscription list.
        if (skus.isNullOrEmpty()) {
            return
        }
        // Every ID is queried with the "subs" product type in a single request.
        val skuList = ArrayList<QueryProductDetailsParams.Product>()
        for (sku in skus) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType("subs")
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
        // Suspending extension of the billing library, so this waits for the result without a
        // callback.
        val productDetailsResult = billingClient.queryProductDetails(params)

        val billingResult = productDetailsResult.billingResult
        val skuDetailsList = productDetailsResult.productDetailsList
        val code = billingResult.responseCode
        val message = billingResult.debugMessage

        Log.i("a", "onSkuDetailsResponse: $code $message")
        // On any non-zero code the details flows keep their previous values.
        if (code == 0) {
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                Log.e(
                    "a",
                    "onSkuDetailsResponse: " +
                    "Found null or empty SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console."
                )
            } else {
                // Details for IDs not in productDetailsMap are logged and dropped. tryEmit on a
                // StateFlow always succeeds.
                for (skuDetails in skuDetailsList) {
                    Log.e("a", skuDetails.toString())
                    val sku = skuDetails.productId
                    val details = productDetailsMap[sku]
                    if (details != null) {
                        details.tryEmit(skuDetails)
                    } else {
                        Log.e("a", "Unknown sku: $sku")
                    }
                }
            }
        }
    }

    private suspend fun restorePurchases() {
        val productType = "subs"
        // Only subscriptions are restored; a non-OK result leaves all states unchanged.
        val queryPurchasesResult = billingClient.queryPurchasesAsync(productType)
        println("Restore Called")
        val billingResult = queryPurchasesResult.billingResult
        println("${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == 0) {
            handlePurchase(queryPurchasesResult.purchasesList)
        }
    }

    /* Verifies the signature of purchased items, updates the SKU states and
    acknowledges purchases that are not acknowledged yet. */
    private fun handlePurchase(purchases: List<Purchase>?) {
        println(purchases?.size.toString())
        if (purchases == null) {
            Log.d("a", "Empty purchase list.")
            return
        }
        for (purchase in purchases) {
            // Purchase state 1 is PURCHASED; other states skip the signature check and only update
            // the state flows.
            if (purchase.purchaseState != 1) {
                setSkuStateFromPurchase(purchase)
                continue
            }
            val originalJson = purchase.originalJson
            val signature = purchase.signature
            val base64Key =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAphMOWVlK2E4TMdL3kad5XheVMqwdxykzimAYSdtVED/mva26JX1biia4pwZgPx8/gcqCbk+89lHSZFT6rew3qDOnnDiXfhnt2G9RBuV88//35UNfo/7qVlUvk7Xef+5YSuvbALgIiXO4v6NIWdrzb0958AvMbQ009BIe58tHCoYHBtL0hcy6Vuvhu9jG1Jaw8JOTUh8suvwsTAn8g4k8Z3x1ZQix/TdIjsZGA6vOaRydyaw7BNSlSX8vChagO+zUvEsMSAMbM2pAECbUVqOH/lOZ+h8bCVzs/6pwSpkZBbzQnYRy+IfHZ1FsR5NXy5Xxp0LJjAZsHQQJGqpVjho9lwIDAQAB"
            var correctSig: Boolean
            // Any empty part fails verification without calling BillingSecurity.
            if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(base64Key) && !TextUtils.isEmpty(signature)) {
                try {
                    // Verification uses the key returned by BillingSecurity.loadPublicKey; an
                    // IOException counts as a failed check.
                    correctSig = BillingSecurity.verifySignature(
                        BillingSecurity.loadPublicKey(), originalJson,
                        signature
                    )
                } catch (e: IOException) {
                    Log.e(
                        "IABUtil/Security",
                        "Error generating PublicKey from encoded key: " + e.message
                    )
                    correctSig = false
                }
            } else {
                Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                correctSig = false
            }

            // A purchase that fails verification leaves its state flows untouched and is not
            // acknowledged.
            if (!correctSig) {
                Log.e(
                    "a",
                    "Invalid signature. Check to make sure your " +
                            "public key is correct."
                )
                continue
            }
            // For an unacknowledged purchase this emits SKU_STATE_PURCHASED first; the coroutine
            // below raises it to acknowledged later.
            setSkuStateFromPurchase(purchase)
            if (!purchase.isAcknowledged) {
                scope.launch {
                    // Each product ID in the purchase gets its own acknowledge call with the
                    // purchase's token, and only an OK result moves that ID's state. This path
                    // updates only the state flow; the BrowserState fields are set when a later
                    // handled purchase already reports isAcknowledged.
                    for (sku in purchase.products) {
                        // The library reads "token" first and falls back to "purchaseToken".
                        val purchaseToken = purchase.purchaseToken
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        val acknowledgeResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                        if (acknowledgeResult.responseCode != 0) {
                            Log.e("a", "Error acknowledging purchase: " + purchase.products)
                            continue
                        }
                        val skuStateFlow = skuStateMap[sku]
                        skuStateFlow?.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                }
            }
        }
    }

    /* Updates the state of each SKU of the purchase and stores the subscription
     * status and expiry date for acknowledged purchases. */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        // A purchase with no product IDs changes no state.
        if (purchase.products.isEmpty()) {
            Log.e("a", "Empty list of products")
            return
        }
        for (sku in purchase.products) {
            val skuState = skuStateMap[sku]
            if (skuState == null) {
                Log.e(
                    "a",
                    "Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console."
                )
                continue
            }
            println(purchase.purchaseState)
            // States follow Purchase.PurchaseState: 0 unspecified is treated as unpurchased, 1
            // purchased, 2 pending.
            when (purchase.purchaseState) {
                0 -> skuState.tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                1 -> {
                    if (!purchase.isAcknowledged)
                        skuState.tryEmit(SkuState.SKU_STATE_PURCHASED)
                    else {
                        // Global flag shared with the browser code; this class only ever sets it
                        // to true.
                        BrowserState.visible = true
                        val subscribeType: String = sku

                        // "p1m" is checked before "p1y". A SKU containing neither still sets
                        // the subscribed flag but leaves the expiry text unchanged.
                        if (subscribeType.contains("p1m", ignoreCase = true))
                        {
                            setExpiryDate(purchase.purchaseTime, 1)
                        }
                        else if (subscribeType.contains("p1y", ignoreCase = true))
                        {
                            setExpiryDate(purchase.purchaseTime, 12)
                        }
                        skuState.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                }
                // Pending purchases stay here until a later update or restore reports them as
                // purchased.
                2 -> skuState.tryEmit(SkuState.SKU_STATE_PENDING)
                else -> Log.e("a", "Purchase in unknown state: " + purchase.purchaseState)
            }
        }
    }

    /**
     *  Encapsulates values relating to each SKU's state (whether it's been purchased and
     * whether it's been acknowledged)
     */
    enum class SkuState {
        /**
         * isAcknowledged compares only with the last value, so the other three states all count as
         * not owned.
         */
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

     companion object {

         /**
          * Volatile so a thread reading isInitialized outside the lock sees a fully assigned
          * reference.
          */
         @Volatile
         lateinit var instance: BillingHelper

         /**
          * One helper per process: the first call creates it, later calls return it whatever
          * they pass.
          */
         fun getInstance(
             application: Application,
             subsSKUList: Array<String>,
             inappSKUList: Array<String>
         ): BillingHelper {
             // Checked again inside the lock so two threads racing past the first check create
             // only one helper.
             if (!::instance.isInitialized) {
                 synchronized(this) {
                     if (!::instance.isInitialized) {
                         instance = BillingHelper(application, subsSKUList, inappSKUList)
                     }
                 }
             }
             return instance
         }

    }

    /**
     * Stores the expiry date, [field] months after [duration]
     * @param duration purchase time in milliseconds
     * @param field number of months to add
     */
    private fun setExpiryDate(duration: Long, field: Int) {
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = duration
            // Calendar.add clamps the day to the target month's length, so day 31 plus one month
            // lands on that month's last day.
            calendar.add(Calendar.MONTH, field)
            val expiry = calendar.timeInMillis
            val expiryDate = Date(expiry)
            // Uses the device's default locale, so month names in the stored text follow the
            // system language.
            val format = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            val expiryDateText = format.format(expiryDate)
            // The formatted expiry text goes into a shared BrowserState field; on any exception
            // the stack trace is printed and that field keeps its previous value.
            BrowserState.query = expiryDateText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

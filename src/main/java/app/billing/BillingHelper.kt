package app.billing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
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
import subscription.SubscriptionStatus
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects

class BillingHelper(
    application: Application?,
    skuAry: Array<String>,
    inAppSkuAry: Array<String>
) : k0.n_2, k0.h_2 {
    private val skuStateMap: MutableMap<String, MutableStateFlow<SkuState>> = HashMap()
    private val skuDetailsMap:  MutableMap<String, MutableStateFlow<d_2?>> = HashMap()
    private val billingClient: a_2

    /**
     * Returns a Flow of the original price of the SKU: the price of the second pricing phase
     * of the first offer, or an empty string when the offer has a single pricing phase.
     */
    fun getSkuOriginalPrice(sku: String): Flow<String> {
        // The !! throws for any SKU not passed in skuAry. mapNotNull drops the initial null, so
        // nothing is emitted until product details arrive.
        return skuDetailsMap[sku]!!.mapNotNull { productDetails ->
            val phaseCount = productDetails?.i?.get(0)?.b?.a?.size ?: return@mapNotNull null
            // With two or more phases, this emits the price of phase index 1. With exactly one
            // phase, it emits "" so collectors still get a value.
            if (phaseCount > 1) {
                productDetails?.i?.get(0)?.b?.a?.get(1)?.a
            } else {
                ""
            }
        }
    }

    /**
     * Returns a Flow of the price of the first pricing phase of the SKU's first offer.
     */
    fun getSkuPrice(sku: String): Flow<String> {
        return skuDetailsMap[sku]!!.mapNotNull { productDetails ->
            productDetails?.i?.get(0)?.b?.a?.get(0)?.a
        }
    }

    /**
     * Returns a Flow of the title of the SKU.
     */
    fun getSkuTitle(sku: String): Flow<String> {
        return skuDetailsMap[sku]!!.mapNotNull { productDetails -> productDetails?.f }
    }

    /**
     * Returns a Flow that is true when any SKU is purchased and acknowledged.
     */
    fun isAcknowledged(): Flow<Boolean> {
        // Snapshots the SKU flows present now. All of them are created in init, so none are added
        // later.
        val flows =
            skuStateMap.values.toList().map { skuStateFlow ->
                skuStateFlow.map { skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
            }
        // combine waits for every flow to emit once. StateFlows emit their current value
        // immediately, so the first result comes at once.
        return combine(flows) { values ->
            var acknowledged = false
            for (value in values) {
                // OR across all SKUs: true as soon as any one is PURCHASED_AND_ACKNOWLEDGED.
                acknowledged = value || acknowledged
            }
            acknowledged
        }
    }

    private val skus: List<String>
    private val inAppSkus: List<String>
    private val scope: CoroutineScope

    init {
        scope = GlobalScope
        skus = listOf(*skuAry)
        inAppSkus = listOf(*inAppSkuAry)

        for (sku in skus){
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<d_2?>(null)
            // Queries details when the first collector of a SKU's details flow appears.
            // distinctUntilChanged fires it again only after the count drops to zero and rises
            // again. Each trigger queries every SKU, not just this one.
            details.subscriptionCount.map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive) {
                        querySkuDetails()
                    }
                }
                .launchIn(scope)
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
            Log.e("a", "products: $sku")
        }


        // This check comes after the flows and their collectors are set up. Only the client itself
        // needs the application.
        if (application == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        billingClient = a_2(
            true, application,
            this
        )
        // Every branch except a successful bind reports a result through a(), the same callback
        // used when setup finishes. a() only starts queries when the code is 0.
        if (billingClient.i()) {
            zzb.d(
                "BillingClient",
                "Service connection is valid. No need to re-initialize."
            )
            this.a(f_2.i)
        } else if (billingClient.b == 1) {
            zzb.e(
                "BillingClient",
                "Client is already in the process of connecting to billing service."
            )
            this.a(f_2.d)
        } else if (billingClient.b == 3) {
            zzb.e(
                "BillingClient",
                "Client was already closed and can't be reused. Please create another instance."
            )
            this.a(f_2.j)
        } else run connect@{
            // Binds to the Play Store billing service
            billingClient.b = 1
            val broadcastManager = billingClient.e
            Objects.requireNonNull(broadcastManager)
            val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiverManager = broadcastManager.b
            val context: Context = broadcastManager.a
            // The c flag keeps the receiver from being registered twice for the same context.
            if (!receiverManager.c) {
                context.registerReceiver(receiverManager.d.b, intentFilter)
                receiverManager.c = true
            }
            zzb.d("BillingClient", "Starting in-app billing setup.")
            billingClient.h = k0.a0_2(
                billingClient, this
            )
            var intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val resolveInfos: List<ResolveInfo>? =
                billingClient.f.getPackageManager().queryIntentServices(intent, 0)
            // Only the first resolved service is considered. It must belong to com.android.vending
            // and have a class name, or setup falls through to the unavailable path.
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                val serviceInfo = resolveInfos.get(0).serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val className = serviceInfo.name
                    if ("com.android.vending" != packageName || className == null) {
                        zzb.e(
                            "BillingClient",
                            "The device doesn't have valid Play Store."
                        )
                    } else {
                        val shouldNotFindServiceResult = ComponentName(packageName, className)
                        // Copies the intent before setting the explicit component and the version
                        // extra.
                        intent = Intent(intent)
                        intent.setComponent(shouldNotFindServiceResult)
                        intent.putExtra("playBillingLibraryVersion", billingClient.c)
                        if (billingClient.f.bindService(intent, billingClient.h, 1)) {
                            zzb.d("BillingClient", "Service was bonded successfully.")
                            // A successful bind skips the fallback below. No result is reported
                            // from this method in that case.
                            return@connect
                        }
                        zzb.e(
                            "BillingClient",
                            "Connection to Billing service is blocked."
                        )
                    }
                }
            }
            // Reached when no service resolves, the package or class check fails, or bindService
            // returns false.
            billingClient.b = 0
            zzb.d("BillingClient", "Billing service unavailable on device.")
            this.a(f_2.c)
        }
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * Called when billing setup finishes; on success loads product details and restores purchases.
     */
    override fun a(p0: c_2) {
        val responseCode = p0.a
        val debugMessage = p0.b
        Log.d("a", "onBillingSetupFinished: $responseCode $debugMessage")
        // Only code 0 loads data. Details are queried before purchases are restored, in one
        // coroutine, so the two never overlap.
        if (p0.a == 0) {
            scope.launch {
                querySkuDetails()
                restorePurchases()
            }
        }
    }

    /**
     * Called when purchases are updated.
     */
    override fun b(billingResult: c_2, list: List<Purchase>?) {
        // Play Billing response codes: 0 OK, 1 user canceled, 5 developer error, 7 item already
        // owned. Only 0 with a list changes any SKU state.
        when (billingResult.a) {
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
            else -> Log.d("a", "BillingResult [${billingResult.a}]: ${billingResult.b}")
        }
    }

    private suspend fun querySkuDetails() {
        // With no subscription SKUs, no request is sent and the details flows stay null.
        if (skus.isNullOrEmpty()) {
            return
        }
        val skuList = ArrayList<e_2.b_2>()
        for (sku in skus) {
            val newBuilder = e_2.b_2.a_2()
            newBuilder.a = sku
            newBuilder.b = "subs"
            if (sku == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            skuList.add(e_2.b_2(newBuilder))
        }
        val client = billingClient
        val paramsBuilder = e_2.a_2()
        if (skuList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in skuList) {
            // play_pass_subs is left out of the single-type check. Every product built above is
            // "subs", so this check passes.
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.a = zzu.q(skuList)
        val params = e_2(paramsBuilder)

        // The callback is bridged to suspend code through the deferred. A branch that does not
        // submit the request completes the listener itself, so await() still returns.
        val deferred = CompletableDeferred<k0.j_2>()
        val listener = k0.f_2(deferred)
        if (!client.i()) {
            listener.a(f_2.j, ArrayList())
        } else if (!client.p) {
            zzb.e("BillingClient", "Querying product details is not supported.")
            listener.a(f_2.o, ArrayList())
        } else if (client.n(k0.i0_2(client, params, listener), 30000L, k0.q_2(listener, 1), client.j()) == null) {
            listener.a(client.l(), ArrayList())
        }
        val productDetailsResult = deferred.await()

        val billingResult = productDetailsResult.a
        val skuDetailsList = productDetailsResult.b
        val code = billingResult.a
        val message = billingResult.b

        Log.i("a", "onSkuDetailsResponse: $code $message")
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
                // Details for IDs not in skuDetailsMap are logged and dropped. tryEmit on a
                // StateFlow always succeeds.
                for (skuDetails in skuDetailsList) {
                    Log.e("a", skuDetails.toString())
                    val sku = skuDetails.c
                    val details = skuDetailsMap[sku]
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
        val client = billingClient
        val productType = "subs"
        val deferred = CompletableDeferred<k0.m_2>()
        val listener = k0.g_2(deferred)
        Objects.requireNonNull(client)
        if (!client.i()) {
            listener.a(f_2.j, com.google.android.gms.internal.play_billing.a_2.e)
        } else if (TextUtils.isEmpty(productType)) {
            zzb.e(
                "BillingClient",
                "Please provide a valid product type."
            )
            listener.a(f_2.e, com.google.android.gms.internal.play_billing.a_2.e)
        } else if (client.n(
                k0.w_2(client, productType, listener),
                30000L,
                k0.t_2(listener),
                client.j()
            ) == null
        ) {
            listener.a(client.l(), com.google.android.gms.internal.play_billing.a_2.e)
        }
        val queryPurchasesResult = deferred.await()
        println("Restore Called")
        val billingResult = queryPurchasesResult.a
        println("${billingResult.a} ${billingResult.b}")
        // On a non-zero code, existing SKU states are left as they were.
        if (billingResult.a == 0) {
            handlePurchase(queryPurchasesResult.b)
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
            // setSkuStateFromPurchase treats only state 1 as purchased. Other states update the
            // SKU without a signature check.
            if (purchase.b() != 1) {
                setSkuStateFromPurchase(purchase)
                continue
            }
            val originalJson = purchase.a
            val signature = purchase.b
            val base64Key =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAphMOWVlK2E4TMdL3kad5XheVMqwdxykzimAYSdtVED/mva26JX1biia4pwZgPx8/gcqCbk+89lHSZFT6rew3qDOnnDiXfhnt2G9RBuV88//35UNfo/7qVlUvk7Xef+5YSuvbALgIiXO4v6NIWdrzb0958AvMbQ009BIe58tHCoYHBtL0hcy6Vuvhu9jG1Jaw8JOTUh8suvwsTAn8g4k8Z3x1ZQix/TdIjsZGA6vOaRydyaw7BNSlSX8vChagO+zUvEsMSAMbM2pAECbUVqOH/lOZ+h8bCVzs/6pwSpkZBbzQnYRy+IfHZ1FsR5NXy5Xxp0LJjAZsHQQJGqpVjho9lwIDAQAB"
            var correctSig: Boolean
            // Missing JSON or a missing signature counts as a failed check, with no exception.
            if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(base64Key) && !TextUtils.isEmpty(signature)) {
                try {
                    correctSig = Security.verifyPurchase(
                        Security.generatePublicKey(), originalJson,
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

            // A failed signature leaves the SKU's state unchanged and skips acknowledgement.
            if (!correctSig) {
                Log.e(
                    "a",
                    "Invalid signature. Check to make sure your " +
                            "public key is correct."
                )
                continue
            }
            setSkuStateFromPurchase(purchase)
            // A missing "acknowledged" field defaults to true, so no acknowledgement is attempted
            // for it.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                scope.launch {
                    // One acknowledgement request is sent per SKU in the purchase, all with the
                    // same token.
                    for (sku in purchase.a()) {
                        val client = billingClient
                        val purchaseJson = purchase.c
                        // "token" wins over "purchaseToken". optString gives "" rather than null
                        // when neither exists, and the empty check below catches that.
                        val purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                        if (purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val acknowledgePurchaseParams = jc.e_2()
                        acknowledgePurchaseParams.a = purchaseToken
                        val deferred = CompletableDeferred<c_2>()
                        val listener = k0.e_2(deferred)
                        if (!client.i()) {
                            listener.a(f_2.j)
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                            zzb.e(
                                "BillingClient",
                                "Please provide a valid purchase token."
                            )
                            listener.a(f_2.g)
                        } else if (!client.l) {
                            listener.a(f_2.b)
                        } else if (client.n(
                                k0.j0_2(
                                    client,
                                    acknowledgePurchaseParams,
                                    listener
                                ), 30000L, k0.q_2(listener, 0), client.j()
                            ) == null
                        ) {
                            listener.a(client.l())
                        }
                        val acknowledgeResult = deferred.await()
                        // On failure, the SKU stays PURCHASED and the loop moves to the next SKU.
                        if (acknowledgeResult.a != 0) {
                            Log.e("a", "Error acknowledging purchase: " + purchase.a())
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
        // A purchase with no products changes no state.
        if (purchase.a().isEmpty()) {
            Log.e("a", "Empty list of products")
            return
        }
        for (sku in purchase.a()) {
            val skuState = skuStateMap[sku]
            if (skuState == null) {
                Log.e(
                    "a",
                    "Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console."
                )
                continue
            }
            println(purchase.b())
            when (purchase.b()) {
                0 -> skuState.tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                1 -> {
                    // An unacknowledged purchase is only marked PURCHASED. The subscription status
                    // and expiry are set only once it is acknowledged.
                    if (!purchase.c.optBoolean("acknowledged", true))
                        skuState.tryEmit(SkuState.SKU_STATE_PURCHASED)
                    else {
                        SubscriptionStatus.isSubscribed = true
                        val subscribeType: String = sku

                        // "p1m" is checked before "p1y". A SKU containing neither still sets
                        // isSubscribed but leaves the expiry text unchanged.
                        if (subscribeType.contains("p1m", ignoreCase = true))
                        {
                            setExpiryDate(purchase.c.optLong("purchaseTime"), 1)
                        }
                        else if (subscribeType.contains("p1y", ignoreCase = true))
                        {
                            setExpiryDate(purchase.c.optLong("purchaseTime"), 12)
                        }
                        skuState.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                }
                2 -> skuState.tryEmit(SkuState.SKU_STATE_PENDING)
                else -> Log.e("a", "Purchase in unknown state: " + purchase.b())
            }
        }
    }

    /**
     *  Encapsulates values relating to each SKU's state (whether it's been purchased and
     * whether it's been acknowledged)
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

     companion object {

         /**
          * Reading this before it is assigned throws UninitializedPropertyAccessException.
          */
         @Volatile
         lateinit var instance: BillingHelper

    }

    /**
     * Stores the expiry date, [field] months after [duration]
     * @param duration purchase time in milliseconds
     * @param field number of months to add
     */
    private fun setExpiryDate(duration: Long, field: Int) {
        // Calendar clamps month overflow: a purchase on day 31 plus one month lands on the last
        // day of the shorter month. The text uses the device locale, so month names vary.
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = duration
            calendar.add(Calendar.MONTH, field)
            val expiry = calendar.timeInMillis
            val expiryDate = Date(expiry)
            val format = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            val expiryDateText = format.format(expiryDate)
            SubscriptionStatus.expiryDate = expiryDateText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

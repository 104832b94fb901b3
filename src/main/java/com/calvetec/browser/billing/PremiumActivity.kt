/*
 * Shows the premium paywall. setUpUi chooses between an already-subscribed view and the plan list
 * in BrowserState.tabs, and shows an error dialog when that list is null or empty. Selecting a
 * plan sets selectedPlanIndex. launchPurchaseFlow resolves that index to a plan, looks up its
 * product details in the shared BillingHelper and starts the Play Billing flow. While no
 * subscription is active, onResume polls BrowserState.visible and hands over to NewBrowserActivity
 * once it turns true; the back button, both icons and dismissPlan also leave through openBrowser.
 */
package com.calvetec.browser.billing

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.billing.BillingHelper
import app.billing.CheckPlanPurchasedCoroutine
import app.billing.DismissPremiumListener
import app.billing.PlanAdapter
import app.billing.SubscribePremiumListener
import app.billing.ViewBindingActivity
import com.android.billingclient.api.BillingFlowParams
import com.calvetec.browser.BrowserApplication
import com.calvetec.browser.foss.activity.NewBrowserActivity
import app.binding.ProgressListBinding
import extensions.hide
import extensions.show
import network.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PlanSelectionListener
import app.browser.core.BrowserState

class PremiumActivity : ViewBindingActivity<ProgressListBinding>() {

    lateinit var rvAdapter: PlanAdapter
    /**
     * Index into BrowserState.tabs. It starts at 0, and showPlans moves it to 1 when a second plan
     * exists.
     */
    var selectedPlanIndex: Int = 0
    /**
     * Set only for the "p1m" and "p1y" skus; any other sku keeps the previous value.
     */
    var isMonthlyPlan: Boolean = false
    var pendingPlanIndex: Int = 0

    @JvmField
    var analyticsTracker: NetworkHelper? = null

    /**
     * Lazy, so the application cast and container lookup happen on first use, after the activity
     * is attached to its application.
     */
    private val billingHelper: BillingHelper by lazy {
        (application as BrowserApplication).billingContainer.billingHelper
    }

    /** The application's billing helper: plan prices and the purchase state. */
    fun getBillingViewModel(): BillingHelper = billingHelper

    override fun inflateBinding(): ProgressListBinding {
        return ProgressListBinding.inflate(layoutInflater)
    }

    override fun setUpUi(savedInstanceState: Bundle?) {
        // The purchase needs the network (the body of ViewClickListener kind 0): offline, a toast.
        binding.actionButton.setOnClickListener {
            try {
                if (analyticsTracker?.isOnline() == true) {
                    launchPurchaseFlow()
                } else
                    Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The count is read once here and is not refreshed while the screen stays open.
        binding.firstText.text = "${BrowserState.proUsersCount} people went PRO this Week"

        // The callback is enabled from the start, so system back always opens the browser instead
        // of only finishing this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                openBrowser()
            }
        })

        binding.leftIcon.setOnClickListener {
            openBrowser()
        }

        binding.rightIcon.setOnClickListener {
            openBrowser()
        }

        // Unlike the action button, this path skips the online check.
        binding.titleText.setOnClickListener {
            launchPurchaseFlow()
        }

        // Already subscribed: the plan list and footer are hidden, and the content text is
        // formatted with BrowserState.query.
        if (BrowserState.visible) {
            binding.resultGroup.visibility = View.GONE
            binding.rightIcon.show()
            binding.contentLayout.show()
            binding.footerLayout.visibility = View.GONE
            binding.secondText.text = resources.getString(2131953117, BrowserState.query)
        } else {
            binding.resultGroup.show()
            binding.rightIcon.visibility = View.GONE
            binding.thirdText.movementMethod = LinkMovementMethod.getInstance()
            if (BrowserState.tabs.isNullOrEmpty()) {
                showLoadError()
            } else {
                showPlans()
            }
        }

    }

    fun launchPurchaseFlow() {
        val plan = try {
            // An out-of-range index throws and is caught, so the plan becomes null and the user
            // sees the "select a plan" toast. For example, index 1 with a one-element list.
            BrowserState.tabs.orEmpty()[selectedPlanIndex]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (plan == null) {
            Toast.makeText(
                this,
                "Please select a plan",
                Toast.LENGTH_LONG
            )
                .show()
        } else if (BrowserState.visible) {
            Toast.makeText(this, "You have already subscribed to a plan", Toast.LENGTH_SHORT).show()
        } else {
            if (plan.sku == "p1m") {
                isMonthlyPlan = true
            } else if (plan.sku == "p1y") {
                isMonthlyPlan = false
            }
            // Disabled before the billing lookup, so a missing product-details entry below leaves
            // the button disabled until the background check enables it.
            binding.actionButton.isEnabled = false
            // Writes the premium flags once the purchase is acknowledged, and enables the button
            // again while it is not.
            lifecycleScope.launch(Dispatchers.IO) { CheckPlanPurchasedCoroutine(this@PremiumActivity)() }
            val productDetails = billingHelper.productDetailsMap[plan.sku]?.value
            // With no details cached for this sku, no billing flow starts and nothing is shown to
            // the user.
            if (productDetails != null) {
                // The first subscription offer is the one that gets purchased
                val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                productDetails.subscriptionOfferDetails?.forEach { offer ->
                    println("offer: ${offer.offerToken}")
                }
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken ?: "")
                    .build()
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                billingHelper.billingClient.launchBillingFlow(this, billingFlowParams)
            }
        }
    }

    fun openBrowser() {
        val browserIntent = Intent(this, NewBrowserActivity::class.java)
        // Passes on the URI this activity was started with, so the browser can still open the link
        // that led to the paywall.
        browserIntent.data = intent.data
        startActivity(browserIntent)
        // Removes the paywall from the back stack, so back from the browser does not return here.
        finish()
    }

    /** Leaves the paywall for the browser (the Cancel of the plans dialog). */
    fun dismissPlan() {
        openBrowser()
    }

    fun showLoadError() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Unable to fetch plans")
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        // Try again shows the progress bar and loads the plans afresh (SubscribeJob), Cancel leaves
        // for the browser (dismissPlan).
        builder.setPositiveButton("Try again", SubscribePremiumListener(this))
        builder.setNegativeButton("Cancel", DismissPremiumListener(this))
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is skipped then.
        if (!isFinishing) {
            builder.show().getButton(AlertDialog.BUTTON_POSITIVE).requestFocus()
        }
    }

    fun showPlans() {
        // The retry (fetchPlans) lands here too once the plans are loaded; an empty list reopens
        // the error dialog.
        if (BrowserState.tabs.isNullOrEmpty()) {
            binding.progressBar.hide()
            showLoadError()
            return
        }
        binding.progressBar.hide()
        // The second plan starts out selected and marked as recommended
        BrowserState.tabs?.forEachIndexed { index, _ ->
            if (index == 1) {
                BrowserState.tabs!![index].isSelected = true
                BrowserState.tabs!![index].bestBuy = true
                // The purchase goes to the plan shown as selected, also before any tap.
                selectedPlanIndex = index
            } else {
                BrowserState.tabs!![index].isSelected = false
            }
        }
        // The listener captures this list, so later taps change the same plan objects that
        // BrowserState.tabs holds.
        val plans = BrowserState.tabs ?: emptyList()
        rvAdapter = PlanAdapter()
        rvAdapter.listener = object : PlanSelectionListener {
            override fun onPlanSelected(position: Int) {
                selectedPlanIndex = position
                // Keeps exactly one item selected before the adapter redraws the list.
                plans.forEachIndexed { index, item ->
                    item.isSelected = index == position
                }
                rvAdapter.updateList(plans)
            }
        }
        binding.recyclerList.adapter = rvAdapter
        rvAdapter.updateList(plans)
    }

    override fun onResume() {
        super.onResume()
        if (!BrowserState.visible) {
            // Returns to the browser once a subscription becomes active; the poll ends with this
            // activity, so a closed paywall never opens the browser.
            lifecycleScope.launch(Dispatchers.IO) {
                while (isActive) {
                    if (BrowserState.visible) {
                        withContext(Dispatchers.Main) {
                            // Switches to the main thread because openBrowser starts an activity
                            // and finishes this one.
                            openBrowser()
                        }
                        // Stops polling after the hand-over, so the browser is opened only once by
                        // this loop.
                        break
                    }
                    // BrowserState.visible is checked every 1.5 seconds.
                    delay(1500)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }
}

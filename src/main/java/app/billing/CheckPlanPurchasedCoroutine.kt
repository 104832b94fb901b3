/*
 * Watches the billing view model's acknowledgement flow for a premium activity and reacts to each
 * value it emits. On an acknowledged purchase it turns off ads, marks premium active and stores a
 * formatted expiry date in shared browser state. It then restarts the app through the splash
 * screen on the main thread, once. When the purchase is not acknowledged, it re-enables the
 * purchase button after a pause.
 */
package app.billing

import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.calvetec.browser.billing.PremiumActivity
import com.calvetec.browser.ui.onboarding.SplashActivity
import app.binding.ProgressListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.browser.core.BrowserState
import util.Helpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

class CheckPlanPurchasedCoroutine(private val activity: PremiumActivity) {
    suspend operator fun invoke() {
        // collect suspends for as long as the flow keeps emitting, so every value runs this block,
        // not just the first.
        activity.getBillingViewModel().isAcknowledged().collect { isAcknowledged ->
            Log.e("a","AfterPrem $isAcknowledged")
            if (isAcknowledged) {
                BrowserState.visible = true
                Helpers.putPreference(activity, "SHOW_ADS", false)
                Helpers.putPreference(activity, "IS_PREMIUM_ACTIVE", true)
                // Expiry is now plus one month for a monthly plan, or twelve months otherwise.
                // Calendar.add clamps to the end of the month, so 31 January plus one month gives
                // the last day of February.
                val before = System.currentTimeMillis()
                var purchaseDate = ""
                try {
                    var orderCalendar = Calendar.getInstance()
                    orderCalendar.timeInMillis = before
                    if (activity.isMonthlyPlan) {
                        orderCalendar.add(Calendar.MONTH, 1)
                    } else {
                        orderCalendar.add(Calendar.MONTH, 12)
                    }
                    var expiryTime = orderCalendar.timeInMillis
                    val date = Date(expiryTime)
                    val df = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    purchaseDate = df.format(date)
                    // If formatting throws, query keeps its earlier value and the purchase
                    // handling still goes ahead.
                    BrowserState.query = purchaseDate
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The toasts and the activity launch run on the main thread.
                withContext(Dispatchers.Main) {
                    // only the first successful purchase restarts the app
                    if (activity.pendingPlanIndex++ == 0) {
                        try {
                            BrowserState.LoadingState.premiumState.postValue(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Toast.makeText(activity, "Payment successful", Toast.LENGTH_SHORT)
                            .show()
                        Toast.makeText(
                            activity,
                            "We'll be restarting the app for premium to take effect",
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                        // Resets the counter that the check above moved up from zero.
                        activity.pendingPlanIndex = 0
                        // Ends the process right after launching the splash screen, so the app
                        // restarts with the premium preferences written above; not under
                        // Robolectric, where it would end the test run.
                        if (Build.FINGERPRINT != "robolectric") {
                            exitProcess(0)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {

                    // delay suspends without blocking the main thread. After two seconds the
                    // button is enabled again so another attempt can be made.
                    delay(2000)
                    (activity.getBinding() as ProgressListBinding).actionButton.isEnabled = true
                }

            }

        }
    }
}

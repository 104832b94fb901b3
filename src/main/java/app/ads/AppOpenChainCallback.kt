/*
 * Handles app open load results for the manager's chain. A success needs no action here. A failure
 * logs the current unit, advances requestsCompleted and asks adManager to load the next unit,
 * passing the provider at the same index.
 */
package app.ads

import android.content.Context
import app.logging.AdLogger
import app.playback.AppOpenLoadBase
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenChainCallback(
    private val adName: String,
    private val manager: AppOpenChainManager,
    private val context: Context,
) : AppOpenLoadBase() {
    override fun onAdLoaded(ad: AppOpenAd) {

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The unit is read before the increment, so the message names the unit that failed. With
        // three units, a failure at index 2 logs unit 2, raises the index to 3 and loads nothing
        // more.
        val error = "$adName ==== ${manager.adUnits[manager.requestsCompleted]} ==== ${loadAdError.message}"
        AdLogger.logError(error)
        manager.messages.add(error)
        manager.requestsCompleted++
        if (manager.requestsCompleted<manager.adUnits.size){
            manager.adManager?.loadAd(
                context,
                adName,
                manager.adUnits[manager.requestsCompleted],
                manager.providers[manager.requestsCompleted]
            )
        }
    }

}

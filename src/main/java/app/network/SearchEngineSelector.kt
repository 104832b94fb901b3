/*
 * Maps each HomeFragment search callback to a fixed engine name: started to WIKI, cleared to
 * DUCKDUCKGO, focused to BING, submitted to YAHOO and dismissed to GOOGLE. Every handler sets that
 * name on the config from Settings.getEngineConfig and stores it under "default_search_engine"
 * through AppFonts.putString. It then logs a "SearchEngine" analytics event carrying the name and
 * finally calls onComplete.
 */
package app.network

import android.content.Context
import android.os.Bundle
import com.calvetec.browser.ui.fragment.HomeFragment
import analytics.AppFonts
import settings.Settings

class SearchEngineSelector(private val context: Context, private val onComplete: () -> Unit):
    HomeFragment.SearchActionListener {
    override fun onSearchStarted() {
        Settings.getEngineConfig().setEngine("WIKI")
        AppFonts.putString(context, "default_search_engine", "WIKI")
        // The bundle's "name" key holds the same engine string as the stored setting.
        val bundle = Bundle()
        bundle.putString("name", "WIKI")
        try {
            // throws while the app context is not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("SearchEngine", bundle)
        } catch (e: java.lang.Exception) {
            // Any failure while logging is only printed, so the engine change stands and
            // onComplete still runs.
            e.printStackTrace()
        }
        // Runs last, once the name is set and stored, whether or not the event was logged.
        onComplete()
    }

    override fun onSearchCleared() {
        val config = Settings.getEngineConfig()
        config.setEngine("DUCKDUCKGO")
        AppFonts.putString(context, "default_search_engine", "DUCKDUCKGO")
        // Only this handler passes the config to Settings.save; the others set the engine without
        // calling it.
        Settings.save(context, config)
        val bundle = Bundle()
        bundle.putString("name", "DUCKDUCKGO")
        try {
            // throws while the app context is not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("SearchEngine", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        onComplete()
    }

    override fun onSearchFocused() {
        Settings.getEngineConfig().setEngine("BING")
        AppFonts.putString(context, "default_search_engine", "BING")
        val bundle = Bundle()
        bundle.putString("name", "BING")
        try {
            // throws while the app context is not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("SearchEngine", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        onComplete()
    }

    override fun onSearchSubmitted() {
        Settings.getEngineConfig().setEngine("YAHOO")
        AppFonts.putString(context, "default_search_engine", "YAHOO")
        val bundle = Bundle()
        bundle.putString("name", "YAHOO")
        try {
            // throws while the app context is not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("SearchEngine", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        onComplete()
    }

    override fun onSearchDismissed() {
        Settings.getEngineConfig().setEngine("GOOGLE")
        AppFonts.putString(context, "default_search_engine", "GOOGLE")
        val bundle = Bundle()
        bundle.putString("name", "GOOGLE")
        try {
            // throws while the app context is not initialized yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent("SearchEngine", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        onComplete()
    }
}

/*
 * Builds the settings screen. Each row is bound from a SettingsItemModel whose title comes from a
 * string resource and whose switch state comes from shared preferences. Changes are handed to a
 * per-row listener object that receives this screen and the row. Language-selection state is kept
 * in public @JvmField fields that outside listener classes can read and write. Small helpers read
 * boolean preferences, label toggles, load a URL in the browser activity and log analytics events.
 */
package com.calvetec.browser.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.preference.PreferenceManager
import actions.AppearanceClickListener
import app.onboarding.LanguageAdapter
import app.onboarding.LanguageSelectionListener
import app.home.SearchEngineSettingClickListener
import app.home.LanguageSettingClickListener
import com.calvetec.browser.data.model.languages.Language
import com.calvetec.browser.data.model.settings.SettingsItemModel
import com.calvetec.browser.ui.onboarding.OnboardingViewModel
import analytics.AppFonts
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DialogBinding
import app.browser.listeners.SettingsClickListener
import app.home.AdBlockSwitchListener
import app.home.DataSavingSwitchListener
import app.home.MultiActionClickListener
import app.home.NotificationSwitchListener
import app.home.SettingsHiltBase
import app.home.ActionClickListener as TitleTwoClickListener
import app.home.TrendingSwitchListener
import app.browser.core.BrowserState
import app.auth.ui.AuthBottomSheet

@AndroidEntryPoint
class SettingsFragment : SettingsHiltBase<DialogBinding>(){

    /**
     * Scoped to this component through the viewModels() delegate.
     */
    val viewModel: OnboardingViewModel by viewModels()
    @JvmField
    var languages = ArrayList<Language>()
    @JvmField
    var languageChanged = false
    @JvmField
    var selectedLanguage: Language? = null

    override fun getViewBinding() = DialogBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.header.apply {
            label.text = getString(2131953224)
            leftIcon.apply {
                setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            }
        }
        // Data saving shows as off when its preference has never been stored.
        binding.itemThree.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131952109),
                    isEnable = getBooleanPref("dataSaving", false)))
            toggle.setOnCheckedChangeListener(DataSavingSwitchListener(this@SettingsFragment, this))
        }

        // Ad blocking also defaults to off when unset.
        binding.itemOne.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131951806),
                    isEnable = getBooleanPref("adBlock", false)))
            toggle.setOnCheckedChangeListener(AdBlockSwitchListener(this@SettingsFragment, this))
        }

        // This row is bound with removeRadio and a helper line, and it reacts to taps on its
        // container rather than to a switch.
        binding.itemSix.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131953121),
                    helperText = getString(2131953333),
                    removeRadio = true))
            // The default-browser row opens the sheet that leads to the system's default apps.
            container.setOnClickListener { AuthBottomSheet.newInstance().show(supportFragmentManager, "defaultAppFragment") }
        }

        binding.itemTwo.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131951915),
                    helperText =
                    getString(
                            2131952108
                    ), removeRadio = true))
            container.setOnClickListener(AppearanceClickListener(this@SettingsFragment, 1))
        }

        // Notifications default to on. The key is read exactly as spelled here, so any writer must
        // use the same key.
        binding.itemFive.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131951906),
                    isEnable = getBooleanPref("notifactionSwitch", true)))
            toggle.setOnCheckedChangeListener(NotificationSwitchListener(this@SettingsFragment, this))
        }

        // Trending searches also default to on when unset.
        binding.itemSeven.apply {
            bindItem(SettingsItemModel(
                    title = getString(2131953497),
                    isEnable = getBooleanPref("trendingSearchSwitch", true)))
            toggle.setOnCheckedChangeListener(TrendingSwitchListener(this@SettingsFragment, this))
        }

        binding.titleOne.setOnClickListener(LanguageSettingClickListener(this, 2))
        binding.itemFour.apply {
            val title = getString(2131952112)
            if (AppFonts.prefs == null) AppFonts.prefs =
                    PreferenceManager.getDefaultSharedPreferences(this@SettingsFragment)
            // A missing or empty engine shows "google" in lower case. A stored engine is shown
            // upper-cased, so "bing" displays as "BING".
            val engine = AppFonts.prefs?.getString("default_search_engine", "")
            bindItem(SettingsItemModel(
                    title = title,
                    helperText = if (engine.isNullOrEmpty()) "GOOGLE".lowercase()
                    else engine.uppercase(), removeRadio = true))
            container.setOnClickListener(SearchEngineSettingClickListener(this@SettingsFragment, 2))
        }

        binding.titleTwo.setOnClickListener(TitleTwoClickListener(this, 0))

        binding.titleThree.setOnClickListener(MultiActionClickListener(this, 0))
    }


    @JvmField
    var languageListener: LanguageSelectionListener = object : LanguageSelectionListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onLanguageSelected(language: Language) {
            adapter?.notifyDataSetChanged()
            selectedLanguage = language
        }
    }

    @JvmField
    var adapter: LanguageAdapter? = null

    /**
     * The isLast flag only chooses the default used when the key is missing or prefs is null, so
     * the result equals getBoolean(key, isLast). Shared preferences are initialised first if
     * needed.
     */
    fun getBooleanPref(key: String, isLast: Boolean): Boolean {
        return if (isLast) {
            if (AppFonts.prefs == null) AppFonts.prefs = PreferenceManager.getDefaultSharedPreferences(this)
            AppFonts.prefs?.getBoolean(key, true) ?: true
        } else {
            if (AppFonts.prefs == null) AppFonts.prefs = PreferenceManager.getDefaultSharedPreferences(this)
            AppFonts.prefs?.getBoolean(key, false) ?: false
        }
    }

    /**
     * Picks one of two string resources depending on b.
     */
    fun setToggleLabel(b: Boolean, tv: TextView) {
        if (b) tv.text = getString(2131952189)
        else tv.text = getString(2131952152) }

    /**
     * The activity comes from BrowserState. If it is null, every step is skipped but this screen
     * still finishes. The WebView is prepared before it is fetched and loaded, and isUrlLoaded is
     * set only afterwards.
     */
    fun openUrlAndFinish(url: String) {
        val activity = BrowserState.activity
        activity?.prepareWebView()
        activity?.getWebView()?.loadUrl(url)
        activity?.isUrlLoaded = true
        finish()
    }

    /**
     * The event name and its single parameter key are both str, and the value is "true" or
     * "false". For example, ("adBlock", true) logs event adBlock with adBlock="true". An analytics
     * failure is caught and printed.
     */
    fun logSettingEvent(str: String, b: Boolean) {
        val bundle = Bundle()
        bundle.putString(str, b.toString())
        try {
            // throws if the app context has not been set yet
            AppFonts.sAppContext
            AppFonts.mFirebaseAnalytics.logEvent(str, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

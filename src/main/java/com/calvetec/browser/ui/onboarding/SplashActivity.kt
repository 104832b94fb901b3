/*
 * Runs the launch screen: it loads an interstitial ad, shows a terms-and-privacy consent panel and
 * an optional language step, then opens either the premium screen or the browser. onCreate sets up
 * analytics, billing, the app icon and the onboarding observers, and hands AdManager a
 * SplashCallback when the device is online. From then on, control moves loadInterstitialAd →
 * showPrivacyConsent → showLanguagesOrNext → showInterstitialOrNext → openNextScreen, and every ad
 * outcome, success or failure, continues along that chain. The shared flags are `navigated`, which
 * makes navigation happen once, and the static NewBrowserActivity.adShown, which limits each
 * launch to one interstitial. The stored IS_PREMIUM_ACTIVE flag decides whether ads load and which
 * screen comes next.
 */
package com.calvetec.browser.ui.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.room.DispatchRunnable
import app.listeners.AdConsent
import app.listeners.AdManager
import app.billing.BillingHelper
import app.browser.core.BrowserState
import callbacks.ActivityCallbacks
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.browser.BrowserApplication
import com.calvetec.browser.R
import com.calvetec.browser.billing.PremiumActivity
import com.calvetec.browser.data.model.languages.Language
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import app.binding.LottieWebBinding
import app.download.createNotificationChannels
import interstitial.AdRequestCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.NetworkHelper
import app.onboarding.BackPressCallback
import app.onboarding.BaseSplashActivity
import app.onboarding.fetchPlans
import app.onboarding.LanguageAdapter
import app.onboarding.LanguageSelectionListener
import app.onboarding.LanguagesObserver
import app.onboarding.LottieAnimationListener
import app.onboarding.OpenPrivacyPolicyAction
import app.onboarding.OpenTermsAction
import app.onboarding.SplashAdStateListener
import app.onboarding.SplashCallback
import app.onboarding.switchAnimation
import app.onboarding.UserStateObserver
import app.prefs.PreferenceStore
import style.ThemeUtils
import app.net.ClickableLink
import util.AppUtils
import java.util.Random

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseSplashActivity(), ActivityCallbacks {

    /**
     * Loaded from the stored TERMS_AND_CONDITIONS flag in showPrivacyConsent, and set to true once
     * the user moves past the consent step.
     */
    @JvmField var privacyAccepted: Boolean = false
    /**
     * Set by the load callback; when it is non-null, showInterstitialOrNext shows this ad before
     * trying the MAX ad.
     */
    private var interstitialAd: InterstitialAd? = null
    @JvmField var adDismissed: Boolean = true
    /**
     * Taken from the application's billing container in onCreate; its acknowledgement flow feeds
     * the stored premium flags.
     */
    var premiumRepository: BillingHelper? = null
    /**
     * When true, showPrivacyConsent skips the consent check and goes straight to the interstitial
     * step.
     */
    var privacyPolicyOpened = false
    /**
     * Set to true by showWebPage when the embedded WebView is shown.
     */
    var webViewShown = false
    lateinit var binding: LottieWebBinding
    lateinit var networkHelper: NetworkHelper
    /**
     * One-shot guard: several paths (ad closed, ad failure, the delayed timer) can call
     * openNextScreen, but only the first one navigates.
     */
    private var navigated: Boolean = false
    @JvmField var splashDurationMs: Long = 5000
    @JvmField var selectedLanguage: Language? = null
    /**
     * An empty list makes showLanguagesOrNext skip the language step.
     */
    @JvmField var languages = ArrayList<Language>()
    @JvmField var languageAdapter: LanguageAdapter? = null
    /**
     * AppLovin MAX interstitial, used only when there is no Google ad and this one reports
     * isReady.
     */
    private var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * When true, showLanguagesOrNext skips the language step.
     */
    var isLoggedIn: Boolean = false
    val onboardingViewModel: OnboardingViewModel by viewModels()
    /**
     * Stores the tapped language and asks the adapter to rebind every row so each row can reflect
     * the new choice.
     */
    @JvmField val languageSelectionListener = object : LanguageSelectionListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onLanguageSelected(value: Language) {
            languageAdapter?.notifyDataSetChanged()
            selectedLanguage = value
        }
    }

    /**
     * Requests the "splash_interstitial" placement through AdManager. Each of the three outcomes
     * (Google ad loaded, MAX ad loaded, failure) ends in showPrivacyConsent, so the consent step
     * appears whether or not an ad was obtained.
     */
    fun loadInterstitialAd() {
        AdManager.requestInterstitial(this, this,
            "splash_interstitial", null,lifecycle,
            null, object :
                AdRequestCallback {
                override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
                    // Kept on the activity so showInterstitialOrNext can show it after consent.
                    this@SplashActivity.interstitialAd = interstitialAd
                    showPrivacyConsent()
                }
                override fun onMaxInterstitialLoaded(interstitialAd: MaxInterstitialAd) {
                    maxInterstitialAd = interstitialAd
                    showPrivacyConsent()
                }
                // A failed load logs an InterstitialAd event with status "failed"; any exception
                // from analytics is printed and ignored so the flow still continues.
                override fun onFailure(adErrors: List<String>) {
                    val adData = Bundle()
                    adData.putString("status", "failed")
                    try {
                        AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                    showPrivacyConsent()
                }
            },0,2063352
        )
    }

    fun showPrivacyConsent() {
        // Guards against repeated calls, since both ad callbacks and continueFromSplash lead here;
        // once the consent panel is visible, it is not built a second time.
        if (binding.secondLayout.isVisible) {
            return
        }
        binding.thirdLayout.visibility = View.GONE
        binding.firstLayout.visibility = View.GONE
        binding.firstAnimation.visibility = View.GONE
        binding.secondAnimation.visibility = View.GONE

        if(!privacyPolicyOpened){
            // Blocks the calling thread until the stored preference flow gives its first value, so
            // the choice between showing consent and skipping it is made at once.
            privacyAccepted = runBlocking {
                PreferenceStore.observe(
                    this@SplashActivity, "TERMS_AND_CONDITIONS"
                ).first()
            }
            if (!privacyAccepted) {
                val adData = Bundle()
                try {
                    AppUtils.firebaseAnalytics.logEvent("PrivacyLaunch", adData)
                } catch (e: Exception){
                    e.printStackTrace()
                }
                val explodeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
                binding.secondLayout.visibility = View.VISIBLE
                val explodeText = binding.statusText

                // The link offsets are counted in this exact sentence. "By signing in you agree to
                // our " is 31 characters, so the range 31–47 is exactly "Terms of service" (16
                // characters). The second range runs from offset 51 to the end, over the Privacy
                // Policy wording. Changing the text means recounting these offsets.
                val ssb1 = SpannableString("By signing in you agree to our Terms of service and Privacy Policy")
                val termsLink = ClickableLink(this.getColor(R.color.navyBlue),
                    OpenTermsAction(this@SplashActivity)
                )
                val policyLink = ClickableLink(this.getColor(R.color.navyBlue),
                    OpenPrivacyPolicyAction(this@SplashActivity)
                )
                ssb1.setSpan(StyleSpan(Typeface.BOLD), 31, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb1.setSpan(termsLink, 31, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb1.setSpan(StyleSpan(Typeface.BOLD), 51, ssb1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb1.setSpan(policyLink, 51, ssb1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                explodeText.text = ssb1
                // LinkMovementMethod routes taps on the text to its clickable spans, and the
                // transparent highlight hides the tap highlight.
                explodeText.movementMethod = LinkMovementMethod.getInstance()
                explodeText.highlightColor = Color.TRANSPARENT
                // The acceptance is saved synchronously before moving on, so the next launch reads
                // true and skips this panel.
                binding.primaryButton.setOnClickListener {
                    runBlocking {
                        PreferenceStore.save(this@SplashActivity, "TERMS_AND_CONDITIONS", true)
                    }
                    showLanguagesOrNext()
                }
            } else {
                showLanguagesOrNext()
            }
        } else {
            showInterstitialOrNext()
        }
    }

    /**
     * Once privacy is accepted, a user who is not logged in picks a language (LanguagesObserver
     * shows the list) and the guest login opens the next screen (UserStateObserver); a logged-in
     * user, or one whose language list never came, goes on at once.
     */
    fun showLanguagesOrNext() {
        privacyAccepted = true
        if (isLoggedIn || languages.isEmpty()) showInterstitialOrNext()
        else LanguagesObserver(this).onChanged(null)
    }

    fun showInterstitialOrNext(){
        // The static flag allows at most one interstitial per launch; onCreate resets it and both
        // show paths set it.
        if (!NewBrowserActivity.adShown) {
            if (interstitialAd != null) {
                interstitialAd!!.show(this)
                NewBrowserActivity.adShown = true
                // Closing the ad and failing to show it both lead to openNextScreen; a successful
                // display is only logged.
                interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        adDismissed = false
                        openNextScreen()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        val adData = Bundle()
                        adData.putString("status", "failed")
                        try {
                            AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                        openNextScreen()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        val adData = Bundle()
                        adData.putString("status", "displayed")
                        try {
                            AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
            else if (maxInterstitialAd?.isReady == true){
                maxInterstitialAd!!.showAd()
                NewBrowserActivity.adShown = true
                // Hidden, load-failed and display-failed all lead to openNextScreen, so the user
                // is never left on the splash after a MAX error; loaded and clicked do nothing.
                maxInterstitialAd!!.setListener(object : MaxAdListener {
                    override fun onAdLoaded(p0: MaxAd) {
                    }

                    override fun onAdDisplayed(p0: MaxAd) {
                        val adData = Bundle()
                        adData.putString("status", "displayed")
                        try {
                            AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onAdHidden(p0: MaxAd) {
                        adDismissed = false
                        openNextScreen()
                    }

                    override fun onAdClicked(p0: MaxAd) {
                    }

                    override fun onAdLoadFailed(p0: String, p1: MaxError) {
                        val adData = Bundle()
                        adData.putString("status", "failed")
                        try {
                            AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                        openNextScreen()
                    }

                    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                        val adData = Bundle()
                        adData.putString("status", "failed")
                        try {
                            AppUtils.firebaseAnalytics.logEvent("InterstitialAd", adData)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }
                        openNextScreen()
                    }
                })
            }
            else {
                openNextScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ad consent is marked as given before any ad setup that follows in this method.
        AdConsent.consentGiven = true
        binding = LottieWebBinding.inflate(layoutInflater)

        // The style is applied to the theme before setContentView, so the inflated views already
        // carry it.
        theme.applyStyle(ThemeUtils.getThemeStyle(this), false)
        setContentView(binding.root)
        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
        val application = application as BrowserApplication
        premiumRepository = application.billingContainer.billingHelper
        // Collects for the activity's lifecycle. Each emission updates BrowserState.visible and
        // stores IS_PREMIUM_ACTIVE, with SHOW_ADS stored as its inverse; onResume and
        // openNextScreen read the stored premium flag.
        lifecycleScope.launch {
            premiumRepository!!.isAcknowledged().collect { isPremium ->
                Log.e("a", "isPremium $isPremium")
                BrowserState.visible = isPremium
                AppUtils.putBoolean(this@SplashActivity, "IS_PREMIUM_ACTIVE", isPremium)
                AppUtils.putBoolean(this@SplashActivity, "SHOW_ADS", !BrowserState.visible)
            }
        }
        // Shows the installed app icon; a missing package only prints the exception and leaves the
        // view unchanged.
        try {
            val iconDrawable = this.packageManager.getApplicationIcon(this.packageName)
            binding.iconImage.setImageDrawable(iconDrawable)
            binding.iconImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reset for each launch so this launch can show one interstitial.
        NewBrowserActivity.adShown = false
        // When offline, an indefinite snackbar offers only an OK button that finishes the
        // activity, and AdManager is initialised only on the online branch.
        if (!networkHelper.isOnline()) {
            val snackbar =
                Snackbar.make(binding.root, getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.ok)){ finish() }
            val snackbarActionTextColor = this@SplashActivity.getColor(R.color.blue)
            // The cast assumes the snackbar's first child is a SnackbarContentLayout; it reaches
            // the action button only to recolour it.
            val snackbarView = snackbar.view as ViewGroup
            val textView =
                (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
            textView.setTextColor(snackbarActionTextColor)
            snackbar.show()
        } else {
            AdManager.initialize(this, SplashCallback(this, null))
        }
        // These observers drive the language list and the guest login that moves the user on.
        onboardingViewModel.languages.observe(this, LanguagesObserver(this))
        onboardingViewModel.userLiveData.observe(this, UserStateObserver(this))
        // Runs switchAnimation off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { switchAnimation(this@SplashActivity) }

        // After 1000 ms this moves on unless navigation has already happened or adDismissed is
        // set. adDismissed starts true and is cleared only right before an ad dismissal calls
        // openNextScreen, so this never leaves the splash before consent.
        android.os.Handler(Looper.getMainLooper()).postDelayed( {
            if (!navigated && !adDismissed) {
                openNextScreen()
            }
        }, 1000L)
        binding.secondAnimation.addAnimatorListener(LottieAnimationListener(this))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        // Launched in a scope not tied to the activity, so fetching plans continues after the
        // activity finishes.
        CoroutineScope(Dispatchers.IO).launch { fetchPlans() }
        createNotificationChannels()
        val adData = Bundle()
        try {
            AppUtils.firebaseAnalytics.logEvent("AppLaunch", adData)
        } catch (e: Exception){
            e.printStackTrace()
        }
        // Random value from 0 to 1999.
        BrowserState.requestCode = Random().nextInt(2000)
    }

    override fun onResume() {
        super.onResume()
        // Loads the interstitial only after AdManager reports it is ready and no ad has been shown
        // this launch. A stored premium value of anything other than true counts as non-premium.
        if (AdManager.loaded && !NewBrowserActivity.adShown) {
            if (AppUtils.getBoolean(this, "IS_PREMIUM_ACTIVE", false) != true)
                loadInterstitialAd()
        }
    }

    /**
     * Non-premium users go to PremiumActivity and a PremiumLaunch event is logged; premium users
     * go to NewBrowserActivity. Both intents copy intent.data, so a deep link that opened the
     * splash is passed on.
     */
    fun openNextScreen(){
        if (!navigated) {
            navigated = true
            if (AppUtils.getBoolean(this, "IS_PREMIUM_ACTIVE", false) != true) {
                val adData = Bundle()
                try {
                    AppUtils.firebaseAnalytics.logEvent("PremiumLaunch", adData)
                } catch (e: Exception){
                    e.printStackTrace()
                }
                finish()
                startActivity(Intent(this, PremiumActivity::class.java).also {
                    it.data = intent.data
                })
            } else {
                finish()
                startActivity(Intent(this, NewBrowserActivity::class.java).also {
                    it.data = intent.data
                })
            }
        }
    }

    /**
     * Called once the ads are set up: shows the progress loader (DispatchRunnable kind 4), whose
     * end leads to the consent step.
     */
    fun startApp() {
        Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 4))
    }

    /**
     * Reached when the loader ends for a non-premium user (DelegatingRunnable1 kind 5): goes on to
     * the consent step, which then shows the interstitial or moves to the next screen.
     */
    fun continueFromSplash() {
        showPrivacyConsent()
    }

    companion object {
        /** Read at the top of the Java listener bodies (a class-initialisation read); always 0. */
        const val zeroValue = 0

        /**
         * The when has only an else branch, so userState does not affect the result; every call
         * sets up AdManager with the application and a SplashAdStateListener for this activity.
         */
        fun initializeBrowser(splashActivity: SplashActivity, userState: String?) {
            when (userState) {
                else -> {
                    AdManager.setUp(
                        splashActivity.applicationContext as BrowserApplication,
                        SplashAdStateListener(splashActivity)
                    )
                }
            }
        }

        /**
         * Shows the WebView over the splash and loads the URI. A plain WebViewClient keeps link
         * navigation inside the view, JavaScript and DOM storage are on, file access is off, and
         * the wide viewport with overview mode fits the page to the screen width.
         */
        fun showWebPage(
            splashActivity: SplashActivity, deepLinkUri: Uri
        ) {
            splashActivity.webViewShown = true
            splashActivity.binding.webView.visibility = View.VISIBLE
            splashActivity.binding.webView.webViewClient = WebViewClient()
            splashActivity.binding.webView.settings.domStorageEnabled = true
            splashActivity.binding.webView.settings.javaScriptEnabled = true
            splashActivity.binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            splashActivity.binding.webView.settings.allowFileAccess = false
            splashActivity.binding.webView.settings.useWideViewPort = true
            splashActivity.binding.webView.settings.loadWithOverviewMode = true
            splashActivity.binding.webView.loadUrl(deepLinkUri.toString())
        }
    }
}

/*
 * Login screen that shows a consent line with bold, clickable "Terms of service" and "Privacy
 * Policy" links and wires the cards and image to click listeners. It picks between the container
 * and the list depending on two static values on NewBrowserActivity. Pages can open in an in-place
 * WebView; isWebViewVisible ties loadWebPage to the back-press callback, so back closes the page
 * before it closes the activity. A Google sign-in result arriving in onActivityResult is turned
 * into a Firebase credential from its ID token.
 */
package com.calvetec.browser.ui.auth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import base.BaseFragment2
import com.calvetec.browser.R
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.fenvovo.pluto.PlutoLog
import com.otpless.views.OtplessManager
import app.binding.WebViewBinding
import app.browser.listeners.DispatchClickListener
import app.auth.ui.ActionClickListener
import app.auth.ui.AnalyticsClickListener
import app.auth.ui.GoogleSignInAndTextEditListener
import app.auth.ui.LogoutClickListener
import app.auth.ui.PrivacyPolicyClickLambda
import app.auth.ui.TaskResultListener
import app.auth.ui.TermsClickLambda
import app.net.ClickableLink

class LoginHomeFragment :
    BaseFragment2<WebViewBinding>() {

    /**
     * lateinit, so it must be assigned before a Google result reaches onActivityResult, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var auth: FirebaseAuth
    private var isWebViewVisible = false
    override fun createBinding(): WebViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Registered with the fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isWebViewVisible) {
                        // Loading a blank page before hiding drops the previous page, so it is not
                        // briefly shown the next time the WebView becomes visible.
                        binding.webView.loadUrl("about:blank")
                        binding.webView.visibility = View.GONE
                        isWebViewVisible = false
                    } else {
                        requireActivity().finish()
                    }
                }
            })

        val tv = binding.title
        val fulltext = "By signing in you agree to our Terms of service \nand Privacy Policy"
        val spannable = SpannableString(fulltext)
        val color = ForegroundColorSpan(Color.BLACK)
        // 67 is the full length of fulltext, so the black span covers the whole string; any change
        // to the text means recomputing this and the offsets below.
        val stop = 67
        spannable.setSpan(color, 0, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color1 = ClickableLink(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            ), TermsClickLambda(this)
        )
        val color2 = ClickableLink(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            ), PrivacyPolicyClickLambda(this)
        )
        // "Terms of service" link
        val bold = StyleSpan(Typeface.BOLD)
        // Offsets 31 to 47 (end exclusive) cover exactly "Terms of service" in fulltext.
        val start = 31
        val end = 47
        spannable.setSpan(bold, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(color1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // "Privacy Policy" link up to the end of the text
        val bo1 = StyleSpan(Typeface.BOLD)
        // 52 is the space just before "Privacy", and the end is the text length (67), so this span
        // covers " Privacy Policy".
        val start1 = 52
        val end1 = spannable.length
        spannable.setSpan(bo1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(color2, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv?.text = spannable
        // Clickable spans only receive taps with LinkMovementMethod set; the transparent highlight
        // hides the tint a tapped link would otherwise get.
        tv?.movementMethod = LinkMovementMethod.getInstance()
        tv?.highlightColor = Color.TRANSPARENT
        // Only when both static values are non-null is the list shown; if either is null, the
        // container is shown instead.
        if (NewBrowserActivity.whitelist != null && NewBrowserActivity.loginOptions != null) {
            binding.container.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        } else {
            binding.container.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        }
        binding.cardTwo.setOnClickListener(AnalyticsClickListener(this, 0))
        binding.cardOne.setOnClickListener(DispatchClickListener(this, 1))
        binding.image.setOnClickListener(ActionClickListener(this, 0))
        binding.cardThree.setOnClickListener(LogoutClickListener(this, 0))
    }


    fun loadWebPage(url: Uri) {
        // Set first, so a back press after this call hides the WebView instead of finishing the
        // activity.
        isWebViewVisible = true
        binding.webView.visibility = View.VISIBLE
        binding.webView.webViewClient = WebViewClient()


        val webSettings: WebSettings = binding.webView.settings
        webSettings.domStorageEnabled = false
        webSettings.javaScriptEnabled = true
        // With no cache and DOM storage off, each load is fetched fresh and keeps no local storage
        // between pages.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        binding.webView.loadUrl(url.toString())

    }
    /**
     * Result code matched in onActivityResult; the call that starts the Google sign-in must use
     * this same value.
     */
    @JvmField val GOOGLE_SIGN_IN_REQUEST = 100
    private val viewModel: AuthViewModel by viewModels()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                binding.progress.visibility = View.VISIBLE
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // below hides the progress bar and shows a toast.
                val account = task.getResult(ApiException::class.java)
                val idToken  = account?.idToken
                // With a null ID token no credential is built, and the progress bar stays visible.
                if (idToken != null) {
                    // The null second argument is the access token, which the credential does not
                    // need here.
                    val c = GoogleAuthProvider.getCredential(idToken, null)
                    // Passing the activity scopes the completion listener to it, so the listener
                    // is removed when the activity stops.
                    auth.signInWithCredential(c).addOnCompleteListener(requireActivity(),
                        GoogleSignInAndTextEditListener(idToken, this)
                    ).addOnFailureListener(TaskResultListener(this))
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Google SignIn failed!", Toast.LENGTH_SHORT).show()
                val bundle = Bundle()
                PlutoLog.Companion
                bundle.putString("source", "gmail")
                e.printStackTrace()
                binding.progress.visibility = View.GONE
            }
        }
        // Called for every request code, so results meant for other handlers still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity() is valid here because super.onAttach has already attached the
        // fragment.
        OtplessManager.getInstance().init(requireActivity())
        OtplessManager.getInstance().hideFabButton()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

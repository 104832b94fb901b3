/*
 * Shows the logged-in user's profile, parsed from the loggedUser JSON in preferences, and writes
 * the edited name, email, phone, avatar and language back as JSON before closing the activity.
 * onCreate fetches the activity-scoped AuthViewModel, whose languages LiveData refills the list
 * that LanguageAdapter displays. Text watchers compare each field with its value at load to toggle
 * the save button, and the image-picker result swaps the avatar. Separately, onResume logs whether
 * a default web handler exists whenever the DEFAULT_APP_INTENT_LAUNCHED flag is set.
 */
package com.calvetec.browser.ui.auth

import analytics.AppFonts
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvetec.browser.R
import com.calvetec.browser.data.model.auth.MediaScheme
import com.calvetec.browser.data.model.auth.User
import com.calvetec.browser.data.model.languages.Language
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import base.BaseFragment2
import app.binding.ProfileFragmentBinding
import extensions.show
import app.concurrent.Messages
import app.auth.ui.getLanguagesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.onboarding.LanguageAdapter
import app.onboarding.LanguageSelectionListener
import app.viewmodels.ProfileViewModel
import util.Helpers
import app.net.TextChangeWatcher
import app.auth.ui.LogoutVpnBackClickListener
import java.io.File

/**
 * Serves as its own ProfileViewModel: setupViews gives the binding this fragment, so
 * updateLanguageUi and saveProfile are reachable through that interface.
 */
class EditProfileFragment : BaseFragment2<ProfileFragmentBinding>(), ProfileViewModel {

    /**
     * The last picked image; a new pick with the same path is ignored.
     */
    @JvmField var profileImageFile: File? = null
    /**
     * Written into the user's profilePicture on save, and only when an image was picked.
     */
    @JvmField var profileImageUri: Uri? = null
    /**
     * Compared with the selected language's name in updateLanguageUi to decide whether to enable
     * saving.
     */
    @JvmField var originalName = ""
    /**
     * fullName and the two fields below hold the values loaded at start, which the text watchers
     * compare against to toggle the save button.
     */
    var fullName = ""
    var originalEmail = ""
    var originalPhone = ""
    /**
     * Set by the language listener or by afterLanguageSelected; when null, updateLanguageUi stores
     * "en".
     */
    @JvmField var selectedLanguage: Language? = null
    @JvmField var languageAdapter: LanguageAdapter? = null
    /**
     * One list instance for the fragment's lifetime: the observer refills it and LanguageAdapter
     * is built over it.
     */
    @JvmField val languages = ArrayList<Language>()
    /**
     * Null until onCreate runs; the calls in setupViews use ?. and skip the language fetch when it
     * is missing.
     */
    private var authViewModel: AuthViewModel? = null
    private var user: User? = null

    @JvmField val languageSelectionListener = object : LanguageSelectionListener {
        // Records the tapped language for updateLanguageUi to store, after asking the adapter to
        // redraw every row.
        @SuppressLint("NotifyDataSetChanged")
        override fun onLanguageSelected(selectedLang: Language) {
            languageAdapter?.notifyDataSetChanged()
            selectedLanguage = selectedLang
        }
    }

    companion object {
        /**
         * All four constants are zero.
         */
        const val DEFAULT = 0
        // The same value under the names the merged click classes read.
        const val DEFAULT_INDEX = DEFAULT
        const val INITIAL_STATE = DEFAULT
        const val classInit = DEFAULT
    }

    override fun createBinding(): ViewBinding {
        return ProfileFragmentBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        // The stored user is parsed only when the loggedUser string exists and is not blank;
        // otherwise user stays null and the profile fields below are left unfilled.
        if (AppFonts.getString(
                requireContext(),
                "loggedUser"
            ) != null && !AppFonts.getString(
                requireContext(),
                "loggedUser"
            ).isNullOrBlank()
        ) {
            user = Gson().fromJson<User>(
                AppFonts.getString(requireContext(), "loggedUser"),
                object : TypeToken<User>() {}.type
            )
        }

        // Logged out hides the whole content layout, which also carries the logout click.
        val isLoggedIn = AppFonts.getBoolean(requireContext(), "userLoggedIn")

        if (!isLoggedIn!!){
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.show()
        }

        binding.viewModel = this@EditProfileFragment

        // The logout row (userLogoutLayout in the shipped layout): clears the user, token and
        // prefs and closes the screen.
        binding.contentLayout.setOnClickListener(LogoutVpnBackClickListener(this, 1))

        // The fetch runs on the IO dispatcher in the view model's scope, so it can finish after
        // this view is gone; its result arrives through the languages LiveData.
        authViewModel?.run {
            viewModelScope.launch(Dispatchers.IO) {
                getLanguagesCoroutine(this@run)
            }
        }

        // The list is refilled in place because the same instance is handed to LanguageAdapter.
        // A failed fetch posts nothing, which leaves the list empty.
        authViewModel?.languages?.observe(this) {
            languages.clear()
            languages.addAll(it.orEmpty())
        }

        // The logo, the title and back all close the hosting activity instead of stepping back in
        // any navigation stack.
        binding.logoView.setOnClickListener {
            requireActivity().finish()
        }

        binding.titleView.setOnClickListener {
            requireActivity().finish()
        }

        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }

        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)



        // The three inputs are made read-only; they are filled from the stored user below.
        binding.secondInput.isEnabled = false
        binding.firstInput.isEnabled = false
        binding.thirdInput.isEnabled = false

        // A blank fullName falls back to first plus last name; a missing part is left empty.
        val name = user?.run {
            if (!user?.fullName.isNullOrBlank()){
                user?.fullName
            } else {
                (user?.firstName ?: "") + " " + (user?.lastName ?: "")
            }
        }

        // Runs only with a user, so name is non-null here; a null phone number shows as an empty
        // field and originalPhone becomes "" to match.
        user?.run {
            val phone =
                if (user?.phoneNumber != null) user?.phoneNumber else ""
            if (!user?.profilePicture?.mediaUrl.isNullOrEmpty()) {
                Glide.with(requireActivity())
                    .load(user?.profilePicture?.mediaUrl)
                    .placeholder(R.drawable.user)
                    .error(R.drawable.user)
                    .into(binding.iconView)
            }
            binding.secondInput.setText(name)
            this@EditProfileFragment.fullName = name!!
            binding.firstInput.setText(user?.email ?: "")
            originalEmail = user?.email ?: ""
            binding.thirdInput.setText("${phone}")
            originalPhone = "$phone"
        }

        // Without a profile URL, the bundled user drawable is shown.
        val iconView = binding.iconView
        if (!user?.profilePicture?.mediaUrl.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(user!!.profilePicture?.mediaUrl)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(iconView)
        } else {
            Glide.with(requireContext())
                .load(R.drawable.user)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(iconView)

        }

        // Opens the edit view by showing rootLayout and hiding scrollView; updateLanguageUi
        // reverses this.
        binding.cardView.setOnClickListener {
            AppFonts.Analytics.logEvent(
                AppFonts.Analytics.CLICK_EVENT,
                "Click",
                "Saved_Fragment_OpenEditProfile"
            )
            binding.rootLayout.show()
            binding.scrollView.visibility = View.GONE
        }

        // The language row (languageSelector in the shipped layout; the binding names it valueView).
        binding.valueView.setOnClickListener {
            // Shows the language list, then afterLanguageSelected preselects the first language
            // and attaches the adapter.
            binding.apply {

                AppFonts.Analytics.logEvent(
                    AppFonts.Analytics.CLICK_EVENT,
                    "Click",
                    "Edit_profile_fragment_OpenLanguageList"
                )

                binding.scrollView.show()
            }
            afterLanguageSelected()
        }

        // Saves straight from the fields without saveProfile's phone-length check, and closes the
        // activity even when there is no user to update.
        binding.labelView.setOnClickListener {

                AppFonts.Analytics.logEvent(
                    AppFonts.Analytics.CLICK_EVENT,
                    "Click",
                    "EditProfileScreen_SaveProfileDetails"
                )

                binding.apply {
                    if (user != null) {
                        user?.fullName = secondInput.text.toString()
                        user?.email = firstInput.text.toString()
                        // An empty (or not numeric) phone field stores no number.
                        user?.phoneNumber = thirdInput.text.toString().trim().toLongOrNull()
                        // A picked image's URI replaces the stored picture; otherwise the old one
                        // is kept.
                        if(profileImageUri != null){
                            user?.profilePicture = MediaScheme(profileImageUri.toString())
                        }

                        // Written back as JSON under loggedUser, the key setupViews reads.
                        AppFonts.put(
                            requireContext(),
                            "loggedUser", Gson().toJson(user)
                        )

                    }
                }

                requireActivity().finish()
        }

        // The avatar picks a new image; the answer comes back to activityResultLauncher.
        binding.iconView.setOnClickListener {
                activityResultLauncher.launch(Helpers.getPickImageIntent(requireActivity()))
        }

        // Each watcher checks only its own field, so the last edited field decides: change the
        // email, then retype the original name, and the save button turns off again.
        binding.secondInput.addTextChangedListener(TextChangeWatcher {
            binding.secondaryButton.isEnabled = binding.secondInput.text.toString() != fullName
        })
        binding.firstInput.addTextChangedListener(TextChangeWatcher {
            binding.secondaryButton.isEnabled = binding.firstInput.text.toString() != originalEmail
        })

        binding.thirdInput.addTextChangedListener(TextChangeWatcher {
            binding.secondaryButton.isEnabled = binding.thirdInput.text.toString() != originalPhone
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this AuthViewModel is shared with other fragments of the same
        // activity.
        authViewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    val activityResultLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data: Intent? = result.data
            // Any result other than OK leaves the profile as it was.
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // When handleImageResult returns null, nothing changes.
                val imageFile = Helpers.handleImageResult(requireActivity(), data)
                if (imageFile != null) {
                    if (imageFile.absolutePath != profileImageFile?.absolutePath) {
                        binding.apply {
                            Glide.with(requireContext())
                                .load(imageFile.toUri())
                                .placeholder(R.drawable.user)
                                .error(R.drawable.user)
                                .into(iconView)
                            profileImageUri = imageFile.toUri()
                            profileImageFile = imageFile
                            // A new image alone is enough to enable saving.
                            secondaryButton.isEnabled = true
                        }
                    }
                }
            } else {
                Toast.makeText(requireActivity(), "Cancelled", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onResume() {
        super.onResume()
        // Only runs while the DEFAULT_APP_INTENT_LAUNCHED flag is set, and clears it afterwards,
        // so each setting of the flag is logged once.
        if (AppFonts.getBoolean(requireContext(), "DEFAULT_APP_INTENT_LAUNCHED") == true) {
            val randomContext = requireContext()
            // Resolving a plain http view intent asks the system which activity handles web links
            // by default.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val resolveInfo =
                randomContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // When no default handler is chosen, the system resolver in package "android" is
            // returned, which is recorded as "later"; so is no handler at all.
            val currentPackageName = resolveInfo?.activityInfo?.packageName ?: "android"
            if (currentPackageName != "android") {
                val pickLoaderBundle = Bundle()
                pickLoaderBundle.putString("status", "yes")
                try {
                    // fails until the analytics initializer has run
                    AppFonts.sAppContext
                    AppFonts.mFirebaseAnalytics.logEvent("DefaultBrowser", pickLoaderBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val pickLoaderBundle = Bundle()
                pickLoaderBundle.putString("status", "later")
                try {
                    // fails until the analytics initializer has run
                    AppFonts.sAppContext
                    AppFonts.mFirebaseAnalytics.logEvent("DefaultBrowser", pickLoaderBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            AppFonts.put(requireContext(), "DEFAULT_APP_INTENT_LAUNCHED", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Switches back to the language list view and persists the selected locale, defaulting to
     * "en", then reads it back to label counterView.
     */
    override fun updateLanguageUi() {
        binding.apply {
            secondaryButton.text = getString(R.string.save_)
            rootLayout.visibility = View.GONE
            scrollView.show()

            // With no language selected, the save button stays as it is.
            if (selectedLanguage != null && originalName != selectedLanguage!!.name) {
                secondaryButton.isEnabled = true
            }

            // Example: selecting a language with locale "fr" stores "fr"; with nothing selected,
            // "en" is stored.
            val prefLanguage = selectedLanguage?.locale ?: "en"

            AppFonts.put(
                requireContext(),
                "SELECTED_LANGUAGE", prefLanguage
            )

            val preference = "en"
            val languagePreference = AppFonts.getString(
                requireContext(),
                "SELECTED_LANGUAGE"
            )
            var prefStringCode = languagePreference ?: preference
            // A stored blank value falls back to "en" as well.
            if (prefStringCode.trim().isEmpty()) {
                prefStringCode = preference
            }
            // The loop does not stop at a match, so the last language with that locale names
            // counterView; with no match the label keeps its text.
            for (language in languages) {
                if (language.locale == prefStringCode) {
                    counterView.text = language.name
                }
            }
        }
    }

    /**
     * Validates the phone, copies all fields into the user, stores it as JSON and closes the
     * activity; a rejected number only shows a message and returns.
     */
    override fun saveProfile() {
        var flag = true
        val mobileNumber = binding.thirdInput.text.toString().trim()
        // Length is counted on the untrimmed text, spaces included: 5 characters is rejected,
        // "98765 43210" (11) passes, and 10 through 13 characters are accepted. Blank input skips
        // the check.
        if (mobileNumber.isNotEmpty()) {
            flag = if (binding.thirdInput.text!!.length < 10) {
                Messages.show(requireContext(), "Please enter a valid number")
                false
            } else {
                if (binding.thirdInput.text!!.length > 13) {
                    Messages.show(requireContext(), "Please enter a valid number")
                    false
                } else {
                    true
                }
            }
        }
        if (!flag) return

        binding.apply {
            // With no stored user nothing is written, but the activity still closes.
            if (user != null) {

                user?.email = firstInput.text.toString()
                user?.fullName = secondInput.text.toString()
                // Spaces around and inside the number are dropped: "98765 43210" is 9876543210.
                user?.phoneNumber = mobileNumber.replace(" ", "").toLongOrNull()
                if(profileImageUri != null){
                    user?.profilePicture = MediaScheme(profileImageUri.toString())
                }

                val context = requireContext()
                // This local JSON string shadows the user property for the rest of the block.
                val user = Gson().toJson(user)

                AppFonts.put(
                    context,
                    "loggedUser", user
                )

            }
        }

        requireActivity().finish()
    }

    private fun afterLanguageSelected() {
        // With an empty list nothing is set up; otherwise the first language becomes selected, the
        // list gets a vertical layout and a fresh adapter over the shared languages, and the
        // method returns after that first pass.
        for (i in languages.indices) {
            selectedLanguage = languages[i]
            binding.recyclerView.run {
                val lLayoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                this.layoutManager = lLayoutManager
                languageAdapter = LanguageAdapter(languages, languageSelectionListener)
                this.adapter = languageAdapter
            }
            return
        }
    }
}

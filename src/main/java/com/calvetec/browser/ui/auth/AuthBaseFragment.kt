package com.calvetec.browser.ui.auth

import analytics.AppFonts
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.calvetec.browser.R
import app.binding.SingleLayoutBinding
import app.auth.ui.HiltBaseFragment

class AuthBaseFragment : HiltBaseFragment<SingleLayoutBinding>(), NavController.OnDestinationChangedListener {

    lateinit var navController: NavController

    override fun createBinding(): ViewBinding {
        return SingleLayoutBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        // The NavHostFragment sits in a FragmentContainerView, so its controller is taken from the
        // fragment itself (the activity lookup finds none during onCreate).
        navController = (supportFragmentManager.findFragmentById(R.id.auth_base_fragment) as NavHostFragment).navController
        // Shared preferences are created lazily and then reused through AppFonts.
        if(AppFonts.prefs == null) {
            AppFonts.prefs = PreferenceManager.getDefaultSharedPreferences(this)
        }

        val isLoggedIn = AppFonts.prefs?.getBoolean("userLoggedIn", false)

        // The layout names no navigation graph, so the two account destinations are set here. The
        // start screen follows the stored login flag: the profile when logged in, login otherwise
        // (as the start destination, back from it leaves the account screens).
        navController.graph = navController.createGraph(
            startDestination = if (isLoggedIn == true) R.id.saved_fragment else R.id.login_frag
        ) {
            fragment<LoginHomeFragment>(R.id.login_frag)
            fragment<EditProfileFragment>(R.id.saved_fragment)
        }
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }

}

/*
 * Handles the result of a login request made from LoginHomeFragment. A transport failure or a
 * non-200 code hides the progress indicator and shows a toast. A 200 whose body carries a User
 * payload stores that user and its authToken in NewBrowserActivity's static fields and through
 * AppFonts.putValue, then toasts success and leaves via back handling. A 200 with no body or a
 * payload that is not a User hides progress and reports missing data.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import com.calvetec.browser.data.model.auth.ApiResponse
import com.calvetec.browser.data.model.auth.User
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.auth.LoginHomeFragment
import com.fenvovo.pluto.PlutoLog
import analytics.AppFonts
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginResponseCallback(private val fragment: LoginHomeFragment) : Callback<ApiResponse<User>> {
    override fun onFailure(call: Call<ApiResponse<User>>, t: Throwable) {
        fragment.binding.progress.visibility = View.GONE
        Toast.makeText(
            fragment.requireContext(),
            "login attempt failed!",
            Toast.LENGTH_SHORT
        ).show()
        PlutoLog.i("LoginResponseCallback", t.localizedMessage, t)
    }

    override fun onResponse(call: Call<ApiResponse<User>>, response: Response<ApiResponse<User>>) {
        if (response.code() != 200) {
            fragment.binding.progress.visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                "Login attempt failed! code - ${response.code()}",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // login succeeded
        fragment.binding.progress.visibility = View.VISIBLE
        // takeIf sends both a null body and a non-User payload to the run branch below, so a 200
        // with an empty body is treated as a failure.
        response.body()?.takeIf { it.payload is User }?.let { responseBody ->
            val user = responseBody.payload
            try {
                // The static fields are set before anything is persisted, so if a putValue call
                // throws, the in-memory login stands and the success toast still appears.
                NewBrowserActivity.authToken = user.authToken
                NewBrowserActivity.loggedUser = user
                // login logic
                AppFonts.putValue(
                    fragment.requireContext(),
                    "loggedUser",
                    Gson().toJson(user)
                )
                AppFonts.putValue(fragment.requireContext(), "userLoggedIn", true)
                // The template turns a null token into the text "null" rather than skipping the
                // key.
                AppFonts.putValue(
                    fragment.requireContext(),
                    "authToken",
                    "${NewBrowserActivity.authToken}"
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                PlutoLog.i("LoginResponseCallback", e.localizedMessage, e)
            }

            Toast.makeText(fragment.requireActivity(), "Login Successful", Toast.LENGTH_SHORT).show()
            // Leaves the login screen through the activity's back handling once the user is
            // stored.
            fragment.requireActivity().onBackPressed()

        } ?: run {
            fragment.binding.progress.visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                "Login attempt failed! no response data, code - ${response.code()}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

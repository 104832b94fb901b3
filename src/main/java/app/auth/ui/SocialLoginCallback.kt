/*
 * Handles the response of a social sign-in call made from LoginHomeFragment. A 200 with a body
 * stores the user together with the token passed to the constructor, not one read from the
 * response, in NewBrowserActivity's static fields and through AppFonts.putValue. It then toasts
 * success and goes back. A transport failure only hides the progress indicator, with no message.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import com.calvetec.browser.data.model.auth.ApiResponse
import com.calvetec.browser.data.model.auth.User
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.auth.LoginHomeFragment
import analytics.AppFonts
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SocialLoginCallback(
    private val fragment: LoginHomeFragment,
    private val token: String?
) : Callback<ApiResponse<User>>{

    override fun onResponse(call: Call<ApiResponse<User>>, response: Response<ApiResponse<User>>) {
        // Non-200 codes hide the progress indicator and show a failure message.
        if (response.code() != 200) {
            fragment.binding.progress.visibility = View.GONE
            Toast.makeText(fragment.requireContext(), "Login Failed", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // login succeeded
        fragment.binding.progress.visibility = View.GONE
        // A 200 with a null body ends here silently, after progress was already hidden.
        response.body()?.let { responseBody ->
            val user = responseBody.payload as User

            // A null token stays null in memory but is persisted as the text "null" by the
            // template below.
            NewBrowserActivity.authToken = token
            NewBrowserActivity.loggedUser = user
            // login logic
            AppFonts.putValue(fragment.requireContext(), "userLoggedIn", true)
            AppFonts.putValue(fragment.requireContext(), "loggedUser", Gson().toJson(user))
            AppFonts.putValue(fragment.requireContext(), "authToken", "${NewBrowserActivity.authToken}")
            Toast.makeText(fragment.requireContext(), "Login Successful", Toast.LENGTH_SHORT)
                .show()
            fragment.requireActivity().onBackPressed()
        }
    }

    /**
     * Unlike the non-200 path, no toast is shown, so the user only sees the progress indicator
     * disappear.
     */
    override fun onFailure(call: Call<ApiResponse<User>>, t: Throwable) {
        fragment.binding.progress.visibility = View.GONE
    }
}

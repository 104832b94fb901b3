package api

import com.calvetec.browser.data.model.auth.ApiResponse
import com.calvetec.browser.data.model.auth.SocialLoginRequest
import com.calvetec.browser.data.model.auth.User
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The auth service built by createAuthApi() (Gson bodies, base https://api.service.example/api/).
 * The call is a plain retrofit2.Call: callers enqueue it and read the code in their callback.
 */
interface AuthApi {

    // Exchanges a Google id token for the app's user (the reply carries the user and its authToken).
    // The path follows the guest-login endpoint of BrowserApi; the shipped code does not name it.
    @POST("v1/users/social-login")
    fun socialLogin(@Body request: SocialLoginRequest): Call<ApiResponse<User>>
}

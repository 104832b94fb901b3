/*
 * Retrofit service with two suspend calls: one fetches the language list and one logs in a guest
 * user. Both return the full Response, so callers can check the status before reading the body.
 */
package app.remote

import com.calvetec.browser.data.model.languages.LanguagesResponse
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.calvetec.browser.data.model.user.GuestUserLoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BrowserApi {

    @GET("v1/miscallaneous/languages")
    suspend fun getLanguages() : Response<LanguagesResponse>

    @POST("v1/users/guest-login")
    suspend fun guestLogin(@Body request: GuestUserLoginRequest): Response<GuestUserLoginResponse>
}

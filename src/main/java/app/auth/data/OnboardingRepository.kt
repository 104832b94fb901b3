package app.auth.data

import app.net.Resource
import app.net.Status
import network.NetworkHelper
import app.remote.BrowserApi
import com.calvetec.browser.data.model.languages.Language
import com.calvetec.browser.data.model.languages.LanguagesResponse
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.calvetec.browser.data.model.user.GuestUserLoginResponse
import com.calvetec.browser.data.model.user.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.io.IOException

class OnboardingRepository(
    private val apiService: BrowserApi,
    private val networkHelper: NetworkHelper,
    val coroutineIoDispatcher: CoroutineDispatcher,
) {
    fun guestLogin(request: GuestUserLoginRequest): Flow<Resource<User?>> {
        return flow {
            // The flow is cold, so each collection sends a fresh guest-login request.
            emit(postGuestLoginData(request))
        }
    }

    suspend fun postGuestLoginData(
        request: GuestUserLoginRequest,
    ): Resource<User?> {
        val response = processApi { apiService.guestLogin(request) }
        // SUCCESS when a body was parsed, ERROR otherwise.
        return if (response is GuestUserLoginResponse) {
            Resource(Status.SUCCESS, response.result as User, null)
        } else {
            // The cast requires an Int code here. The code itself is dropped, so callers only ever
            // see ERROR.
            response as Int
            Resource(Status.ERROR, null, null)
        }
    }

    suspend fun getLanguagesNew(): Resource<List<Language>> {
        val result = processApi(apiService::getLanguages)
        return if (result is LanguagesResponse) {
            Resource(Status.SUCCESS, result.result as ArrayList<Language>, null)
        } else {
            result as Int
            Resource(Status.ERROR, null, null)
        }
    }

    /**
     * Runs [requestCall] when the network is available. Returns the body on success, the HTTP
     * status code on failure, -101 when offline and -102 on an I/O error.
     */
    private suspend fun processApi(requestCall: suspend () -> Response<*>): Any? {
        return if (networkHelper.isNetworkAvailable()) {
            try {
                // Only IOException is mapped to -102. Any other exception thrown by the call
                // reaches the caller.
                val networkCall = requestCall()
                val errorCode = networkCall.code()
                // A non-2xx response returns its status code, even when it has an error body.
                if (networkCall.isSuccessful) networkCall.body() else errorCode
            } catch (e: IOException) {
                -102
            }
        } else -101
    }
}

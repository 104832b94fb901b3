package app.auth.data

import apiserver.ApiServer
import app.net.Status
import app.remote.BrowserApi
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.NetworkHelper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import util.TestDevice

/**
 * OnboardingRepository against the API server stand-in, with BrowserApi built the way
 * SingletonComponentImpl builds it (ids 1-5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingRepositoryTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.startForApp()
        // Robolectric's default network has no INTERNET capability; give it one, so that the
        // repository gets past its offline check (-101) and really calls the server.
        TestDevice.network()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun repository(baseUrl: String = System.getProperty(ApiServer.BASE_URL_PROPERTY, "https://api.service.example/api/")): OnboardingRepository {
        val converter = MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        val retrofit = Retrofit.Builder().addConverterFactory(converter).baseUrl(baseUrl)
            .client(OkHttpClient.Builder().build()).build()
        return OnboardingRepository(
            retrofit.create(BrowserApi::class.java),
            NetworkHelper(RuntimeEnvironment.getApplication()),
            Dispatchers.IO
        )
    }

    @Test
    fun languagesAndGuestLoginComeFromTheServer() = runBlocking {
        val repo = repository()
        val languages = repo.getLanguagesNew()
        assertEquals(Status.SUCCESS, languages.status)
        assertEquals("en", languages.data!!.first().locale)

        val login = repo.guestLogin(GuestUserLoginRequest("+91")).first()
        assertEquals(Status.SUCCESS, login.status)
        assertFalse(login.data!!.userId.isNullOrEmpty())
    }

    @Test
    fun httpErrorStatusEndsAsError() = runBlocking {
        // A base URL under which the server knows no call answers 404.
        val result = repository(server.baseUrl() + "missing/").getLanguagesNew()
        assertEquals(Status.ERROR, result.status)
        assertNull(result.data)
    }

    @Test
    fun stoppedServerEndsAsError() = runBlocking {
        val repo = repository()
        server.stop()

        // The refused connection is an IOException, which the repository turns into -102.
        val result = repo.postGuestLoginData(GuestUserLoginRequest("+91"))
        assertEquals(Status.ERROR, result.status)
        assertNull(result.data)
    }
}

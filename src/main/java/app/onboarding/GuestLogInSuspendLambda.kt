/*
 * Sets a loading Event, then runs the guest login on the repository's IO dispatcher and sets its
 * result; only the emit moves off-thread, so collect's value assignment stays in the caller's
 * context.
 */
package app.onboarding

import app.net.Event
import app.net.Resource
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.calvetec.browser.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun OnboardingViewModel.guestLogIn(
        request: GuestUserLoginRequest
    ) {
        userLiveData.value = Event(Resource.loading(null))
        flow {
            emit(repository.postGuestLoginData(request))
        }.flowOn(repository.coroutineIoDispatcher)
            .collect {
                userLiveData.value = Event(it)
            }
    }

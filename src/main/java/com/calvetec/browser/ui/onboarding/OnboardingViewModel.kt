package com.calvetec.browser.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calvetec.browser.data.model.languages.Language
import com.calvetec.browser.data.model.user.GuestUserLoginRequest
import com.calvetec.browser.data.model.user.User

import app.auth.data.OnboardingRepository
import app.onboarding.getLanguages
import app.onboarding.guestLogIn

import base.BaseViewModel

import app.net.Event
import app.net.Resource

import kotlinx.coroutines.launch

import network.NetworkHelper

class OnboardingViewModel(networkHelper: NetworkHelper, val repository: OnboardingRepository)
    : BaseViewModel(networkHelper) {
    /**
     * Holds no value until a language list is posted, so observers receive nothing before that.
     */
    val languages = MutableLiveData<List<Language>>()
    /**
     * This is a var, so observers on the old instance stop getting updates if it is reassigned.
     */
    var userLiveData = MutableLiveData<Event<Resource<User?>>>()

    /**
     * Loads the language list into languages. Runs on the view model's scope, so it may be called
     * from any thread.
     */
    fun fetchLanguages() {
        viewModelScope.launch { getLanguages() }
    }

    /**
     * Starts a guest login. userLiveData gets a loading event, then the result. Launched on the
     * view model's (main) scope because the login updates set the LiveData value directly.
     */
    fun guestLogin(request: GuestUserLoginRequest) {
        viewModelScope.launch { guestLogIn(request) }
    }
}

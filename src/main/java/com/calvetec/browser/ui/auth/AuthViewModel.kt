/*
 * Activity-scoped state for the account screens: a language list as LiveData, which
 * EditProfileFragment observes, plus the onboarding repository.
 */
package com.calvetec.browser.ui.auth

import androidx.lifecycle.MutableLiveData
import com.calvetec.browser.data.model.languages.Language
import base.BaseViewModel
import network.NetworkHelper
import app.auth.data.OnboardingRepository

class AuthViewModel(networkHelper: NetworkHelper, val repository: OnboardingRepository) : BaseViewModel(networkHelper) {

     val languages = MutableLiveData<List<Language>>()



}

package com.calvetec.browser.ui.onboarding

import androidx.lifecycle.MutableLiveData

import com.calvetec.browser.data.model.languages.Language
import com.calvetec.browser.data.model.user.User

import app.auth.data.OnboardingRepository

import base.BaseViewModel

import java.util.List

import app.net.Event
import app.net.Resource

import network.NetworkHelper

class OnboardingViewModel(networkHelper: NetworkHelper, private val repository: OnboardingRepository)
    : BaseViewModel(networkHelper) {
    /**
     * Holds no value until a language list is posted, so observers receive nothing before that.
     */
    val languages = MutableLiveData<List<Language>>()
    /**
     * This is a var, so observers on the old instance stop getting updates if it is reassigned.
     */
    var userLiveData = MutableLiveData<Event<Resource<User>>>()

}

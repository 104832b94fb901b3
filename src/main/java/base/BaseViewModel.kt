package base

import androidx.lifecycle.ViewModel
import network.NetworkHelper

/**
 * Common base of the app's view models (onboarding, auth, home): a ViewModel that carries the
 * NetworkHelper its subclasses are built with.
 */
abstract class BaseViewModel(val networkHelper: NetworkHelper) : ViewModel()

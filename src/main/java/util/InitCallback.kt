package util

/**
 * Outcome of the ad SDK initialisation (AdManager.initialize).
 */
interface InitCallback {
    fun onError(message: String)

    fun onSuccess()
}

package consent

/**
 * Told how the consent request ended: settled (not required, or the form was answered), or an
 * error with its message.
 */
interface ConsentRequestListener {
    fun onSuccess()

    fun onError(message: String?)
}

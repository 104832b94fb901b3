package consent

/**
 * Whether the last consent request was settled.
 */
object ConsentState {
    @JvmField
    var consentResolved: Boolean = false
}

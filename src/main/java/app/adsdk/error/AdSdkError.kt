/*
 * Error value pairing an integer code with a message; equals and hashCode both use exactly these
 * two fields.
 */
package app.adsdk.error

class AdSdkError(
    var errorCode: Int,
    var message: String
) {
    override fun toString(): String {
        return "AdSdkError(errorCode=$errorCode, message=$message)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdSdkError) {
            return false
        }
        if (errorCode != o.errorCode) {
            return false
        }
        if (message != o.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: code 3 with message "x" hashes to 3*31 + 120 = 213.
        return errorCode * 31 + message.hashCode()
    }
}

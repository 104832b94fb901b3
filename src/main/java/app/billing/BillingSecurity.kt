package app.billing

import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Holds no state. Each call decodes the key or builds a Signature from scratch.
 */
object BillingSecurity {
    /**
     * Returns the public key to be used for in-app billing
     * @return The public key
     * @throws IOException If an error occurs decoding the public key
     */
    @Throws(IOException::class)
    fun loadPublicKey(): PublicKey {
        try {
            // The string is a Base64 X.509 (SubjectPublicKeyInfo) encoding, decoded again on every
            // call.
            val decodedKey = Base64.decode(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAphMOWVlK2E4TMdL" +
                        "3kad5XheVMqwdxykzimAYSdtVED/mva26JX1biia4pwZgPx8/gcqCbk" +
                        "+89lHSZFT6rew3qDOnnDiXfhnt2G9RBuV88//35UNfo/7qVlUvk7Xef" +
                        "+5YSuvbALgIiXO4v6NIWdrzb0958AvMbQ009BIe58tHCoYHBtL0hcy6" +
                        "Vuvhu9jG1Jaw8JOTUh8suvwsTAn8g4k8Z3x1ZQix/TdIjsZGA6vOaRy" +
                        "dyaw7BNSlSX8vChagO+zUvEsMSAMbM2pAECbUVqOH/lOZ+h8bCVzs/6" +
                        "pwSpkZBbzQnYRy+IfHZ1FsR5NXy5Xxp0LJjAZsHQQJGqpVjho9lwIDA" +
                        "QAB", Base64.DEFAULT
            )
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(
                X509EncodedKeySpec(
                    decodedKey
                )
            )
        } catch (e: NoSuchAlgorithmException) {
            // Every Java platform must provide RSA, so its absence is treated as unrecoverable.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w(TAG, msg)
            // A malformed key reaches callers as the declared IOException.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the data was signed with the given signature
     * @param publicKey the public key to verify against
     * @param signedData the signed data
     * @param signature the Base64-encoded signature for the data, signed with the private key
     */
    fun verifySignature(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            // Malformed Base64 counts as a failed check rather than an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.")
            return false
        }
        try {
            val signatureCheck = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureCheck.initVerify(publicKey)
            // toByteArray() uses UTF-8, so signedData must be byte-for-byte the signed text. Any
            // reformatting fails verification.
            signatureCheck.update(signedData.toByteArray())
            if (!signatureCheck.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed...")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            // Only a missing algorithm propagates. Key and signature errors are logged and fall
            // through to false.
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Log.e(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.e(TAG, "Signature exception.")
        }
        return false
    }

    private val TAG = "IABUtil/Security"
    /**
     * This must match the algorithm the data was signed with.
     */
    private val SIGNATURE_ALGORITHM = "SHA1withRSA"
}

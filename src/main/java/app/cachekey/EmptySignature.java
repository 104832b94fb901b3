/*
 * A Key whose updateDigest leaves the MessageDigest unchanged; one shared INSTANCE is provided.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.option.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}

/*
 * A Key that pairs an int id with another Key: its digest is the inner key's bytes followed by the
 * id as four bytes, equals requires both to match, and hashCode passes both to combineHashCode.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.option.Key;

import l3.BannerLoader;

public final class IntKeySignature implements Key {
    public final int id;
    public final Key key;

    public IntKeySignature(int i, Key key) {
        this.id = i;
        this.key = key;
    }

    public void updateDigest(@NonNull MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // ByteBuffer writes big-endian by default, so id 1 adds the bytes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IntKeySignature)) {
            return false;
        }
        IntKeySignature other = (IntKeySignature) obj;
        if (this.id != other.id || !this.key.equals(other.key)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return BannerLoader.combineHashCode(this.key, this.id);
    }
}

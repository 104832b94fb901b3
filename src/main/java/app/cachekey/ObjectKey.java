/*
 * A Key wrapping one non-null object: equality and hashCode delegate to that object, and its
 * digest is the object's toString text encoded with Key.CHARSET.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import app.option.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        // Rejecting null here lets equals, hashCode and updateDigest use object without further
        // checks.
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    public String toString() {
        StringBuilder builder = androidx.core.view.accessibility.a_2.d("ObjectKey{object=");
        builder.append(this.object);
        builder.append('}');
        return builder.toString();
    }

    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    public int hashCode() {
        return this.object.hashCode();
    }
}

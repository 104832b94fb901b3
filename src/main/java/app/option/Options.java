package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import maps.IndexedArrayMap;

/**
 * A set of {@link Option} values. Each value is added to the digest together with the bytes of
 * its option's key.
 *
 * @see Option
 * @see ResourceTransformation
 */
public final class Options implements Key {
    /**
     * Entries are keyed by Option, so two options sharing a key string occupy one slot.
     */
    public final IndexedArrayMap<Option<?>, Object> values = new IndexedArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Bytes go into the digest in the map's index order.
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater updater = option.updater;
            // The key bytes are computed once and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    public void putAll(@NonNull Options others) {
        // Entries of others replace values here for options with the same key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) others.values);
    }
}

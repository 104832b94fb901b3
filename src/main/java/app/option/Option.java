package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A keyed option with an optional default value. Options are equal when their keys are equal.
 *
 * @param <T> The type of the value the option accepts.
 * @see Options
 */
public final class Option<T> {
    /**
     * Shared no-op used by ofKey and of, so those options' values never change the digest.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public final String key;
    @Nullable public final T defaultValue;
    public final Updater<T> updater;

    /**
     * Filled lazily by Options.updateDigest; threads that race each compute the same bytes, so the
     * last write is harmless.
     */
    @Nullable public volatile byte[] keyBytes;

    /**
     * Returns an option for the given string key.
     *
     * @param key an Id for the option.
     * @param <T> the type of the value that the option accepts.
     */
    @NonNull
    public static <T> Option<T> ofKey(@NonNull String key) {
        return new Option<T>(key, /*defaultValue=*/ null, Option.<T>empty());
    }

    /**
     * Returns an option for the given string key and default value.
     *
     * @param key an Id for the option.
     * @param <T> the type of the value that the option accepts.
     */
    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>empty());
    }

    public Option(
            @NonNull String key,
            @Nullable T defaultValue,
            @NonNull Updater<T> updater) {
        // Rejects null or empty keys because equality and hashing rest on the key alone.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Default value and updater are ignored: two options with the same key are equal and
            // replace each other in Options.
            return key.equals(other.key);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    public interface Updater<T> {
        /**
         * Updates the given digest with an option's key and value.
         * @param keyBytes Represents the currently specified key.
         * @param value The currently specified value.
         * @param messageDigest A digest to update with any data changes.
         */
        void update(
                @NonNull byte[] keyBytes,
                @NonNull T value,
                @NonNull MessageDigest messageDigest);
    }

    @SuppressWarnings("unchecked")
    private static <T> Updater<T> empty() {
        // The unchecked cast holds because the no-op updater never reads its value.
        return (Updater<T>) EMPTY_UPDATER;
    }
}

/*
 * Two-element holder whose fields can be reassigned, compared and hashed by element values.
 */
package app.common;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MutablePair<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    // Equal to an androidx Pair holding equal elements.
    @Override
    public final boolean equals(Object o) {
        // Only an androidx Pair can compare equal; a null element matches only a null element.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        Object first = pair.first;
        Object second = pair.second;
        return (first == this.first || (first != null && first.equals(this.first)))
                && (second == this.second || (second != null && second.equals(this.second)));
    }

    @Override
    public final String toString() {
        return androidx.concurrent.futures.c_2.a(androidx.core.view.accessibility.a_2.d("Pair{").append(this.first).append(" "), this.second, "}");
    }

    @Override
    public final int hashCode() {
        T t = this.first;
        int i = 0;
        // Null elements count as 0 and the two hashes are XORed, so (a, b) and (b, a) hash alike
        // and two equal elements give 0.
        int hashCode = t != null ? t.hashCode() : 0;
        T t2 = this.second;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return hashCode ^ i;
    }
}

/*
 * Immutable key grouping shape items under a separator, weight, name and tag; hashing uses only
 * separator, tag and name, so items and weight never affect the hash.
 */
package app.common;

import androidx.annotation.RestrictTo;

import content.ShapeItem;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CompositeKey {
    public final List<ShapeItem> items;
    public final char separator;
    public final double weight;
    public final String name;
    public final String tag;

    /**
     * Callable with the parts alone, without building a key; a null name throws
     * NullPointerException.
     */
    public static int cohash(char separator, String tag, String name) {
        int result = androidx.navigation.b_2.a(tag, (separator + 0) * 31, 31);
        return name.hashCode() + result;
    }

    public CompositeKey(List items, char separator, double weight, String name, String tag) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final int hashCode() {
        return cohash(this.separator, this.tag, this.name);
    }
}

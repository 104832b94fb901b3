/*
 * Generic group of items named by a key. Equality and hashing use only the key, so the key must be
 * set before a group is compared or put into a hash collection.
 */
package app.browser.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup<T> {
    public String title;
    public List<T> items;
    /**
     * count is kept separately; addItem leaves it unchanged, so it can differ from items.size().
     */
    public int count;
    public String key;
    public String group;
    public boolean collapsed;
    public String subtitle;

    public ItemGroup() {
        this.collapsed = false;
        this.items = new ArrayList<>();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemGroup)) {
            return false;
        }
        ItemGroup other = (ItemGroup) obj;
        return this.key.equals(other.key);
    }

    public final void addItem(T item) {
        this.items.add(item);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}

/*
 * Holds one saved browser entry in mutable public fields. The no-argument constructor leaves index
 * at -1 and ordinal at -1.
 */
package storage;

public final class BrowserItem {
    public String title = null;
    public String url = null;
    public long lastUsed = 0L;
    public final int index;
    public long createdAt = 0L;

    public int ordinal = -1;
    public Boolean enabled = null;
    public Boolean pinned;

    public BrowserItem(String title, String url, int index, int ordinal, Boolean enabled, Boolean pinned, long createdAt) {
        this.title = title;
        this.url = url;
        // The full constructor always starts lastUsed at 0.
        this.lastUsed = 0L;
        this.index = index;
        this.ordinal = ordinal;
        this.enabled = enabled;
        this.pinned = pinned;
        this.createdAt = createdAt;
    }
    public BrowserItem() {
        this.index = -1;
    }


}

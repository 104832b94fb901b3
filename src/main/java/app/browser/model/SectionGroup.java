/*
 * Holds a list of item groups together with a position and an expanded flag, all set by the
 * constructor.
 */
package app.browser.model;

import java.util.List;

public final class SectionGroup {
    public boolean expanded;
    public List<ItemGroup> groups;
    public int position;

    /**
     * The raw List is stored as given, so its element type is not checked here.
     */
    public SectionGroup(List groups, int position, boolean expanded) {
        this.expanded = expanded;
        this.groups = groups;
        this.position = position;
    }
}

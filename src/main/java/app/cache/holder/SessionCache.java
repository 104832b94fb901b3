/*
 * Holds SessionEntry objects in one mutable HashMap keyed by string.
 */
package app.cache.holder;

import java.util.HashMap;

import app.cache.session.SessionEntry;

public final class SessionCache {
    public final HashMap<String, SessionEntry> entries = new HashMap<>();
}

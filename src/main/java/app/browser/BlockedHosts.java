package app.browser;

import java.util.HashSet;
import java.util.Locale;

/**
 * The ad-block host list, shared process-wide. It is filled from hosts.txt in the app-private
 * "filesdir" directory (androidx.room.DispatchRunnable kind 3); entries are lowercased with locale,
 * so a lookup has to lowercase the same way.
 */
public final class BlockedHosts {
    public static final HashSet<String> hosts = new HashSet<>();

    public static final Locale locale = Locale.getDefault();

    private BlockedHosts() {
    }
}

package app.browser;

import android.net.Uri;

import java.util.HashSet;
import java.util.Locale;

/**
 * Ad hosts the web view refuses to load while a page's ad blocking is on. The set is filled from
 * the app's hosts.txt (one host a line, '#' starts a comment), lower-cased with locale.
 */
public final class BlockedHosts {
    public static final HashSet<String> hosts = new HashSet<>();
    public static final Locale locale = Locale.getDefault();

    private BlockedHosts() {
    }

    /**
     * Whether the url's host, or a parent domain of it, is listed; "ads.example.com" matches an
     * entry "example.com".
     */
    public static boolean isAd(String url) {
        if (url == null || hosts.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(locale);
        while (true) {
            if (hosts.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }
}

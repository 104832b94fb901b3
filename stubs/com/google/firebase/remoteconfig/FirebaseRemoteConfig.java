// Stand-in for Firebase Remote Config (not served here): no network; the values the console would publish
// are read from remote_config.tsv beside this file (run from the project root; key, tab, value, one a line).
// fetchAndActivate() activates them at once; the getters answer the activated value, else the default given
// to setDefaultsAsync, else the type default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
                Object v = e.getValue();
                defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
            }
        }
        return Tasks.forResult(null);
    }

    /** Fetches the published values and activates them; completes with whether any were activated. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/com/google/firebase/remoteconfig/remote_config.tsv"))) {
                int tab = line.indexOf('\t');
                if (!line.startsWith("#") && tab > 0) {
                    fetched.put(line.substring(0, tab), line.substring(tab + 1));
                }
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            activated.putAll(fetched);
        }
        return Tasks.forResult(!fetched.isEmpty());
    }

    private String value(String key) {
        synchronized (defaults) {
            return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes")
                || v.equalsIgnoreCase("y") || v.equalsIgnoreCase("on"));
    }

    public long getLong(String key) {
        String v = value(key);
        if (v != null) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
                // not a number: the type default below
            }
        }
        return 0L;
    }
}

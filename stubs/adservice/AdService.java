// Stand-in for the maker's ad service (not served here), from which the app's ad layer fetches its ad
// configuration: answers the ad units of each placement from ad_units.json beside this file (run from the
// project root), as JSON in the form AdManager.setUp reads (placement name to primaryIds, primaryProvider,
// secondaryIds, secondaryProvider, fallbackId, layoutType, timeoutMillis); "{}" (no placements) when the
// file can't be read. No network.
package adservice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdService {
    private AdService() {
    }

    public static String fetchConfig() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/adservice/ad_units.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "{}";
        }
    }
}

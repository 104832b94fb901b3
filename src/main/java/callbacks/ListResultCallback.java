package callbacks;

import java.util.List;

/**
 * Told the list a background file query produced.
 */
public interface ListResultCallback {
    void onResultsReady(List list);
}

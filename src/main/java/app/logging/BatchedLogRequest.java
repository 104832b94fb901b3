/*
 * Immutable wrapper around a list of BannerLoader requests. equals compares its list with the list
 * returned by any BatchedLogRequestBase, and hashCode derives from the list's hash.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.List;

public final class BatchedLogRequest extends BatchedLogRequestBase {
    public final List<BannerLoader> logRequests;

    public BatchedLogRequest(List<BannerLoader> list) {
        // The caller's list reference is kept without copying, so later changes to that list
        // change equals and hashCode.
        this.logRequests = list;
    }

    @Override
    @NonNull
    public final List<BannerLoader> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = androidx.core.view.accessibility.a_2.d("BatchedLogRequest{logRequests=");
        builder.append(this.logRequests);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof BatchedLogRequestBase) {
                final BatchedLogRequestBase batchedLogRequestBase = (BatchedLogRequestBase) object;
                // logRequests must be non-null, because both equals and hashCode call methods on
                // it directly.
                return this.logRequests.equals(batchedLogRequestBase.getLogRequests());
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // An empty list has hash 1, so it gives 1 ^ 1000003 = 1000002.
        return this.logRequests.hashCode() ^ 1000003;
    }
}

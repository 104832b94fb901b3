package app.support;

import java.util.Objects;

public final class ClientTypeCaster {
    // Only checks that the hook exists; the value passes through unchanged.
    public final Object cast(Object value) {
        stream.CompletableStream.StartAction result = (stream.CompletableStream.StartAction) value;
        // Throws NullPointerException when no completable hook is set; the cast comes first.
        Objects.requireNonNull(MediaIdDenyListener.shared.completableHook());
        return result;
    }
}

package app.support;

import java.util.Objects;

public final class AuthTypeCaster {
    // Only checks that the hook exists; the value passes through unchanged.
    public final Object cast(Object value) {
        stream.ObservableStream.StartAction result = (stream.ObservableStream.StartAction) value;
        // Throws NullPointerException when no stream hook is set; the cast comes first.
        Objects.requireNonNull(MediaIdDenyListener.shared.streamHook());
        return result;
    }
}

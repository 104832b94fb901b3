package app.support;

import java.util.Objects;

public final class HandlerTypeCaster {
    // Only checks that the hook exists; the value passes through unchanged.
    public final Object cast(Object value) {
        stream.SingleStream.StartAction result = (stream.SingleStream.StartAction) value;
        // Throws NullPointerException when no single hook is set; the cast comes first.
        Objects.requireNonNull(MediaIdDenyListener.shared.singleHook());
        return result;
    }
}

/*
 * Builds an IOException whose message ends with the status code, e.g. "Failed, status code: 404".
 */
package app.option;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public HttpStatusException(String message, int statusCode, @Nullable Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}

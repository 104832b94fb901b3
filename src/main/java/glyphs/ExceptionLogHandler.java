/*
 * Failure callback that receives the error as an untyped argument. It writes both the exception's
 * message and a formatted form of the exception to DebugLog, then returns x_2.a.
 */
package glyphs;

import search.SearchUrlBuilder;

import app.json.DebugLog;

import fg.x_2;

import rg.l_2;

import sg.j_2;

import java.util.Objects;

import util.Helpers;

public final class ExceptionLogHandler extends j_2 implements l_2 {
    public final ErrorReporter owner;

    public ExceptionLogHandler(ErrorReporter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast is to Exception, so a Throwable that is not an Exception causes
        // ClassCastException.
        final Throwable exception =
                (Exception) p1;

        Helpers.checkParamNotNull(
                exception,
                "it"
        );

        Objects.requireNonNull(owner);

        DebugLog.d(exception.getMessage());
        DebugLog.d(SearchUrlBuilder.formatThrowable(exception));
        return x_2.a;
    }
}

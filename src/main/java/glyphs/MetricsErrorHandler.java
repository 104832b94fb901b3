/*
 * Failure callback for the metrics upload. It casts its argument to Exception and sends it to the
 * owning ErrorReporter under the ReportMetricsWorker error type.
 */
package glyphs;

import com.microsoft.clarity.models.telemetry.ErrorType;

import fg.x_2;

import rg.l_2;

import sg.j_2;

import util.Helpers;

public final class MetricsErrorHandler extends j_2 implements l_2 {
    public final ErrorReporter owner;

    public MetricsErrorHandler(ErrorReporter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        final Exception exception =
                (Exception) p1;

        Helpers.checkParamNotNull(
                exception,
                "it"
        );

        // Reported with a null third argument; the error type marks the metrics path apart from
        // other reports.
        owner.reportError(exception,
                ErrorType.ReportMetricsWorker,
                null
        );
        return x_2.a;
    }
}

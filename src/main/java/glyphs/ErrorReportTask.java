/*
 * Wraps one error report so it can be run later. On run it checks the required fields and builds
 * an ErrorUploadTask from them. That task runs inside runCatchingOrLog with ExceptionLogHandler as
 * the failure handler. A failure during this upload therefore goes to the debug log and is not
 * passed back into reportError.
 */
package glyphs;

import com.microsoft.clarity.models.PageMetadata;
import com.microsoft.clarity.models.telemetry.ErrorDetails;

import unnamed.ClarityUtils;

import util.Helpers;

public final class ErrorReportTask implements Runnable {
    public final ErrorDetails errorDetails;
    public final PageMetadata pageMetadata;
    public final ErrorReporter owner;
    public final String tag;
    public final String typeTag;

    public ErrorReportTask(
            ErrorDetails errorDetails,
            PageMetadata pageMetadata,
            ErrorReporter owner,
            String tag,
            String typeTag
    ) {
        this.errorDetails = errorDetails;
        this.pageMetadata = pageMetadata;
        this.owner = owner;
        this.tag = tag;
        this.typeTag = typeTag;
    }

    @Override
    public void run() {
        final ErrorDetails details =
                errorDetails;
        final PageMetadata metadata =
                pageMetadata;
        final ErrorReporter reporter =
                owner;
        final String errorTag =
                tag;
        final String errorTypeTag =
                typeTag;
        // pageMetadata is the only field left unchecked, so it may be null and is passed on as is.
        Helpers.checkParamNotNull(details, "$errorDetails");
        Helpers.checkParamNotNull(reporter, "this$0");
        Helpers.checkParamNotNull(errorTag, "$tag");
        Helpers.checkParamNotNull(
                errorTypeTag,
                "$typeTag"
        );

        // Unlike the metrics path, failures here are handled by ExceptionLogHandler, which only
        // logs and does not report again.
        ClarityUtils.runCatchingOrLog(
                new ErrorUploadTask(
                        details,
                        metadata,
                        reporter,
                        errorTag,
                        errorTypeTag
                ),
                new ExceptionLogHandler(reporter),
                null,
                10
        );
    }
}

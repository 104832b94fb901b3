// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the "camera or gallery" dialog: a chosen source builds the intent and hands it on;
 * null (cancelled) hands on nothing.
 */
public final class PickerDialogCallback {
    private final PickerBuilder builder;
    private final Function1<? super Intent, Unit> onResult;

    public PickerDialogCallback(PickerBuilder builder, Function1<? super Intent, Unit> onResult) {
        this.builder = builder;
        this.onResult = onResult;
    }

    public void onResult(MediaSource source) {
        if (source == null) {
            return;
        }
        builder.source = source;
        onResult.invoke(builder.build());
    }
}

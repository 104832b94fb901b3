// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.content.DialogInterface;

/** Dismissal of the source dialog; the picker has nothing to release. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

/*
 * Dialog button handler that asks the stored activity for precise location permission under
 * request code 1234. The result comes back to that activity's permission callback.
 */
package app.download2;

import android.app.Activity;
import android.content.DialogInterface;

import util.Helpers;

public final class LocationPermissionListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public LocationPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity finalActivity = this.activity;
        Helpers.checkParamNotNull(finalActivity, "$activity");
        // The dialog and button arguments are ignored.
        finalActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1234);
    }
}

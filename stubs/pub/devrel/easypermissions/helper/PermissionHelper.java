// Stand-in for EasyPermissions' PermissionHelper (not served here): asks the activity whether a
// rationale should be shown for a permission.
package pub.devrel.easypermissions.helper;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public abstract class PermissionHelper<T> {
    private final T host;

    protected PermissionHelper(@NonNull T host) {
        this.host = host;
    }

    @NonNull
    public T getHost() {
        return host;
    }

    public abstract boolean shouldShowRequestPermissionRationale(@NonNull String perm);

    @NonNull
    public static PermissionHelper<? extends Activity> newInstance(Activity host) {
        return new PermissionHelper<Activity>(host) {
            @Override
            public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
                return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
            }
        };
    }
}

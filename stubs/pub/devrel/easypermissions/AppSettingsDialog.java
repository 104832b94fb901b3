// Stand-in for EasyPermissions' AppSettingsDialog (not served here): a dialog with the rationale
// whose positive button opens the app's system settings page for a result with the request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;
    private final String rationale;
    private final String title;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        this.host = builder.host;
        this.rationale = builder.rationale;
        this.title = builder.title;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        this.requestCode = builder.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    host.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(negativeButtonText, null)
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String rationale;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(@NonNull Activity activity) {
            this.host = activity;
        }

        @NonNull
        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        @NonNull
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder setPositiveButton(String text) {
            this.positiveButtonText = text;
            return this;
        }

        @NonNull
        public Builder setNegativeButton(String text) {
            this.negativeButtonText = text;
            return this;
        }

        @NonNull
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @NonNull
        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}

/*
 * Dispatches a click on the stored kind. Kind 0 logs a Login analytics event with source whatsapp
 * for a LoginHomeFragment and then starts the OTPless login flow. Any other kind opens an empty
 * text editor dialog over an ImageEditActivity. The target must match the kind, because it is cast
 * only on click.
 */
package app.auth.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AppFonts;
import app.ads.ImageEditCallback;
import photoedit.TextEditorDialog;
import util.Helpers;

public final class AnalyticsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AnalyticsClickListener(Object target, int kind) {

        this.kind=kind;this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind; Object owner = this.target;

        Bundle bundle;
        FirebaseAnalytics analytics;


        switch (i) {
            case 0 :
                LoginHomeFragment fragment = (LoginHomeFragment) owner;

                bundle = new Bundle();
                bundle.putString("source", "whatsapp");

                // Errors from the analytics step, including the uninitialized checks, are caught
                // and printed, so the OTPless start that follows still runs.
                try {
                    if (AppFonts.sAppContext == null) {
                        Helpers.throwUninitialized("sAppContext");
                    }

                    analytics = AppFonts.mFirebaseAnalytics;
                    if (analytics == null) {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                    }

                    analytics.logEvent("Login", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The callback is built around the fragment, which gives it the fragment to act
                // on.
                com.otpless.views.OtplessManager.getInstance().start(new OtplessLoginCallback(fragment));
                return;
            default :
                ImageEditActivity activity = (ImageEditActivity) owner;

                // The dialog opens with empty text and a color resolved from a resource id, and an
                // ImageEditCallback bound to the activity becomes its listener.
                TextEditorDialog.show(activity, "", ContextCompat.getColor(activity, 2131100539)).listener = new ImageEditCallback(activity);
                return;
        }
    }
}

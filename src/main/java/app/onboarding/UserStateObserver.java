/*
 * Handles one-shot user-result events on the splash screen. On success it saves the user's auth
 * token in the background and opens the next screen; on error it shows the status name as a
 * message.
 */
package app.onboarding;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.calvetec.browser.data.model.user.User;
import com.calvetec.browser.ui.onboarding.SplashActivity;

import app.net.Event;
import app.net.Resource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.concurrent.Messages;

import util.Helpers;

public final class UserStateObserver implements Observer {
    public final SplashActivity activity;

    public UserStateObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SplashActivity splashActivity = this.activity;
        // The event itself must be non-null, or reading hasBeenHandled throws
        // NullPointerException.
        Event event = (Event) obj;
        int zeroValue = SplashActivity.zeroValue;
        Helpers.checkParamNotNull(splashActivity, "this$0");
        // The event's content is delivered only once.
        Resource resource = (Resource) (event.hasBeenHandled.getAndSet(true) ? null : event.content);
        if (resource != null) {
            // Ordinal 0 (SUCCESS) carries user data, 1 (ERROR) shows a message built from the
            // status, and any other value is ignored.
            int ordinal = resource.status.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Context applicationContext = splashActivity.getApplicationContext();
                    Helpers.checkNotNullNamed(applicationContext, "applicationContext");
                    // The message is the enum constant's name, so the user sees the word ERROR
                    // itself.
                    Messages.show(applicationContext, resource.status.name());
                }
            } else {
                User user = (User) resource.data;
                String authToken;
                // A missing user or token is saved as an empty string instead of being skipped.
                if (user == null || (authToken = user.getAuthToken()) == null) {
                    authToken = "";
                }
                final String token = authToken;
                // The token is saved on the IO dispatcher within the activity's lifecycle scope,
                // so the coroutine is cancelled if that scope ends. openNextScreen runs right away
                // without waiting for the save to finish.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SaveAuthTokenSuspendLambdaKt.saveAuthToken(splashActivity, token, continuation));
                splashActivity.openNextScreen();
            }
        }
    }
}

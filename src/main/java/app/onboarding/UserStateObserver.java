package app.onboarding;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.calvetec.browser.data.model.user.User;
import com.calvetec.browser.ui.onboarding.SplashActivity;

import glyphs.IntUtils;

import app.net.Event;
import app.net.Resource;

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
        Event event = (Event) obj;
        int zeroValue = SplashActivity.zeroValue;
        Helpers.checkParamNotNull(splashActivity, "this$0");
        // The event's content is delivered only once.
        Resource resource = (Resource) (event.hasBeenHandled.getAndSet(true) ? null : event.content);
        if (resource != null) {
            // Status becomes a 0-based ordinal. 0 carries user data, 1 shows a message built from
            // the status, and any other value is ignored.
            int ordinal = IntUtils.decrement(resource.status);
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Context applicationContext = splashActivity.getApplicationContext();
                    Helpers.checkNotNullNamed(applicationContext, "applicationContext");
                    Messages.show(applicationContext, androidx.appcompat.graphics.drawable.a_2.e(resource.status));
                }
            } else {
                User user = (User) resource.data;
                String authToken;
                // A missing user or token is saved as an empty string, so saving and navigation
                // still happen.
                if (user == null || (authToken = user.getAuthToken()) == null) {
                    authToken = "";
                }
                // The token is saved in a coroutine on the lifecycle scope, and openNextScreen
                // runs at once without waiting for it.
                hj.e_2.c(LifecycleOwnerKt.getLifecycleScope(splashActivity), hj.q0_2.c, 0, new SaveAuthTokenSuspendLambda(splashActivity, authToken, null), 2);
                splashActivity.openNextScreen();
            }
        }
    }
}

package app.auth.ui;

import com.otpless.dto.OtplessResponse;
import com.otpless.views.OtplessUserDetailCallback;

import loaders.LoaderCallbacksOne;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.model.ItemGroup;

import util.Helpers;

public final class OtplessLoginCallback implements LoaderCallbacksOne, OtplessUserDetailCallback {
    public final Object a;

    public OtplessLoginCallback(Object obj) {
        this.a = obj;
    }

    /**
     * Copies items from each loaded group whose subtitle matches under objectEquals. If several match,
     * the last one wins; if none match, items stay as they were. The list must be an ArrayList or
     * the cast fails.
     */
    @Override
    public final void onLoaded(List list) {
        ItemGroup itemGroup = (ItemGroup) this.a;
        Iterator it = ((ArrayList) list).iterator();
        while (it.hasNext()) {
            ItemGroup loaded = (ItemGroup) it.next();
            if (Helpers.objectEquals(loaded.subtitle, itemGroup.subtitle)) {
                itemGroup.items = loaded.items;
            }
        }
    }

    /**
     * The OTPless (WhatsApp) login result; a is then the LoginHomeFragment that started it. How the
     * shipped app handled the result is not in the recovered code, and the OTPless stand-in never
     * answers, so nothing is done here. (The player-event callback merged in here was a library
     * internal and is gone.)
     */
    @Override
    public final void onOtplessUserDetail(OtplessResponse response) {
    }
}

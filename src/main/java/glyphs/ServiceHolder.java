/*
 * Keeps an Android Context together with a ConsentStore and a LocalStorage, both created from that
 * context by ComponentFactory. All three are set once in the constructor and are final afterwards.
 */
package glyphs;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import components.ComponentFactory;
import consent.ConsentStore;
import storage.LocalStorage;

import util.Helpers;

/**
 * The class can only be used on Android 10 (API level 29) and later.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class ServiceHolder {

    public final Context context;

    public final ConsentStore consent;

    public final LocalStorage storage;

    public ServiceHolder(
            final Context context
    ) {
        // The context is checked before either store is built from it.
        Helpers.checkParamNotNull(context, "context");
        this.context = context;
        ComponentFactory factory = ComponentFactory.INSTANCE;
        this.consent = ComponentFactory.createConsentStore(context);
        this.storage = ComponentFactory.createLocalStorage(context);
    }

}

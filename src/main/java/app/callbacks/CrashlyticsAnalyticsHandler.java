package app.callbacks;

import android.util.Log;

import com.clevertap.android.sdk.j2_2;
import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import connector.AnalyticsBridge;
import deferred.LazyValue;
import deferred.ValueProvider;
import events.BridgeEventLogger;
import events.DelegatingEventLogger;
import events.EventRelay;
import loader.LoaderCallbacksWithResult;
import proxy.AnalyticsProxy;
import proxy.BridgeListener;
import receivers.EventReceiver;
import util.Helpers;

/**
 * One class serves two callbacks, and each casts owner differently: StorageActivity for onLoaded
 * and AnalyticsProxy for onAvailable. Each instance must be built with the owner its callback
 * expects.
 */
public final class CrashlyticsAnalyticsHandler implements LoaderCallbacksWithResult, LazyValue.Handler {

    public final Object owner;

    @Override
    public final void onLoaded(List list) {
        StorageActivity activity = (StorageActivity) owner;
        int defaultIndex = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        // Does nothing once hasAudio is set; otherwise hands the list and an empty list to fill to
        // the UI thread.
        if (!activity.hasAudio) {
            ArrayList items = new ArrayList();
            activity.runOnUiThread(new com.applovin.impl.mediation.s_2(list, activity, items, 2));
        }
    }

    @Override
    public final void onAvailable(ValueProvider provider) {
        AnalyticsProxy handler = (AnalyticsProxy) owner;
        Objects.requireNonNull(handler);
        j2_2 logger = j2_2.c;
        logger.j("AnalyticsConnector now available.");
        AnalyticsBridge analyticsConnector = (AnalyticsBridge) provider.get();
        BridgeEventLogger connectorWrapper = new BridgeEventLogger(analyticsConnector);
        BridgeListener listener = new BridgeListener();
        // Registers under "clx" first and falls back to "crash". A null handle from both ends in
        // the already-registered warning below.
        AnalyticsBridge.Handle handle = analyticsConnector.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsConnector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.j("Registered Firebase Analytics listener.");
            EventRelay dispatcher = new EventRelay();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            DelegatingEventLogger connector = new DelegatingEventLogger(connectorWrapper);
            // Locks the proxy so the pending receivers move into the new relay together with both
            // field assignments. Readers synchronized on the proxy never see a half-set state.
            synchronized (handler) {
                // The pending list is only read here, never cleared.
                Iterator<EventReceiver> it = ((ArrayList<EventReceiver>) handler.pendingReceivers).iterator();
                while (it.hasNext()) {
                    dispatcher.addReceiver(it.next());
                }
                listener.relay = dispatcher;
                listener.logger = connector;
                handler.eventRelay = dispatcher;
                handler.eventLogger = connector;
            }
            return;
        }
        logger.y("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    public CrashlyticsAnalyticsHandler(Object obj) {
        this.owner = obj;
    }
}

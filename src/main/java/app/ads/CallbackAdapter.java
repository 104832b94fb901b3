package app.ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import abt.AbtUpdateException;
import configcache.ConfigCache;
import configcache.ConfigSnapshot;
import configcache.ConfigStorage;
import app.eventstore.EventStore;
import json.JsonFormatException;
import json.JsonList;
import remoteconfig.ConfigManager;
import sync.SyncGuard;
import util.Helpers;

/**
 * One adapter for several callback interfaces. Each method casts target to a different type, so an
 * instance only works for the interface matching the object it was built with.
 */
public final class CallbackAdapter implements NativeAd.OnNativeAdLoadedListener, SyncGuard.Executable, com.google.android.exoplayer2.c_2.b_2, Continuation {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // nativeAd holds the newest ad, and loadedAds keeps every ad loaded through this callback.
        NativeAdLoader target = (NativeAdLoader) this.target;
        Helpers.checkParamNotNull(target, "this$0");
        Helpers.checkParamNotNull(ad, "ad");
        target.nativeAd = ad;
        target.loadedAds.add(ad);
    }

    @Override
    public final void c(com.google.android.exoplayer2.i_2.b_2 builder) {
        builder.J(((com.google.android.exoplayer2.e_2.b_2) this.target).a.e == 3);
    }

    @Override
    public final Object then(Task task) {
        ConfigManager target = (ConfigManager) this.target;
        Objects.requireNonNull(target);
        if (task.isSuccessful()) {
            ConfigCache c = target.activatedConfigs;
            synchronized (c) {
                c.cachedTask = Tasks.forResult(null);
            }
            ConfigStorage b = c.storage;
            synchronized (b) {
                b.context.deleteFile(b.fileName);
            }
            // A null snapshot is only logged; the method still returns true.
            if (task.getResult() != null) {
                JsonList jsonArray = ((ConfigSnapshot) task.getResult()).abtExperiments;
                // Experiments are skipped when abTesting is null. Parse and update failures are
                // logged and swallowed, so they never fail the continuation.
                if (target.abTesting != null) {
                    try {
                        List<Map<String, String>> experiments = ConfigManager.toExperimentMaps(jsonArray);
                        target.abTesting.replaceExperiments(experiments);
                    } catch (JsonFormatException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtUpdateException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return true;

        }
        return false;
    }

    @Override
    public final Object execute() {
        return ((EventStore) target).cleanUp();
    }
}

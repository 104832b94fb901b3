package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.binding.ListLayoutBinding;

import java.util.HashSet;
import java.util.Iterator;

import json.JsonException;

import remote.RemoteConfig;

import settings.ConfigSnapshot;
import settings.ValueGetter;

import analytics.AppFonts;

import util.DateFormats;

/**
 * a and b are read with different casts per interface, so the pair must match the interface this
 * instance is registered as.
 */
public final class v0 implements p_2.b_2, com.applovin.impl.sdk.utils.b_2.a_2, OnCompleteListener {
    public final Object a;
    public final Object b;

    public v0(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object listener, m_2 flags) {
        a_2.N((a_2) this.a, (an) this.b, (b_2) listener, flags);
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.a, (com.applovin.impl.sdk.n_2) this.b, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        NewBrowserActivity activity = (NewBrowserActivity) this.a;
        RemoteConfig remoteConfig = (RemoteConfig) this.b;
        if (!task.isSuccessful()) {
            return;
        }
        AppFonts appFonts = AppFonts.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        ValueGetter getter = remoteConfig.getter;
        ConfigSnapshot activeConfigs = ValueGetter.getConfigs(getter.activatedCache);
        String str = null;
        String string;
        // A missing snapshot or a JSON error counts as absent, which sends the lookup on to the
        // defaults.
        try {
            string = activeConfigs == null ? null : activeConfigs.values.getString("panda_quick_access");
        } catch (JsonException e) {
            string = null;
        }
        if (string != null) {
            ConfigSnapshot configs = ValueGetter.getConfigs(getter.activatedCache);
            // An activated value also notifies every registered listener on the getter's executor
            // with the key and snapshot. The loop holds the listeners lock.
            if (configs != null) {
                synchronized (getter.listeners) {
                    Iterator<BiConsumer> it = ((HashSet<BiConsumer>) getter.listeners).iterator();
                    while (true) {
                        Iterator it2 = it;
                        if (!it2.hasNext()) {
                            break;
                        }
                        BiConsumer biConsumer = (BiConsumer) it2.next();
                        getter.executor.execute(new com.applovin.impl.sdk.g0_2(biConsumer, "panda_quick_access", configs, 2));
                        it = it2;
                    }
                }
            }
        } else {
            ConfigSnapshot defaults = ValueGetter.getConfigs(getter.defaultsCache);
            if (defaults != null) {
                try {
                    str = defaults.values.getString("panda_quick_access");
                } catch (JsonException e) {
                    str = null;
                }
            }
            // With neither an activated nor a default value, a warning is logged and an empty
            // string is stored instead.
            if (str != null) {
                string = str;
            } else {
                Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", "panda_quick_access"));
                string = "";
            }
        }
        appFonts.putString(applicationContext, "quickaccessDefault", string);
        // Only the last entry of activity.fragments is refreshed, and only while its binding
        // exists. An empty list gives null and skips the refresh.
        HomeFragment homeFragment = (HomeFragment) DateFormats.lastOrNull(activity.fragments);
        if (homeFragment != null && homeFragment.hasBinding()) {
            View suggestions = ((ListLayoutBinding) homeFragment.getBinding()).searchBox.rvSuggestions;
            // 8 is View.GONE, so the suggestion list is hidden before the quick links reload.
            suggestions.setVisibility(8);
            homeFragment.loadDefaultQuickLinks();
        }
    }
}

/*
 * Serves one SDK instance's push setup: it reads stored tokens per push type, hands new tokens to
 * the instance, and exposes the instance's logger, context and other objects. Each accessor casts
 * the PushService to w0_2, so any other implementation makes these calls throw ClassCastException.
 * The provider and type lists start empty and are public; getPushTypes derives types from
 * providers, and hasCachedToken asks getCachedToken about each of them. cacheToken first passes
 * the token to the instance, then queues a CacheTokenTask on a shared single-thread executor.
 */
package app.push.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.clevertap.android.sdk.n1_2;
import com.clevertap.android.sdk.n2_2;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.u2_2;
import com.clevertap.android.sdk.w0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public final class PushManager
implements PushListener {
    public final ArrayList<BookmarkComponent.PushType> availableTypes = new ArrayList();
    public final PushService config;
    public final ArrayList<PushProvider> providers = new ArrayList();
    public final ArrayList<BookmarkComponent.PushType> enabledTypes = new ArrayList();

    public PushManager(PushService pushService) {
        this.config = pushService;
    }

    @NonNull
    public ArrayList<BookmarkComponent.PushType> getPushTypes() {
        ArrayList<BookmarkComponent.PushType> arrayList = new ArrayList<BookmarkComponent.PushType>();
        Iterator<PushProvider> iterator = this.providers.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().getPushType());
        }
        return arrayList;
    }

    public String getCachedToken(BookmarkComponent.PushType pushType) {
        // A lookup happens only when the type has a non-empty cacheKey; a null type returns null
        // without logging anything.
        if (pushType != null && !TextUtils.isEmpty(pushType.cacheKey)) {
            String token = n2_2.j(this.j(), this.i(), pushType.cacheKey, null);
            this.i().d("PushProvider", pushType + "getting Cached Token - " + token);
            return token;
        }
        if (pushType != null) {
            this.i().d("PushProvider", pushType + " Unable to find cached Token for type ");
        }
        return null;
    }

    public void cacheToken(String token, BookmarkComponent.PushType pushType) {
        ((w0_2)this.config).G0(token, true, pushType);
        // A null or empty token stops after the G0 call, and no cache task is queued.
        if (!TextUtils.isEmpty(token)) {
            try {
                // Lazily create the shared single-thread executor holder
                com.clevertap.android.sdk.e_2 executorHolder;
                // Locking on the class lets only one holder be created even when several threads
                // arrive at once; later calls reuse it, so cache tasks run one at a time in
                // submission order.
                synchronized (com.clevertap.android.sdk.e_2.class) {
                    if (com.clevertap.android.sdk.e_2.c == null) {
                        com.clevertap.android.sdk.e_2.c = new com.clevertap.android.sdk.e_2(Executors.newSingleThreadExecutor(),
                                new com.clevertap.android.sdk.e_2.a_2());
                    }
                    executorHolder = com.clevertap.android.sdk.e_2.c;
                }
                executorHolder.a.execute(new CacheTokenTask(this, token, pushType));
            }
            catch (Throwable throwable) {
                this.i().e(pushType + "Unable to cache token " + token, throwable);
            }
        }
    }

    public boolean hasCachedToken() {
        Iterator<BookmarkComponent.PushType> iterator = this.getPushTypes().iterator();
        while (iterator.hasNext()) {
            BookmarkComponent.PushType pushType = iterator.next();
            // Returns true at the first type with a stored token; with no providers the loop never
            // runs and the result is false.
            if (this.getCachedToken(pushType) == null) continue;
            return true;
        }
        return false;
    }

    @Override
    public u2_2 f() {
        return ((w0_2)this.config).R;
    }

    @Override
    public s1_2 h() {
        return ((w0_2)this.config).p;
    }

    // Logger of the SDK instance
    @Override
    public n1_2 i() {
        return ((w0_2)this.config).f;
    }

    // Context of the SDK instance
    @Override
    public Context j() {
        return ((w0_2)this.config).g;
    }

    @Override
    public void onNewToken(String token, BookmarkComponent.PushType pushType) {
        BookmarkComponent.PushType fcm = BookmarkComponent.PushType.FCM;
        w0_2 instance = (w0_2)this.config;
        // Null or empty tokens are dropped here, so only a non-empty token reaches the instance's
        // P field.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(token)) {
            instance.P.c(token, fcm);
        }
    }
}

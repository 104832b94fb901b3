/*
 * Marker interface that adds no members beyond those it inherits.
 */
package app.push.provider;

import androidx.annotation.RestrictTo;

@RestrictTo(value={RestrictTo.Scope.LIBRARY})
public interface PushService
extends com.clevertap.android.sdk.a_2 {
}

/*
 * Contract each push provider implements to report its type, availability, support, platform and
 * minimum SDK version.
 */
package app.push.provider;

import androidx.annotation.NonNull;

public interface PushProvider {
    @NonNull BookmarkComponent.PushType getPushType();

    boolean isAvailable();

    boolean isSupported();

    int getPlatform();

    int minSDKSupportVersionCode();
}

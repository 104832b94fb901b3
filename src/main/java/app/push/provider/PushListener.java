/*
 * Callback that receives a new push token together with its push type.
 */
package app.push.provider;

public interface PushListener
extends com.clevertap.android.sdk.a_2 {
    void onNewToken(String token, BookmarkComponent.PushType pushType);
}

/*
 * Builds a fresh list of every PushType constant's name, in declaration order, on each call; the
 * caller may change it freely.
 */
package app.push.provider;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public final class PushTypes {
    public static ArrayList<String> getPushTypeNames() {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (BookmarkComponent.PushType pushType : BookmarkComponent.PushType.values()) {
            arrayList.add(pushType.name());
        }
        return arrayList;
    }
}

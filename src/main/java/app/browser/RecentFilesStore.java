package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.util.Map;

import factory.RequestFactory;

/**
 * The two fields change meaning per constructor, so each method works only with the matching
 * constructor and otherwise fails with ClassCastException.
 */
public final class RecentFilesStore implements RequestFactory {
    // Holds a Context, a generated file name or a key, depending on the constructor used
    public Object context;
    // Holds SharedPreferences, decoded bytes or a zzg, depending on the constructor used
    public Object prefs;

    public RecentFilesStore(Context context) {
        this.context = context;
        // Backed by the app-private "RECENT_SELECTED_FILES" preferences file.
        this.prefs = context.getSharedPreferences("RECENT_SELECTED_FILES", Context.MODE_PRIVATE);
    }

    public RecentFilesStore() {
    }

    /**
     * Parses a data URL, e.g. "data:image/png;base64,..." gives mime "image/png" and type "image".
     * The payload after the first comma is Base64-decoded. A missing ';' or '/' throws
     * StringIndexOutOfBoundsException.
     */
    public RecentFilesStore(String encodedFile){
        String encodedData = encodedFile.substring(encodedFile.indexOf(",") + 1);
        String mimeType = encodedFile.substring(encodedFile.indexOf(":") + 1, encodedFile.indexOf(";"));
        String type = encodedFile.substring(encodedFile.indexOf(":") + 1, encodedFile.indexOf("/"));
        // MimeTypeMap returns null for an unknown mime type, and that null goes into the name.
        String generatedFilename = androidx.browser.browseractions.a_2.a(type, ".", MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType));
        this.context = generatedFilename;
        this.prefs = Base64.decode(encodedData, Base64.DEFAULT);
    }

    public RecentFilesStore(zzg source, String key) {
        this.prefs = source;
        this.context = key;
    }

    /**
     * Requires the (zzg, String) constructor: stores value under key in the result of a() and
     * marks key true in its d map.
     */
    @Override
    public final zzg create(zzap value) {
        zzg copy = ((zzg)this.prefs).a();
        String key = (String)this.context;
        copy.e(key, value);
        copy.d.put(key, Boolean.TRUE);
        return copy;
    }

    /**
     * Null prefs or null count does nothing; otherwise "count" ends up as pCount, committed
     * synchronously.
     */
    public final void saveCount(Integer pCount) {
        SharedPreferences pSharedPref = ((SharedPreferences)this.prefs);
        if (pSharedPref != null && pCount != null){
            SharedPreferences.Editor editor = pSharedPref.edit();
            editor.remove("count").apply();
            editor.putInt("count", pCount);
            editor.commit();
        }
    }

    /**
     * Stores pData as the JSON string from uj.c_2 under mapKey, replacing any earlier value; null
     * prefs does nothing.
     */
    public final void saveMap(String mapKey, Map pData) {
        SharedPreferences pSharedPref = ((SharedPreferences)this.prefs);
        if (pSharedPref != null){
            uj.c_2 jsonObject = new uj.c_2(pData);
            String jsonString = jsonObject.toString();
            pSharedPref = ((SharedPreferences)this.prefs);
            SharedPreferences.Editor editor = pSharedPref.edit();
            editor.remove(mapKey).apply();
            editor.putString(mapKey, jsonString);
            editor.commit();
        }
    }
}

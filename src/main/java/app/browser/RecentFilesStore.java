package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import org.json.JSONObject;

import java.util.Map;

/**
 * The two fields change meaning per constructor, so each method works only with the matching
 * constructor and otherwise fails with ClassCastException. (A third form, a measurement-SDK
 * request factory merged in here, was a library internal and is gone.)
 */
public final class RecentFilesStore {
    // Holds a Context, a generated file name or a key, depending on the constructor used
    public Object context;
    // Holds SharedPreferences or decoded bytes, depending on the constructor used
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
        String generatedFilename = type + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        this.context = generatedFilename;
        this.prefs = Base64.decode(encodedData, Base64.DEFAULT);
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
     * Stores pData as a JSON object string under mapKey, replacing any earlier value; null
     * prefs does nothing.
     */
    public final void saveMap(String mapKey, Map pData) {
        SharedPreferences pSharedPref = ((SharedPreferences)this.prefs);
        if (pSharedPref != null){
            JSONObject jsonObject = new JSONObject(pData);
            String jsonString = jsonObject.toString();
            pSharedPref = ((SharedPreferences)this.prefs);
            SharedPreferences.Editor editor = pSharedPref.edit();
            editor.remove(mapKey).apply();
            editor.putString(mapKey, jsonString);
            editor.commit();
        }
    }
}

package utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Guesses a file's MIME type from its extension (the text after the last dot of the name).
 */
public final class MimeTypeHelper {
    private MimeTypeHelper() {
    }

    /**
     * Returns the type the platform registers for the extension, for example "image/jpeg" for
     * "a.JPG", or null when the name has no extension or the extension is unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}

/*
 * Static helpers join several strings, or a file, into one string, and the shared INSTANCE serves
 * as the e_2 implementation whose a method hands its container straight to TransportRegistrar.a.
 */
package unnamed;

import com.applovin.exoplayer2.l.q_2;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.File;

import wa.c_2;
import wa.e_2;

public final class TextUtils2 implements e_2 {
    public static final TextUtils2 INSTANCE = new TextUtils2();

    public static String concatWithFile(String prefix, File file, String suffix) {
        // The file is turned into text through its toString, which gives its path.
        return prefix + file + suffix;
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        // Returns the whole builder contents, including any text it already held before these
        // three appends.
        return builder.toString();
    }

    public static void logWithNumber(String message, int number, String tag) {
        q_2.h(tag, message + number);
    }

    @Override
    public Object a(c_2 container) {
        return TransportRegistrar.a(container);
    }
}

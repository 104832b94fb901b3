/*
 * Static values created once when the class loads: an Image with an empty byte array and no other
 * data, a TextBlob over EmptyPlanList.INSTANCE, and a Placeholder instance.
 */
package app.session;

import com.microsoft.clarity.models.PageMetadata;
import com.microsoft.clarity.models.SessionMetadata;
import com.microsoft.clarity.models.display.blobs.TextBlob;
import com.microsoft.clarity.models.display.images.Image;

import collections.EmptyPlanList;

public final class ClarityConfig2 {
    public static final Placeholder placeholder = new Placeholder();
    public static final Image emptyImage;
    public static final TextBlob emptyTextBlob;

    public static final class Placeholder {
    }

    static {
        // Any exception here makes class initialization fail, which leaves both fields unusable.
        new PageMetadata(new SessionMetadata(
                "DUMMY",
                "DUMMY",
                "DUMMY",
                "DUMMY",
                0L,
                1,
                false,
                "https://www.clarity.ms/eus2/"), 0);
        emptyImage = new Image(null, new byte[0], null, null);
        emptyTextBlob = new TextBlob(null, EmptyPlanList.INSTANCE);
    }
}

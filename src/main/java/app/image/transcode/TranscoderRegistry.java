/*
 * Keeps a list of entries, each pairing a source class, a result class and a transcoder, and
 * answers which result classes a source can reach. getTranscodeClasses is synchronized on the
 * registry and returns a new list on each call.
 */
package app.image.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {

    public final ArrayList<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();


    @NonNull
    public final synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // If the source already is the requested type, only that type is returned and no entries
        // are checked.
        if (resourceClass.isAssignableFrom(sourceClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }

        Iterator<TranscoderEntry<?, ?>> iterator = this.transcoders.iterator();

        while(iterator.hasNext()) {
            TranscoderEntry<?, ?> entry = iterator.next();
            // An entry matches when it accepts the source or a supertype of it and yields the
            // requested type or a subtype. For example, a BitmapDrawable source asking for byte[]
            // matches an entry for Drawable to byte[] but not one for Bitmap. Matches keep list
            // order, and a result class already in the list is skipped.
            if (entry.sourceClass.isAssignableFrom(sourceClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !transcodeClasses.contains(entry.resourceClass)) {
                transcodeClasses.add((Class<R>) entry.resourceClass);
            }
        }

        return transcodeClasses;
    }

    public static final class TranscoderEntry<Z, R> {

        public final Class<Z> sourceClass;

        public final Class<R> resourceClass;

        public final Transcoder<Z, R> encoder;

        public TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass, @NonNull Transcoder<Z, R> encoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }
    }
}

/*
 * Tries a list of ImageHeaderParsers in order and returns the first known answer, image type or
 * orientation, from a stream, a ByteBuffer or a file-descriptor reader. Between parsers the input
 * is put back at its start: streams by mark and reset, buffers by rewinding, readers by reopening
 * the descriptor. Orientation uses -1 and type uses UNKNOWN as the no-answer value, which is also
 * the result for null input or an empty list.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import l3.ByteBufferUtils;
import t2.ByteArrayPool;
import z2.MarkingStream;

public final class c_2 {
    /**
     * Implemented by class b_2, the orientation reader; b casts to that class.
     */
    public interface a_2 {
    }

    /**
     * Implemented by class a_2, the type reader; e casts to that class.
     */
    public interface b_2 {
    }

    public static int a(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ByteArrayPool byteArrayPool) throws IOException {
        int result = -1;
        if (inputStream == null) {
            return -1;
        }
        // Mark and reset are needed to replay the same bytes to every parser, so a stream without
        // mark support is wrapped first, and the wrapper is given byteArrayPool.
        if (!inputStream.markSupported()) {
            inputStream = new MarkingStream(inputStream, byteArrayPool);
        }
        // Allow each parser to read up to 5 MB before the stream is reset.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int orientation;
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
            } finally {
                // Reset runs in finally, so the stream is back at the mark even when a parser
                // throws, though the exception still leaves this method. Example: if the first
                // parser gives -1 and the second gives 6, the second reads from the start too and
                // 6 is returned.
                inputStream.reset();
            }
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ByteArrayPool byteArrayPool) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new MarkingStream(inputStream, byteArrayPool);
        }
        // Allow each parser to read up to 5 MB before the stream is reset.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(inputStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // The finally also runs on the return above, leaving the caller's stream at its
                // marked start.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> list, @Nullable ByteBuffer byteBuffer) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Rewinding after every parser, including the one that answered, hands the buffer
                // back to the caller at position zero.
                ByteBufferUtils.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int b(@NonNull List<ImageHeaderParser> list, a_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each call reopens and rewinds the descriptor itself, so no mark is needed here.
            int orientation = ((com.bumptech.glide.load.b_2) reader).a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> list, b_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageType = ((com.bumptech.glide.load.a_2) reader).a(list.get(i));
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

/*
 * Reads the EXIF-style orientation of the file behind a ParcelFileDescriptorRewinder with one
 * given ImageHeaderParser; c_2.b casts its a_2 argument to this class and calls a once per parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import t2.ByteArrayPool;
import z2.MarkingStream;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ByteArrayPool b;

    public b_2(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ByteArrayPool byteArrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = byteArrayPool;
    }

    /**
     * The descriptor is rewound before reading and again in finally, even when getOrientation
     * throws, so each parser sees the file from its first byte; the pool goes to both the stream
     * and the parser.
     */
    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        MarkingStream markingStream = null;
        try {
            markingStream = new MarkingStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return imageHeaderParser.getOrientation(markingStream, this.b);
        } finally {
            if (markingStream != null) {
                markingStream.release();
            }
            this.a.rewindAndGet();
        }
    }
}

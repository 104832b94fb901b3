/*
 * Encodes a bitmap resource into a byte-array resource as JPEG at quality 100, with both settings
 * fixed in the constructor.
 */
package app.image.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import bytes.ByteArrayResource;
import app.option.Options;

import resource.Resource;

public final class BitmapByteArrayTranscoder implements Transcoder<Bitmap, byte[]> {
    public BitmapByteArrayTranscoder() {
        this.quality=100;
        this.compressFormat = Bitmap.CompressFormat.JPEG;
    }

    public final Bitmap.CompressFormat compressFormat;

    public final int quality;

    @Override
    @Nullable
    public final Resource<byte[]> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        (resource.get()).compress(this.compressFormat, this.quality, baos);
        // The bitmap resource is recycled right after compression, so the caller must not use it
        // again. Only the encoded bytes remain.
        resource.recycle();
        return new ByteArrayResource(baos.toByteArray());
    }
}

/*
 * Encodes a drawable resource to bytes, choosing an encoder by the drawable's runtime type. For a
 * bitmap drawable, its bitmap is wrapped with the bitmap pool and passed to the bitmap encoder. A
 * GIF drawable goes to the GIF encoder as the same resource. Any other drawable returns null.
 */
package app.image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bitmap.BitmapResource;
import gif.GifDrawable;
import app.option.Options;
import pool.BitmapPool;

import resource.Resource;

public  final class DrawableByteArrayTranscoder implements Transcoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;

    public final Transcoder<Bitmap, byte[]> bitmapEncoder;

    public final Transcoder<GifDrawable, byte[]> gifEncoder;

    public DrawableByteArrayTranscoder(@NonNull BitmapPool bitmapPool, @NonNull  Transcoder<Bitmap, byte[]> bitmapEncoder, @NonNull Transcoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }


    @Override
    @Nullable
    public final Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull  Options options) {
        Drawable drawable = resource.get();

        if (drawable instanceof BitmapDrawable) {
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),this.bitmapPool);
            return this.bitmapEncoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The double cast changes only the static type. The instanceof check above is what
            // ensures the drawable inside is a GifDrawable.
            return this.gifEncoder.transcode((Resource<GifDrawable>) (Resource) (resource), options);
        } else {
            return null;
        }
    }
}

/*
 * Turns a bitmap resource into a BitmapDrawable resource by passing it and the stored Resources to
 * BitmapDrawableResource.obtain. The options argument is not used.
 */
package app.image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.Options;

import resource.Resource;

import bitmap.BitmapDrawableResource;

public final class BitmapDrawableTranscoder  implements Transcoder<Bitmap, BitmapDrawable> {
    /**
     * Given to each drawable built here, so the drawable takes its density from these resources.
     */
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override
    @Nullable
    public final Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options options) {
        return BitmapDrawableResource.obtain(this.resources, resource);
    }
}

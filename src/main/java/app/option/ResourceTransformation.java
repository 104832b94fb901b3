package app.option;

import android.content.Context;

import androidx.annotation.NonNull;

import engine.ProgressListener;

/**
 * Each transformation is also a Key and must define how it updates a digest. outWidth and
 * outHeight give the requested size.
 */
public interface ResourceTransformation<T> extends Key {

    /**
     * Transforms the given resource for the requested size.
     *
     * @param context The context.
     * @param resource The resource being transformed.
     * @param outWidth The requested width.
     * @param outHeight The requested height.
     */
    @NonNull
    public ProgressListener<T> transform(@NonNull Context context,
                                            @NonNull ProgressListener<T> resource, int outWidth, int outHeight);
}

/*
 * Bundles the header parsers, query object, resource pool and content resolver into one holder.
 * The fields are final, but the parser list is stored as given, not copied.
 */
package app.image.loader;

import android.content.ContentResolver;

import app.image.pool.ResourcePool;
import app.view.ViewUtils;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageParserContext {
    /**
     * One ViewUtils instance is shared through this static field by every ImageParserContext.
     */
    public static final ViewUtils DEFAULT_HOLDER = new ViewUtils();

    public final ImageQuery glideContext;
    public final ResourcePool bitmapPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageParserContext(List<ImageHeaderParser> parsers, ImageQuery glideContext, ResourcePool bitmapPool, ContentResolver contentResolver) {
        this.glideContext = glideContext;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}

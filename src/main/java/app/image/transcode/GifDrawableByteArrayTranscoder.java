/*
 * Returns the raw GIF data held by a GIF drawable's decoder as a byte-array resource. It reuses
 * the backing array when possible and copies the data otherwise.
 */
package app.image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import buffer.ByteBuffers;
import bytes.ByteArrayResource;
import gif.GifDrawable;
import app.option.Options;

import resource.Resource;

public final class GifDrawableByteArrayTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public final Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull  Options options) {
        GifDrawable gifDrawable = resource.get();
        ByteBuffer byteBuffer = gifDrawable.state.frameLoader.decoder.getData().asReadOnlyBuffer();
        ByteBuffers.ArraySlice slice;
        // hasArray guards the array and arrayOffset calls, which throw for buffers that have no
        // accessible backing array.
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            slice = new ByteBuffers.ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            slice = null;
        }
        byte[] bytes;
        // The backing array is reused only when it covers exactly the whole buffer.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = byteBuffer.array();
        } else {
            // The copy reads from position 0 up to the limit, so the result holds bytes 0 through
            // limit-1 wherever the shared buffer's position sits. For example, a limit of 4096
            // gives a 4096-byte array.
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }
}

/*
 * Decodes animated GIFs that arrive as an InputStream. The whole stream is buffered into memory
 * and passed, wrapped as a ByteBuffer, to the injected ByteBuffer decoder. handles first checks
 * the disableAnimation option, then reads the header with the given parsers and arrayPool, and
 * accepts only streams reported as GIF. The requested width, height and options are passed through
 * unchanged to byteBufferDecoder.
 */
package com.jallezo.brandpost.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers,
            ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    /**
     * Copies the stream in chunks of up to 16384 bytes until read returns -1. An empty stream
     * yields a zero-length array, and an IOException yields null. The stream is not closed here,
     * so closing it stays with the caller.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }

        return buffer.toByteArray();
    }

    @Override
    public boolean handles(
            @NonNull InputStream source, @NonNull Options options) throws IOException {
        // The option check comes first, so when animation is disabled the header is never read and
        // false is returned whatever the stream holds.
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(
            @NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        byte[] data = readStream(source);
        // A read failure ends decoding with null instead of passing a partial buffer to
        // byteBufferDecoder.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }
}

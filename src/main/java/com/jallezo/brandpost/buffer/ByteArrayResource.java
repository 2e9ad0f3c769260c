/*
 * Wraps a byte array, rejected if null at construction, as a Glide resource that returns that same
 * array from every get call.
 */
package com.jallezo.brandpost.buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // The size is the byte count, so a 1024-byte array reports 1024.
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}

package com.jallezo.brandpost.buffer;

import com.jallezo.brandpost.m8.m;
import com.jallezo.brandpost.r7.v;

/**
 * Wraps a byte array. Its reported size is the array length in bytes.
 */
public class ByteArrayResource implements v<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = m.d(bytes);
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int a() {
        return bytes.length;
    }

    /**
     * Nothing is released here. The array is left for garbage collection.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}

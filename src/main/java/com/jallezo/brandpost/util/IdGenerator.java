package com.jallezo.brandpost.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids that are unique while the app runs: 1, 2, 3 ...
 */
public class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger();

    public static int next() {
        return counter.incrementAndGet();
    }
}

/*
 * One shared instance hands out a PooledThreadFactory per pool id, creating it on the first
 * request under the name "metadata-reader-<id>".
 */
package com.drarovan.flt.library.metadata.reader;

import java.util.HashMap;
import java.util.Map;

import unnamed.PooledThreadFactory;

/** The thread factories of the reader pools, one per pool id. */
class ThreadFactories {
    private static final ThreadFactories INSTANCE = new ThreadFactories();
    private final Map<Integer, PooledThreadFactory> factories = new HashMap<>();

    static ThreadFactories getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because all callers share the HashMap; repeated calls with one id return the
     * same factory.
     */
    synchronized PooledThreadFactory get(int poolId) {
        return factories.computeIfAbsent(poolId, id -> new PooledThreadFactory("metadata-reader-" + id));
    }
}

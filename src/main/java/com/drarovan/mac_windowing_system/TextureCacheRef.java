package com.drarovan.mac_windowing_system;

/**
 * Thread unsafe wrapper for cocoa texture cache and pointer.
 */
public class TextureCacheRef {

    private long address;
    private CoreVideoTextureCache cache;

    public TextureCacheRef(long address, CoreVideoTextureCache cache) {
        this.address = address;
        this.cache = cache;
    }

    public long getAddress() {
        return address;
    }

    public CoreVideoTextureCache getCache() {
        return cache;
    }
}

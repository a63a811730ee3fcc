package com.drarovan.flt.library.metadata.reader;

/** What preset discovery reads of a file; the flags are sent to the plug-in host. */
public enum DiscoveryMode {
    DISABLED(0),
    METADATA(1),
    METADATA_AND_CONTAINED_PRESETS(3);

    private final int flags;

    DiscoveryMode(int flags) {
        this.flags = flags;
    }

    public boolean isEnabled() {
        return flags != 0;
    }

    public int getFlags() {
        return flags;
    }
}

package com.drarovan.flt.document.core.iface;

/** Where a document's file was found on one computer: the computer's id and the file's path there. */
public final class FileLocation {
    private final String hostId;
    private final String path;

    public FileLocation(String hostId, String path) {
        this.hostId = hostId;
        this.path = path;
    }

    public String getHostId() {
        return hostId;
    }

    public String getPath() {
        return path;
    }
}

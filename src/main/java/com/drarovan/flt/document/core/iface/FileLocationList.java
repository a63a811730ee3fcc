package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The places a document's file was found at: one per computer, the latest of each kept. */
public class FileLocationList {
    private final List<FileLocation> locations = new ArrayList<>();

    public List<FileLocation> getAll() {
        return new ArrayList<>(locations);
    }

    /** Records the file as the place of the document's file on this computer. */
    public void record(File file) {
        String hostId = AppContext.getInstance().getHostId();
        locations.removeIf(location -> location.getHostId().equals(hostId));
        locations.add(new FileLocation(hostId, file.getPath()));
    }

    /** The place recorded last, or null. */
    public FileLocation getLast() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}

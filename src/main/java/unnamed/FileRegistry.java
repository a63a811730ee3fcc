package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The folders a project keeps its files in. */
public class FileRegistry {
    private final List<FileLocationSource> mLocations = new ArrayList<>();

    public List<FileLocationSource> getLocations() {
        return mLocations;
    }
}

package unnamed;

import com.drarovan.base.io.Source;

import java.io.File;

/** Finds the source that a plug-in file's answers depend on. */
public interface PresetDiscoverer {
    /**
     * The source that the answers for the given plug-in file depend on.
     */
    Source locate(File file);
}

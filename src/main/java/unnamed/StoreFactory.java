/*
 * Keeps saved locations in a list in the order first added, skipping one already held by equals.
 */
package unnamed;

import com.drarovan.flt.prefs.SavedLocation;

import java.util.ArrayList;
import java.util.List;

/** The locations the preferences keep between runs. */
public class StoreFactory extends PreferenceStore {
    private final List<SavedLocation> savedLocations = new ArrayList<>();

    public static StoreFactory create() {
        return new StoreFactory();
    }

    /**
     * The list itself is returned, so changes made through it are seen here.
     */
    public List<SavedLocation> getSavedLocations() {
        return savedLocations;
    }

    public void add(SavedLocation location) {
        if (!savedLocations.contains(location)) {
            savedLocations.add(location);
        }
    }

    public void clear() {
        savedLocations.clear();
    }
}

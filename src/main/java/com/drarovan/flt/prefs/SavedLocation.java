/*
 * Value object for a saved location: two with the same kind text and folder text are equal and
 * hash alike, so they match in sets and maps. Both texts must be non-null, as equals and hashCode
 * call methods on them.
 */
package com.drarovan.flt.prefs;

/** A location as the preferences save it: its kind and its folder. */
public final class SavedLocation {
    private final String type;
    private final String path;

    private SavedLocation(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public static SavedLocation create(String type, String path) {
        return new SavedLocation(type, path);
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SavedLocation && ((SavedLocation)o).type.equals(type) && ((SavedLocation)o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + path.hashCode();
    }
}

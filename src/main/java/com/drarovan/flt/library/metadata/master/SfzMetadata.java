/*
 * Collects display metadata for an SFZ file. The type name is fixed at creation, while the
 * instrument fields and tags start as empty strings and are filled later by setInstrument and
 * setTags, which may be called in either order or not at all.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.io.FileHandle;

import java.util.List;

import unnamed.FileLoader;
import unnamed.Instrument;

/** What an SFZ multi-sample tells: its name, creator, category, description, tags and how many regions it maps. */
public class SfzMetadata extends FileMetadata {
    private static final long serialVersionUID = 1L;

    private final String type;
    private String name = "";
    private String creator = "";
    private String category = "";
    private String description = "";
    private int regionCount;
    private String tags = "";

    private SfzMetadata(String type, FileHandle file) {
        super(file.getFile());
        this.type = type;
    }

    public static SfzMetadata create(FileLoader type, FileHandle file) {
        // A null loader gives an empty type string instead of failing.
        return new SfzMetadata(type == null ? "" : type.getDisplayName(), file);
    }

    public void setInstrument(Instrument instrument) {
        // Each null text from the instrument is stored as an empty string, so the getters and
        // toString never return or print null; regionCount is the size of getRegions(), which must
        // not be null.
        name = instrument.getName() == null ? "" : instrument.getName();
        creator = instrument.getCreator() == null ? "" : instrument.getCreator();
        category = instrument.getCategory() == null ? "" : instrument.getCategory();
        description = instrument.getDescription() == null ? "" : instrument.getDescription();
        regionCount = instrument.getRegions().size();
    }

    public void setTags(List<String> tags) {
        // Tags become one comma-separated string, e.g. [pad, warm] gives "pad, warm"; an empty
        // list gives an empty string.
        this.tags = String.join(", ", tags);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getRegionCount() {
        return regionCount;
    }

    public String getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return name + " (" + category + ") by " + creator + ", " + regionCount + " regions";
    }
}

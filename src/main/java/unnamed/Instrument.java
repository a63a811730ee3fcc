package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A multisample instrument: its groups and the sample zones (regions) that play it.
 */
public class Instrument {
    private final String name;
    private final String creator;
    private final String category;
    private final String description;
    private final List groups = new ArrayList();
    private final List regions = new ArrayList();

    public Instrument(String name, String creator, String category, String description) {
        this.name = name;
        this.creator = creator;
        this.category = category;
        this.description = description;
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

    /** The groups, in the order they were declared; a zone refers to one by its index. */
    public List getGroups() {
        return groups;
    }

    /** The sample zones of all groups. */
    public List getRegions() {
        return regions;
    }
}

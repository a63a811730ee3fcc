package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a location of library content (such as the packaged multi-samples): the entries it starts with and
 * the class of its entries. As a metadata type of {@link FloatLibrary}, it registers its default entries when it is
 * declared and refreshes them when it is completed.
 */
public abstract class LibraryLocation extends MetadataType {
    /** The entries a location starts with when its type gives none. */
    public static final List DEFAULT_ENTRIES = Collections.EMPTY_LIST;

    private final List entries = new ArrayList();

    protected LibraryLocation(String name, int id) {
        super(name, id);
    }

    @Override
    public void declare() {
        super.declare();
        registerDefaults();
    }

    @Override
    public void complete() {
        super.complete();
        refresh();
    }

    /** Sub types add the entries the location starts with. */
    public void registerDefaults() {
    }

    protected void addEntries(List entries) {
        this.entries.addAll(entries);
    }

    /** Sub types bring their entries up to date. */
    public void refresh() {
    }

    public List getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public abstract Class getEntryType();

    /** Whether the program runs without this location. */
    public boolean isOptional() {
        return true;
    }

    /** Makes a new entry of this location. */
    protected abstract DeviceContext createDeviceContext();
}

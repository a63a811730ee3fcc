package unnamed;

import com.drarovan.flt.document.core.iface.GroupTrackDocument;

import java.util.Collections;
import java.util.List;

/** The rows of a tree of tracks: the tracks of the root group, and below a group its tracks. */
public class TrackTreeChildren {
    private final GroupTrackDocument root;

    public TrackTreeChildren(GroupTrackDocument root) {
        this.root = root;
    }

    /** The children of the item; null asks for the top rows. */
    public List<?> getChildren(Object item) {
        if (item == null) {
            return root.getChildren();
        }
        return item instanceof GroupTrackDocument ? ((GroupTrackDocument) item).getChildren() : Collections.emptyList();
    }
}

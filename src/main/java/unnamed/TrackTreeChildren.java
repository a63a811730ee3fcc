package unnamed;

import com.drarovan.flt.document.core.iface.GroupTrackDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rows of a tree of tracks: the master and the tracks of the root group, and below a group its tracks. */
public class TrackTreeChildren {
    private final GroupTrackDocument root;

    public TrackTreeChildren(GroupTrackDocument root) {
        this.root = root;
    }

    /** The root group, the value of the node the top rows lie under. */
    public GroupTrackDocument getRoot() {
        return root;
    }

    /** The children of the item; null asks for the top rows (the root group's master first). */
    public List<?> getChildren(Object item) {
        if (item == null) {
            final List<Object> rows = new ArrayList<>();
            rows.add(root.getGroupTrack());
            rows.addAll(root.getChildren());
            return rows;
        }
        return item instanceof GroupTrackDocument ? ((GroupTrackDocument) item).getChildren() : Collections.emptyList();
    }
}

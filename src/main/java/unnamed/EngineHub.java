package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The observers of a media library, told of its items, plug-in contexts and changed locations. */
public class EngineHub {
    private final List<Device2> engines = new ArrayList<>();
    private boolean complete;

    public synchronized List getEngines() {
        return new ArrayList<>(engines);
    }

    /** Whether the library's content is complete (the licence state is known and the scan was not partial). */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void dispatch(PluginContext context, boolean offline) {
        for (Device2 engine : (List<Device2>) getEngines()) {
            engine.notifyPluginContext(context, offline);
        }
    }

    public void addTrack(Track track) {
        addLocation(track);
    }

    public void removeTrack(Track track) {
        removeLocation(track);
    }

    public void addReturnTrack(ReturnTrack track) {
        addLocation(track);
    }

    public void removeReturnTrack(ReturnTrack track) {
        removeLocation(track);
    }

    public void addMasterTrack(MasterTrack track) {
        addLocation(track);
    }

    public void removeMasterTrack(MasterTrack track) {
        removeLocation(track);
    }

    /** A location was added: the observers are told that the library's entries changed. */
    private void addLocation(SortKey location) {
        fireChanged();
    }

    private void removeLocation(SortKey location) {
        fireChanged();
    }

    /** Tells the observers that the library's entries changed. */
    public void fireChanged() {
        for (Device2 engine : (List<Device2>) getEngines()) {
            engine.libraryChanged();
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The arrangement content of a track: its clips in time order and its automation lanes. */
public class ClipLaneSource {
    private final NoteTrack mTrack;
    private final List mClips = new ArrayList<Clip2>();
    private final List mPointLanes = new ArrayList<PointsLaneSource>();

    ClipLaneSource(NoteTrack track) {
        mTrack = track;
    }

    public ClipLaneSource clipList() {
        return this;
    }

    public ClipLaneSource clips() {
        return this;
    }

    public List<Clip2> items() {
        return mClips;
    }

    /** Adds a clip after the clips that start at or before it. */
    public void addClip(ClipSource source) {
        final Clip2 clip = (Clip2) source;
        int index = mClips.size();
        while (index > 0 && ((Clip2) mClips.get(index - 1)).time() > clip.time()) {
            index--;
        }
        mClips.add(index, clip);
        clip.setTrack(mTrack);
        clip.setPrevious(index > 0 ? (Clip2) mClips.get(index - 1) : null);
        if (index + 1 < mClips.size()) {
            ((Clip2) mClips.get(index + 1)).setPrevious(clip);
        }
    }

    public List<PointsLaneSource> pointLanes() {
        return mPointLanes;
    }

    void addPointLane(PointsLaneSource lane) {
        mPointLanes.add(lane);
    }
}

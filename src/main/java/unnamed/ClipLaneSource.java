package unnamed;

import com.drarovan.base.io.FileNameUtil;
import com.drarovan.base.io.SampleFile;

import java.util.ArrayList;
import java.util.List;

/** The arrangement content of a track: its clips in time order and its automation lanes. */
public class ClipLaneSource implements AudioFileTarget {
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

    /** The clip lane of the index; a track's arrangement has one. */
    public ClipLaneSource getLane(int index) {
        return this;
    }

    public void setClip(ClipSource clip) {
        addClip(clip);
    }

    public List<Clip2> getAll() {
        return mClips;
    }

    public int size() {
        return mClips.size();
    }

    /** The automation lane of the parameter, or null. */
    public PointsLaneSource getLane(ParameterTarget target) {
        return getLaneOfAtom(target.atom());
    }

    public PointsLaneSource getLaneOfAtom(ParameterAtom atom) {
        for (final Object lane : mPointLanes) {
            if (((PointsLaneSource) lane).target().atom() == atom) {
                return (PointsLaneSource) lane;
            }
        }
        return null;
    }

    public List<PointsLaneSource> getLanes() {
        return mPointLanes;
    }

    /** Clips whose content is still being loaded; clips of this model hold their content, so none. */
    public int getPendingCount() {
        return 0;
    }

    public ClipLaneSource getClips() {
        return this;
    }

    /** The name of the track, where imported audio files go. */
    @Override
    public String getName() {
        return mTrack.getName();
    }

    /**
     * Inserts the audio files as clips one after another, the first at the end of the clip before the index (at the
     * start for index 0); a clip is as long as its file at the project's tempo.
     */
    @Override
    public void insertFiles(List files, int index) {
        final Project2 project = mTrack.getProject();
        final double beatsPerSecond = (project != null ? project.transport().getTempo() : 120.0) / 60.0;
        final Clip2 before =
            index > 0 && !mClips.isEmpty() ? (Clip2) mClips.get(Math.min(index, mClips.size()) - 1) : null;
        double time = before != null ? before.time() + before.duration() : 0.0;
        for (final Object entry : files) {
            final AudioFileSource file = AudioFileSource.forFile(((SampleFile) entry).getFile());
            final double length = BeatTimeUtil.round(file.duration() * beatsPerSecond);
            final AudioClipSource clip = AudioClipSource.create(time, length);
            clip.setName(FileNameUtil.getBaseName(file.localFile()));
            clip.audioEvents().list(true).add((AudioEvent) AudioEventSource.create(0.0, length, file));
            addClip(clip);
            time += length;
        }
    }
}

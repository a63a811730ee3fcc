package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the clips of one or more sources (values holding a list of clips, e.g. the clips of a scene): on each
 * change it tells which clips came and went, then the clips it has now. A source's list may hold null for an empty
 * slot; such entries count only when empty slots are included.
 */
public abstract class ClipListSource implements Listener {
    private final boolean mIncludeEmptySlots;
    private final List<ObservableValue> mSources = new ArrayList<>(1);
    private List<ClipContainer> mClips = new ArrayList<>();

    protected ClipListSource(final boolean includeEmptySlots) {
        mIncludeEmptySlots = includeEmptySlots;
    }

    public void addSource(final ObservableValue source) {
        assert Assertions.check(source != null);
        mSources.add(source);
        source.addListener(this);
        update();
    }

    public void removeSource(final ObservableValue source) {
        if (mSources.remove(source)) {
            source.removeListener(this);
            update();
        }
    }

    /** The clips of all sources now. */
    public List<ClipContainer> getClips() {
        return mClips;
    }

    @Override
    public void eventOccurred(final Object event) {
        update();
    }

    private void update() {
        final List<ClipContainer> clips = new ArrayList<>();
        for (final ObservableValue source : mSources) {
            final Object value = source.getValue();
            if (value instanceof List) {
                for (final Object clip : (List<?>) value) {
                    if (clip != null || mIncludeEmptySlots) {
                        clips.add((ClipContainer) clip);
                    }
                }
            }
        }
        final List<ClipContainer> old = mClips;
        mClips = clips;
        for (final ClipContainer clip : old) {
            if (clip != null && !clips.contains(clip)) {
                clipRemoved(clip);
            }
        }
        for (final ClipContainer clip : clips) {
            if (clip != null && !old.contains(clip)) {
                clipAdded(clip);
            }
        }
        clipsChanged(clips);
    }

    protected abstract void clipAdded(ClipContainer clip);

    protected abstract void clipRemoved(ClipContainer clip);

    protected abstract void clipsChanged(List<ClipContainer> clips);
}

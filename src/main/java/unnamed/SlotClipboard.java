package unnamed;

/**
 * The clipboard of a project's launcher slots: it copies the clip of the source slot and pastes it into the first
 * free slot after the source on the source's track, making scenes up to it.
 */
public class SlotClipboard implements ClipboardOps {
    private ClipSlot2 mSource;
    private Clip2 mCopied;

    @Override
    public void setSource(ClipContent2 source) {
        mSource = (ClipSlot2) source;
    }

    @Override
    public void copy() {
        mCopied = mSource != null && mSource.getClip() != null ? mSource.getClip().copy() : null;
    }

    @Override
    public boolean canPaste() {
        return mCopied != null && mSource != null;
    }

    @Override
    public void paste() {
        assert Assertions.check(canPaste());
        final NoteTrack track = ((TrackChannel) mSource.getChannel()).track();
        int sceneIndex = mSource.getIndex() + 1;
        while (track.slotAt(sceneIndex).getClip() != null) {
            sceneIndex++;
        }
        track.pasteClip(mCopied, sceneIndex, false, true, null);
    }

    @Override
    public boolean canDuplicate() {
        return mSource != null && mSource.getClip() != null;
    }

    @Override
    public void duplicate() {
        copy();
        paste();
    }
}

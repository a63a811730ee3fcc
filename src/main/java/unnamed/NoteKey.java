package unnamed;

/** A key of a MIDI channel: what identifies a sounding note while a MIDI file is read. */
public final class NoteKey {
    final int channel;
    final int pitch;

    public NoteKey(int channel, int pitch) {
        this.channel = channel;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NoteKey && ((NoteKey) o).channel == channel && ((NoteKey) o).pitch == pitch;
    }

    @Override
    public int hashCode() {
        return channel * 128 + pitch;
    }
}

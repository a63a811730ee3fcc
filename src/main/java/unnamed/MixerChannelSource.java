/*
 * Holds a track's volume, pan, mute and solo atoms, each tied to the track, plus a list of sends
 * that grows on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The mixer channel of a track: volume (dB), pan, mute and sends. */
public class MixerChannelSource {
    private final NoteTrack mTrack;
    private final RealAtom mVolume = new RealAtom("VOLUME",
        ValueRangeSource.create(-144.0, 6.0, 0.0, ParameterUnit.DECIBEL, ParameterUnit.DECIBEL));
    private final RealAtom mPan = new RealAtom("PAN", ValueRangeSource.create(-1.0, 1.0, 0.0));
    private final BoolAtom mMute = new BoolAtom("MUTE", false);
    private final BoolAtom mSolo = new BoolAtom("SOLO", false);
    /**
     * Raw list, so readers cast to SendSource; element i is the send created with index i.
     */
    private final List mSends = new ArrayList<SendSource>();

    MixerChannelSource(NoteTrack track) {
        mTrack = track;
        mVolume.setTrack(track);
        mPan.setTrack(track);
        mMute.setTrack(track);
        mSolo.setTrack(track);
    }

    public RealAtom volume() {
        return mVolume;
    }

    public RealAtom pan() {
        return mPan;
    }

    public BoolAtom mute() {
        return mMute;
    }

    public BoolAtom solo() {
        return mSolo;
    }

    public int sendCount() {
        return mSends.size();
    }

    /**
     * Does not grow the list; an index at or past sendCount() throws IndexOutOfBoundsException.
     */
    public SendSource send(int index) {
        return (SendSource) mSends.get(index);
    }

    /** The send at the index, adding sends up to it when the channel has fewer. */
    public SendSource sendAt(int index) {
        // Names count from one while indexes count from zero: on an empty channel sendAt(1) adds
        // SEND1 at index 0 and SEND2 at index 1.
        while (mSends.size() <= index) {
            final SendAtom level = new SendAtom("SEND" + (mSends.size() + 1));
            level.setTrack(mTrack);
            mSends.add(new SendSource(level, mTrack, mSends.size()));
        }
        return (SendSource) mSends.get(index);
    }

    /** Adds a send to a track. */
    public SendSource addSend(NoteTrack destination) {
        // Asking for the index equal to the current size adds exactly one send.
        final SendSource send = sendAt(mSends.size());
        send.setDestination(destination.sumOutput());
        return send;
    }
}
